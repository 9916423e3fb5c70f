package com.calvatro.pms.model.dto;

/**
 * Unit of a merchant product (product service); no call reads it.
 */
public class MpCalcUnitOutVO {
}
