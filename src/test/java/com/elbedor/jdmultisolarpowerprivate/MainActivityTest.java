/*
 * Robolectric tests that drive MainActivity, ActivityForExternalUrls and TransactionWebview
 * through their WebView clients and "Android" bridges. Each test reads the last URL loaded into a
 * view as what the page was shown or handed. Location runs on ShadowLocationManager under the Play
 * services location classes, which answer through posts to the main looper. For that reason page()
 * drains the looper before it reads.
 */
package com.elbedor.jdmultisolarpowerprivate;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.common.myInterface;
import com.common.utills;
import com.justdialpayui.MyJavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The expected start page, domainName plus loadUrl from the app's resources.
     */
    private static final String HOME = "https://example.com/app/";
    private static final String LINK = "https://other.org/page";
    /**
     * What the page gets for the fix that askForLocation builds, latitude 12.5 and longitude
     * 77.25.
     */
    private static final String SUCCESS = "javascript:loadLatitudeLongitude({\"status\":\"success\",\"latitude\":12.5,\"longitude\":77.25})";
    private final ShadowLocationManager location = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    private final Location fix = new Location(GPS_PROVIDER);

    /**
     * Each call starts a fresh MainActivity, which replaces every static it publishes, and returns
     * the object registered as "Android".
     */
    private static MyJavaScriptInterface mainBridge() {
        Robolectric.setupActivity(MainActivity.class);
        return (MyJavaScriptInterface) shadowOf(MainActivity.webView).getJavascriptInterface("Android");
    }

    private static String page() {
        // Runs the queued main-thread posts, such as settings and connection answers, so the URL
        // read below reflects them.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(MainActivity.webView).getLastLoadedUrl();
    }

    @Test
    public void startLoadsTheAppsPage() {
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(HOME, page());
    }

    // External links

    private static String title(ActivityForExternalUrls screen) {
        return ((TextView) screen.findViewById(R.id.exturl_toolbar_title)).getText().toString();
    }

    @Test
    public void offSiteLinkOpensActivityForExternalUrls() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        WebViewClient client = shadowOf(MainActivity.webView).getWebViewClient();
        // The site's own link returns false and starts nothing, so the next started activity is
        // the off-site one.
        assertFalse(client.shouldOverrideUrlLoading(MainActivity.webView, HOME + "news"));
        assertTrue(client.shouldOverrideUrlLoading(MainActivity.webView, LINK));
        // The intent MainActivity started, "newurl" included, is used to build the external
        // screen.
        ActivityForExternalUrls screen = Robolectric.buildActivity(ActivityForExternalUrls.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("other.org", title(screen));
        assertEquals(LINK, shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void externalProgressTitleAndBack() {
        ActivityForExternalUrls screen = Robolectric.buildActivity(ActivityForExternalUrls.class, new Intent().putExtra("newurl", LINK)).setup().get();
        ShadowWebView web = shadowOf(screen.webView);
        // Progress 100 hides the bar and any lower value shows it again.
        web.getWebChromeClient().onProgressChanged(screen.webView, 100);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(screen.webView, 40);
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        web.getWebViewClient().onPageFinished(screen.webView, LINK);
        // After a page finishes, the title becomes the page title, a line break and the host.
        assertEquals(screen.webView.getTitle() + "\nother.org", title(screen));
        web.pushEntryToHistory(LINK);
        web.pushEntryToHistory(LINK + "2");
        // With two history entries, back steps back once instead of finishing.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(1, web.getGoBackInvocations());
        // The home (up) button finishes the screen even though history remains.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    // Payment

    /** The main page opens the payment screen; answers the payment page's bridge. */
    private static myInterface openPayment() {
        mainBridge().openPayment(LINK);
        // The intent from openPayment carries the "url" extra that TransactionWebview loads.
        TransactionWebview payment = Robolectric.buildActivity(TransactionWebview.class, shadowOf(MainActivity.act).getNextStartedActivity()).setup().get();
        assertEquals(LINK, shadowOf(payment.webView).getLastLoadedUrl());
        return (myInterface) shadowOf(payment.webView).getJavascriptInterface("Android");
    }

    private static String finishPayment(myInterface bridge, String url) {
        // Resets the main view, so that HOME read back afterwards comes from a load by
        // finishPayment, not from the start page left over.
        MainActivity.webView.loadUrl("about:blank");
        bridge.finishPayment(url);
        return page();
    }

    @Test
    public void paymentFinishesInTheMainView() {
        // A URL on the site is loaded as given, the wait dialog is shown and the payment screen
        // finishes.
        assertEquals(HOME + "paid", finishPayment(openPayment(), HOME + "paid"));
        assertTrue(MainActivity.paymentWaitDialog.isShowing());
        assertTrue(TransactionWebview.transactionawebviewact.isFinishing());
        // The dialog closes when the main view's client reports the page finished.
        shadowOf(MainActivity.webView).getWebViewClient().onPageFinished(MainActivity.webView, HOME + "paid");
        assertFalse(MainActivity.paymentWaitDialog.isShowing());
    }

    @Test
    public void paymentBridgeRules() {
        myInterface bridge = openPayment();
        // An off-site or null URL sends the main view back to HOME.
        assertEquals(HOME, finishPayment(bridge, "intent://pay"));
        assertEquals(HOME, finishPayment(bridge, null));
        // Only the name given is accepted here, and "finishPayment" is rejected.
        assertTrue(bridge.checkFunctions("closePaymentActivity"));
        assertFalse(bridge.checkFunctions("finishPayment"));
    }

    // Location

    /** Starts the app, then the page asks for its location; answers what the page was handed. */
    private String askForLocation(boolean granted, boolean locationOn) {
        // Only fine location is granted; the permission test below shows this is enough to go on.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        }
        // Both providers follow locationOn, so the settings check and onActivityResult, which take
        // either provider, agree.
        location.setProviderEnabled(GPS_PROVIDER, locationOn);
        location.setProviderEnabled(NETWORK_PROVIDER, locationOn);
        fix.setLatitude(12.5);
        fix.setLongitude(77.25);
        MyJavaScriptInterface bridge = mainBridge();
        // In the order the bridge asks: settings are checked before the location is asked for.
        bridge.enableLocationAPI();
        bridge.getLatitudeLongitude();
        return page();
    }

    @Test
    public void pageGetsTheLastKnownFix() {
        // With a last known fix present, the page gets SUCCESS straight away.
        location.setLastKnownLocation(GPS_PROVIDER, fix);
        assertEquals(SUCCESS, askForLocation(true, true));
    }

    @Test
    public void locationOffReportsAndOpensTheSettingsUntilCancelled() {
        // With location off, the page gets an error and the location settings screen is started
        // for a result.
        assertEquals("javascript:loadLatitudeLongitude({\"status\":\"error\",\"msg\":\"Location Services are disabled\"})", askForLocation(true, false));
        ShadowActivity main = shadowOf(MainActivity.act);
        Intent settings = main.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Returning from that screen with location still off makes MainActivity.onActivityResult
        // store "true".
        main.receiveResult(settings, 0, null);
        assertEquals("true", utills.getSharedPref("cancelLocationServiceSetting"));
    }

    @Test
    public void noFixWaitsForUpdates() {
        // With no last known fix nothing is handed over and the view stays at HOME until
        // simulateLocation reaches the registered listener.
        assertEquals(HOME, askForLocation(true, true));
        location.simulateLocation(fix);
        assertEquals(SUCCESS, page());
    }

    @Test
    public void noPermissionAsksAndGoesOnWhenGranted() {
        askForLocation(false, true);
        // The first permission requested is fine location, in the order sharedFiles.getPermission
        // uses.
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(MainActivity.act).getLastRequestedPermission().requestedPermissions[0]);
        location.setLastKnownLocation(GPS_PROVIDER, fix);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        // The grant is delivered directly with code 1; MainActivity then asks for the location
        // again and finds the fix set above.
        MainActivity.act.onRequestPermissionsResult(1, null, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SUCCESS, page());
    }
}
