// Stand-in for Simple Facebook: its logging switch.
package com.sromku.simple.fb.utils;

public class Logger {
	public static boolean DEBUG_WITH_STACKTRACE = false;
}
