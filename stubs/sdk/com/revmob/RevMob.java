// Stand-in for the RevMob SDK (not rebuilt): a session that creates full-screen ads.
package com.revmob;

import android.app.Activity;

public final class RevMob {
    private static RevMob session;

    public static RevMob start(Activity activity) {
        if (session == null) {
            session = new RevMob();
        }
        return session;
    }

    public static RevMob startWithListener(Activity activity, RevMobAdsListener listener) {
        return start(activity);
    }

    public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener) {
        return new RevMobFullscreen(listener);
    }
}
