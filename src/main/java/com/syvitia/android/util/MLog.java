package com.syvitia.android.util;

import android.util.Log;

/**
 * Debug log of the SDK, under one tag.
 */
public class MLog {
    private static final String TAG = "WegamersSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
