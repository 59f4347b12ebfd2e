package com.elbedor.jdmultisolarpowerprivate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.justdialpayui.MyJavaScriptInterface;

/** The start: the app's site in one web view, with MyJavaScriptInterface as the page's bridge. */
public class MainActivity extends AppCompatActivity {
    public static Activity act;
    public static WebView webView;
    public static ProgressDialog paymentWaitDialog;
    public static String domainName;
    public static String loadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        domainName = getString(R.string.domainName);
        loadUrl = getString(R.string.loadUrl);
        paymentWaitDialog = new ProgressDialog(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "Android");
        webView.setWebViewClient(new WebViewClient() {
            // Links on the app's own site stay here; any other opens in ActivityForExternalUrls.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(domainName)) {
                    return false;
                }
                startActivity(new Intent(MainActivity.this, ActivityForExternalUrls.class).putExtra("newurl", url));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                paymentWaitDialog.dismiss();
            }
        });
        setContentView(webView);
        webView.loadUrl(domainName + loadUrl);
    }
}
