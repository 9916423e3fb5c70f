package com.calvatro.pms.model.dto;

/**
 * Query of merchant product bar codes (product service); no call sends it.
 */
public class MerchantProductBarCodeInVO {
}
