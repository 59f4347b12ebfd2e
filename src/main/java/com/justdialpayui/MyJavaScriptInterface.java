package com.justdialpayui;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.elbedor.jdmultisolarpowerprivate.MainActivity;
import com.elbedor.jdmultisolarpowerprivate.TransactionWebview;

import org.json.JSONObject;

/** The main page's bridge. */
public class MyJavaScriptInterface {
    /** Opens the payment page in TransactionWebview. */
    @JavascriptInterface
    public void openPayment(String url) {
        MainActivity.act.startActivity(new Intent(MainActivity.act, TransactionWebview.class).putExtra("url", url));
    }

    /** Checks the location settings; must come before getLatitudeLongitude. */
    @JavascriptInterface
    public void enableLocationAPI() {
        MainActivity.act.runOnUiThread(MainActivity.zalnoTroProvider::enableLocationAPI);
    }

    @JavascriptInterface
    public void getLatitudeLongitude() {
        MainActivity.act.runOnUiThread(MainActivity.zalnoTroProvider::getLatitudeLongitude);
    }

    /** Hands a location result to the page's loadLatitudeLongitude function. */
    public static void loadLatitudeLongitude(JSONObject obj) {
        MainActivity.act.runOnUiThread(() -> MainActivity.webView.loadUrl("javascript:loadLatitudeLongitude(" + obj + ")"));
    }
}
