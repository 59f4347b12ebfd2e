/*
 * Shows the page named by the "newurl" intent extra in a WebView, with a toolbar and a progress
 * bar. The toolbar title starts as the URL's host and becomes the page title plus host after each
 * page finishes. The back key and the up arrow step back through WebView history before closing
 * the activity.
 */
package com.elbedor.jdmultisolarpowerprivate;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URL;

public class ActivityForExternalUrls extends AppCompatActivity {
    ProgressBar progressBar;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.externalurls_webview);

        webView=findViewById(R.id.exturls_webview);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        Toolbar myToolbar=findViewById(R.id.exturl_toolbar);
        progressBar = findViewById(R.id.exturl_progressBar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.blue),PorterDuff.Mode.SRC_IN);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // This plain client is replaced by the one set further down, so only that one's
        // onPageFinished takes effect.
        webView.setWebViewClient(new WebViewClient());

        progressBar.setProgress(0);
        String urlToOpen=getIntent().getStringExtra("newurl");
        final TextView toolbarTextView=findViewById(R.id.exturl_toolbar_title);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {

                progressBar.setProgress(progress);
                // The bar hides at 100 and shows again for any lower value, so it reappears when
                // the next page starts loading.
                if(progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, progress);
            }
        });
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A null title leaves the previous toolbar text in place.
                String title=view.getTitle();
                if(title!=null)
                {
                    try {
                        toolbarTextView.setText(title+"\n"+new URL(url).getHost());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // A malformed URL only logs the exception and leaves the title blank; loadUrl below still
        // runs with the same string.
        try {
            toolbarTextView.setText(new URL(urlToOpen).getHost());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        webView.loadUrl(urlToOpen);
    }
    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when there is nothing
        // left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like back; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
