package com.support.core;

/**
 * Stand-in for the outside support library's switch: it only keeps the flag.
 */
public class LibConfig {
	static boolean enabled;

	public static void setEnabled(boolean value){
		enabled = value;
	}
}
