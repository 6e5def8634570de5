package com.welnorix;

import java.io.PrintStream;

/**
 * Each call builds "## ACMEADS :: " followed by the data and returns nothing.
 */
public final class DebugLog {

    public static void log(String data) {
        PrintStream out = System.out;
        new StringBuilder("## ACMEADS :: ").append(data);
    }

}
