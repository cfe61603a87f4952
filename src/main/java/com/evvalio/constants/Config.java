/*
 * Holds one compile-time switch, __DEBUG_3_5_8__, fixed to false.
 */
package com.evvalio.constants;

public class Config {

	public static final boolean __DEBUG_3_5_8__ = false;
}
