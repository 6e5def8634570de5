package com.welnorix;

import com.android.volley.Response;

import java.io.PrintStream;

/**
 * Hands each Volley string response straight to the callback given at construction. The controller
 * argument is not kept.
 */
final class StringResponseListener implements Response.Listener<String> {

    private StringResultCallback callback;

    StringResponseListener(VolleyController volleyController, StringResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        PrintStream out = System.out;
        new StringBuilder("##### VOLLEY  response ").append(response.toString());
        callback.deliverResult(response);
    }

}
