package com.justdialpayui;

import com.elbedor.jdmultisolarpowerprivate.MainActivity;

import org.json.JSONObject;

/** The main page's bridge. */
public class MyJavaScriptInterface {
    /** Hands a location result to the page's loadLatitudeLongitude function. */
    public static void loadLatitudeLongitude(JSONObject obj) {
        MainActivity.act.runOnUiThread(() -> MainActivity.webView.loadUrl("javascript:loadLatitudeLongitude(" + obj + ")"));
    }
}
