package com.welnorix;

import com.google.android.gms.ads.AdListener;

/**
 * Reports the AdMob rectangle banner's load to the app.
 */
final class AdmobBannerListener extends AdListener {

    AdmobBannerListener(AdManager adManager) {
    }

    @Override
    public void onAdLoaded() {
        AdManager.listener.onAdLoaded(IP_adUnitIDs.TYPE_ADMOB_BANNER);
    }
}
