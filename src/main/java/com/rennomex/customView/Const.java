/*
 * Holds a shared request code and a static path string that MainActivity reads and clears.
 */
package com.rennomex.customView;

public class Const {
	public static final int AR_LOCALPHOTO = 0x1102;
	public static String path = "";
}
