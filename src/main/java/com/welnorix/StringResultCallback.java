/*
 * Callback through which StringResponseListener delivers a response body.
 */
package com.welnorix;

public interface StringResultCallback {

    public void deliverResult(String result);

}
