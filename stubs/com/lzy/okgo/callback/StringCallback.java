// Stand-in for OkGo's StringCallback: receives the response text; every method is called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class StringCallback {

    public void onStart(Request<String, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<String> response);

    /** A failed connection or an HTTP status outside 2xx; the body is null. */
    public void onError(Response<String> response) {
    }

    /** Called last, after onSuccess or onError. */
    public void onFinish() {
    }
}
