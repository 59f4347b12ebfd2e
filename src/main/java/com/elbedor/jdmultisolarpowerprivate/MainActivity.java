/*
 * Hosts the app's web site in one WebView and publishes its activity, view, wait dialog, site
 * prefix and ZalnoTroProvider as statics. utills, sharedFiles, MyJavaScriptInterface and the
 * payment flow read those statics, so onCreate must run before any of them. Pages reach native
 * code through the bridge named "Android". A location request comes back here in two ways: a
 * granted permission, or a return from the location settings with location on. Both call
 * zalnoTroProvider.getLatitudeLongitude again.
 */
package com.elbedor.jdmultisolarpowerprivate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.utills;
import com.imageUpload.myActivityResults;
import com.justdialpayui.MyJavaScriptInterface;
import com.zalnoTro.ZalnoTroProvider;

/** The start: the app's site in a web view. */
public class MainActivity extends AppCompatActivity {
    public static Activity act;
    public static WebView webView;
    public static ProgressDialog paymentWaitDialog;
    public static String domainName;
    public static String loadUrl;
    public static ZalnoTroProvider zalnoTroProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because utills.setSharedPref, a few lines down, reads MainActivity.act to
        // find its preferences; set any later, that call would throw a NullPointerException.
        act = this;
        domainName = getString(R.string.domainName);
        loadUrl = getString(R.string.loadUrl);
        paymentWaitDialog = new ProgressDialog(this);
        // Reset at every start, so a "true" that onActivityResult stored in an earlier run does
        // not carry over to a new launch.
        utills.setSharedPref("cancelLocationServiceSetting", "false");
        zalnoTroProvider = new ZalnoTroProvider(this);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked and only the first result counts. sharedFiles asks for
        // fine location first, so its grant alone decides. An empty array, as for a cancelled
        // request, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            zalnoTroProvider.getLatitudeLongitude();
        }
    }

    /** Back from the location settings: go on when location is on, else open them no more. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == myActivityResults.ACCESS_LOCATION_SERVICES_RESULT) {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Either provider being on counts as location being on.
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                zalnoTroProvider.getLatitudeLongitude();
            } else {
                utills.setSharedPref("cancelLocationServiceSetting", "true");
            }
        }
    }
}
