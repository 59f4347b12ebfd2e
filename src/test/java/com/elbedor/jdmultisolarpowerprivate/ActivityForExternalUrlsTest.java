package com.elbedor.jdmultisolarpowerprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ActivityForExternalUrlsTest {
    private static final String LINK = "https://other.org/page";

    private static ActivityForExternalUrls open(Intent intent) {
        return Robolectric.buildActivity(ActivityForExternalUrls.class, intent).setup().get();
    }

    private static String title(ActivityForExternalUrls screen) {
        return ((TextView) screen.findViewById(R.id.exturl_toolbar_title)).getText().toString();
    }

    @Test
    public void offDomainLinkOpensTheScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        WebViewClient client = shadowOf(MainActivity.webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(MainActivity.webView, "https://example.com/app/news"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(MainActivity.webView, LINK));
        ActivityForExternalUrls screen = open(shadowOf(main).getNextStartedActivity());
        assertEquals("other.org", title(screen));
        assertEquals(LINK, shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void progressBarAndTitleFollowThePage() {
        ActivityForExternalUrls screen = open(new Intent().putExtra("newurl", LINK));
        ShadowWebView web = shadowOf(screen.webView);
        web.getWebChromeClient().onProgressChanged(screen.webView, 100);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(screen.webView, 40);
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        web.getWebViewClient().onPageFinished(screen.webView, LINK);
        assertEquals(screen.webView.getTitle() + "\nother.org", title(screen));
    }

    @Test
    public void backWalksTheHistoryBeforeClosing() {
        ActivityForExternalUrls screen = open(new Intent().putExtra("newurl", LINK));
        shadowOf(screen.webView).pushEntryToHistory(LINK);
        shadowOf(screen.webView).pushEntryToHistory("https://other.org/next");
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(1, shadowOf(screen.webView).getGoBackInvocations());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
