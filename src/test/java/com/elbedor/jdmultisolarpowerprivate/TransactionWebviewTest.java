package com.elbedor.jdmultisolarpowerprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.myInterface;
import com.justdialpayui.MyJavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionWebviewTest {
    private static final String PAYMENT = "https://pay.example.org/order/7";

    /** The main page opens the payment screen; answers the payment page's bridge. */
    private static myInterface openPayment() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((MyJavaScriptInterface) shadowOf(MainActivity.webView).getJavascriptInterface("Android")).openPayment(PAYMENT);
        TransactionWebview payment = Robolectric.buildActivity(TransactionWebview.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(PAYMENT, shadowOf(payment.webView).getLastLoadedUrl());
        return (myInterface) shadowOf(payment.webView).getJavascriptInterface("Android");
    }

    private static String finish(myInterface bridge, String url) {
        MainActivity.webView.loadUrl("about:blank");
        bridge.finishPayment(url);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(MainActivity.webView).getLastLoadedUrl();
    }

    @Test
    public void paymentFinishesInTheMainView() {
        assertEquals("https://example.com/app/paid", finish(openPayment(), "https://example.com/app/paid"));
        assertTrue(MainActivity.paymentWaitDialog.isShowing());
        assertTrue(TransactionWebview.transactionawebviewact.isFinishing());
        shadowOf(MainActivity.webView).getWebViewClient().onPageFinished(MainActivity.webView, "https://example.com/app/paid");
        assertFalse(MainActivity.paymentWaitDialog.isShowing());
    }

    @Test
    public void bridgeRules() {
        myInterface bridge = openPayment();
        assertEquals("https://example.com/app/", finish(bridge, "intent://pay"));
        assertEquals("https://example.com/app/", finish(bridge, null));
        assertTrue(bridge.checkFunctions("closePaymentActivity"));
        assertFalse(bridge.checkFunctions("finishPayment"));
    }
}
