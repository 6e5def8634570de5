/*
 * Image cache that stores nothing: every lookup misses, so Volley's ImageLoader fetches each image
 * again.
 */
package com.welnorix;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

final class NoOpImageCache implements ImageLoader.ImageCache {

    NoOpImageCache(VolleyController volleyController) {
    }

    @Override
    public Bitmap getBitmap(String url) {
        return null;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
    }

}
