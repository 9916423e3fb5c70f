/*
 * Shared constants: a comma separator, a success code string, and the Integer flag value 1.
 */
package com.calvatro.pms.constants;

public class CommonConstants {
    public final static String COMMA = ",";

    public final static String SOA_SUCCESS_CODE = "0";

	public final static Integer YES = 1;
}
