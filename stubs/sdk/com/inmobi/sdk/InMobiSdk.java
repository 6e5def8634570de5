// Stand-in for the InMobi SDK (not rebuilt): initialisation with an account id.
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {
    private static String accountId;

    public static void init(Context context, String account) {
        accountId = account;
    }

    public static boolean isInitialized() {
        return accountId != null && !accountId.isEmpty();
    }
}
