/*
 * Volley string request that sends the given map as POST form parameters.
 */
package com.welnorix;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class ParamsStringRequest extends StringRequest {

    private HashMap params;

    ParamsStringRequest(VolleyController volleyController, int method, String url,
						Response.Listener<String> listener, Response.ErrorListener errorListener,
						HashMap params) {
        // The request is always sent as POST; the method argument is not passed on.
        super(Request.Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map getParams() {
        return params;
    }

}
