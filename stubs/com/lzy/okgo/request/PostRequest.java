// Stand-in for OkGo's PostRequest: a form-encoded POST sent with okhttp, its callbacks delivered on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    /** A later value for the same key replaces the earlier one. */
    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    /** Nothing cancels requests by tag, so the tag is not kept. */
    public PostRequest<T> tag(Object tag) {
        // The tag is dropped, unlike OkGo, which keeps it so the request can be cancelled by tag.
        return this;
    }

    @SuppressWarnings("unchecked")
    public void execute(final StringCallback callback) {
        final Request<String, ? extends Request> request = (Request) this;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
            }
        });
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        okhttp3.Request post = new okhttp3.Request.Builder().url(url).post(form.build()).build();
        CLIENT.newCall(post).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    String body = response.body().string();
                    deliver(callback, response.isSuccessful(), body);
                } catch (IOException e) {
                    deliver(callback, false, null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final StringCallback callback, final boolean success, final String body) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        callback.onSuccess(new Response<>(body));
                    } else {
                        // The error response carries only a null body; OkGo's own response also
                        // holds the exception, which is not passed on here.
                        callback.onError(new Response<String>(null));
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
