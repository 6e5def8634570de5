/*
 * Hands each successful Volley string response to the StringResultCallback given at construction;
 * the controller argument is not kept.
 */
package com.welnorix;

import com.android.volley.Response;

final class StringResponseListener implements Response.Listener<String> {

    private StringResultCallback callback;

    StringResponseListener(VolleyController volleyController, StringResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        callback.deliverResult(response);
    }

}
