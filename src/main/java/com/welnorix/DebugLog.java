package com.welnorix;

/**
 * Logging is switched off: each call does nothing.
 */
public final class DebugLog {

    public static void log(String data) {
    }

}
