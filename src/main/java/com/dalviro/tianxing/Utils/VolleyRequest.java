package com.dalviro.tianxing.Utils;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.dalviro.tianxing.Application.MyApplication;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Form-encoded POST through the application's queue. The tag lets MyApplication.cancelRequestsByTag
 * cancel a screen's pending requests.
 */
public class VolleyRequest {

    public static void RequestPost(Context context, String url, String tag, final Map<String, String> params, VolleyInterface vif) {
        StringRequest request = new StringRequest(Request.Method.POST, url, vif.loadingListener(), vif.errorListener()) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            // A body without a declared charset is read as UTF-8 (Volley's default is ISO-8859-1).
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return super.parseNetworkResponse(response);
                }
            }
        };
        request.setTag(tag);
        // A POST is sent once and never answered from the cache.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request replaces the one still pending under the same tag (a screen reloading).
        MyApplication.getHttpQueues().cancelAll(tag);
        MyApplication.getHttpQueues().add(request);
    }
}
