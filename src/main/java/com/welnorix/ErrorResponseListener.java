/*
 * Volley error listener that only writes the error's message to Volley's debug log; the controller
 * argument is ignored.
 */
package com.welnorix;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

final class ErrorResponseListener implements Response.ErrorListener {

    ErrorResponseListener(VolleyController volleyController) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("ERROR ", "Error: " + error.getMessage());
    }

}
