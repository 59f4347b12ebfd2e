/*
 * Lets JavaScript in a WebView check whether a function name is supported and finish a payment
 * flow. Finishing shows the main activity's wait dialog, loads a return page in the main WebView
 * and closes the transaction activity.
 */
package com.common;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.elbedor.jdmultisolarpowerprivate.MainActivity;
import com.elbedor.jdmultisolarpowerprivate.TransactionWebview;

import java.util.Arrays;
import java.util.List;

public class myInterface {
    /**
     * checkFunctions does an exact, case-sensitive match against this fixed list, so
     * "closepaymentactivity" returns false.
     */
    private static List<String> myFunctions= Arrays.asList(
            "closePaymentActivity"
            );
    Context mContext;
    Activity mActivity;

    /** Instantiate the interface and set the context */
    public myInterface(Context c,Activity a) {
        mContext = c;
        mActivity=a;
    }

    @JavascriptInterface
    public boolean checkFunctions(String paramName){
        return myFunctions.contains(paramName);
    }
    @JavascriptInterface
    public void finishPayment(String url) {
        System.out.println("Order conifrmation url : "+url);
        // JavascriptInterface methods run off the UI thread, so the dialog and the WebView are
        // reached through runOnUiThread and post.
        MainActivity.act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.paymentWaitDialog.show();
            }
        });
       // Only http or https URLs are followed; null or any other scheme falls back to domainName
       // plus loadUrl.
       if(url!=null && isWebUrl(url))
           System.out.println("redirect success");
       else
           url=MainActivity.domainName+MainActivity.loadUrl;
        // url is reassigned above, so an effectively final copy is needed for the Runnable to
        // capture.
        String redirectUrl=url;
        MainActivity.webView.post(new Runnable() {
            @Override
            public void run() {
                 MainActivity.webView.loadUrl(redirectUrl);
            }
        });
        TransactionWebview.transactionawebviewact.finish();
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }



}
