/*
 * Keeps a single Volley RequestQueue for the process, created on the first getInstance call, which
 * is synchronized so two threads can't each build one; every caller then shares that queue for
 * requests and listeners.
 */
package com.dalravik.sarathi.Slider;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, made from the application context on first use.
 */
public class CustomVolleyRequest {
    private static CustomVolleyRequest customVolleyRequest;
    private final RequestQueue requestQueue;

    private CustomVolleyRequest(Context context) {
        // The application context is kept so the long-lived queue holds no activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * After the first call the context argument is ignored.
     */
    public static synchronized CustomVolleyRequest getInstance(Context context) {
        if (customVolleyRequest == null) {
            customVolleyRequest = new CustomVolleyRequest(context);
        }
        return customVolleyRequest;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
