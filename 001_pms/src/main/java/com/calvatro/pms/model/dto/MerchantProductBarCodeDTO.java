package com.calvatro.pms.model.dto;

/**
 * Bar code of a merchant product (product service); no call reads it.
 */
public class MerchantProductBarCodeDTO {
}
