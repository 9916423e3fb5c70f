package com.calvatro.pms.model.dto;

/**
 * Query of merchant product units (product service); no call sends it.
 */
public class MpCalcUnitDataTypeInVO {
}
