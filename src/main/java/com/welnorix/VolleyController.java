/*
 * Keeps one Volley request queue and one image loader, each created lazily from the stored context
 * on first use, and adds tagged requests to that queue. sendRequest builds a POST request carrying
 * the given parameter map, with its response listener given the caller's callback. Pending
 * requests can be cancelled by tag.
 */
package com.welnorix;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

public class VolleyController {
    public static final String TAG = VolleyController.class
            .getSimpleName();

    private RequestQueue requestQueue;

    private ImageLoader imageLoader;

    private Context context;

    public VolleyController(Context context) {
        this.context = context;
    }

    /**
     * @describe get global request queue
     */
    public RequestQueue getRequestQueue() {
        // Created on the first call and reused by every later call.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }


    public ImageLoader getImageLoader() {
        // Called only so that requestQueue is non-null before the image loader is built on it.
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new ImageLoader(requestQueue,
                    new NoOpImageCache(this));
        }
        return this.imageLoader;
    }

    public void addToRequestQueue(Request req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public void addToRequestQueue(Request req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // If no request was ever queued, the queue does not exist and nothing needs cancelling.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public void sendRequest(String url, final HashMap<String, String> hashMap, final StringResultCallback callback) {
        // Goes through the one-argument overload, so the request is tagged with TAG and
        // cancelPendingRequests(TAG) reaches it.
        addToRequestQueue(new ParamsStringRequest(this, Request.Method.POST, url, new StringResponseListener(this, callback), new ErrorResponseListener(this),
                hashMap));
    }

}
