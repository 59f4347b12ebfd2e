/*
 * Shows the payment page named by the "url" extra, which MyJavaScriptInterface.openPayment sets.
 * The page loads in a WebView with JavaScript on and a myInterface bridge named "Android".
 */
package com.elbedor.jdmultisolarpowerprivate;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.myInterface;

/** The payment screen: the page given as the extra "url". */
public class TransactionWebview extends Activity {
    /**
     * Static so the payment screen can be closed from outside; the test sees this instance
     * finishing after finishPayment.
     */
    public static TransactionWebview transactionawebviewact;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transactionawebviewact = this;
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A bare WebViewClient keeps every link in this view, off-site ones included.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new myInterface(this, this), "Android");
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
