/*
 * Robolectric tests of FlipkartWebViewActivity. Each test opens a fresh activity with a url and a
 * headerName extra, then works through the shadow of the activity's public web field. The tests
 * call the installed WebViewClient or WebChromeClient, or press back, and then check the loaded
 * URLs, the settings, the child views and the goBack count.
 */
package com.sylarel.snappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FlipkartWebViewActivityTest {
    private FlipkartWebViewActivity activity;
    private ShadowWebView web;

    @Before
    public void openPage() {
        // The activity is expected to read these two extras: the page to load and the action-bar
        // title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlipkartWebViewActivity.class)
                .putExtra("url", "https://example.com/offers")
                .putExtra("headerName", "Offers");
        activity = Robolectric.buildActivity(FlipkartWebViewActivity.class, intent).setup().get();
        // The shadow shows the last loaded URL, the installed clients and the history calls, which
        // a plain WebView does not expose.
        web = shadowOf(activity.web);
    }

    @Test
    public void opensTheUrlWithTheHeaderAsTitle() {
        assertEquals("https://example.com/offers", web.getLastLoadedUrl());
        assertEquals("Offers", activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.web.getSettings().getJavaScriptEnabled());
        assertTrue(activity.web.getSettings().supportMultipleWindows());
        assertTrue(activity.web.getSettings().getJavaScriptCanOpenWindowsAutomatically());
    }

    @Test
    public void linkLoadsInTheSameWebView() {
        // Calling the client directly acts as a clicked link would. The URL must end up loaded in
        // the same view, not handed to another app.
        web.getWebViewClient().shouldOverrideUrlLoading(activity.web, "https://example.com/deal");
        assertEquals("https://example.com/deal", web.getLastLoadedUrl());
    }

    @Test
    public void popupOpensInANewWebViewInsideTheOpener() {
        // A one-element array lets the lambda record the message's obj. The callback returns true
        // to mark the message handled.
        Object[] sent = new Object[1];
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            sent[0] = msg.obj;
            return true;
        });
        // This is the transport object WebView passes in resultMsg. The activity is expected to
        // put the popup view on it and then send the message.
        WebView.WebViewTransport transport = activity.web.new WebViewTransport();
        Message resultMsg = Message.obtain(handler, 1, transport);

        assertTrue(web.getWebChromeClient().onCreateWindow(activity.web, false, true, resultMsg));
        // This runs the queued main-looper work, so the sent message reaches the handler before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.web.getChildCount());
        WebView popup = (WebView) activity.web.getChildAt(0);
        assertSame(popup, transport.getWebView());
        assertSame(transport, sent[0]);
        assertTrue(popup.getSettings().getJavaScriptEnabled());

        ShadowWebView popupShadow = shadowOf(popup);
        // Returning true means the popup's own client loads the link. The login page loads in the
        // popup while the opener keeps the offers page.
        assertTrue(popupShadow.getWebViewClient().shouldOverrideUrlLoading(popup, "https://example.com/login"));
        assertEquals("https://example.com/login", popupShadow.getLastLoadedUrl());
        assertEquals("https://example.com/offers", web.getLastLoadedUrl());
    }

    @Test
    public void backWalksThePageHistoryFirst() {
        // Two history entries make canGoBack true, so back must call goBack once and leave the
        // activity open.
        web.pushEntryToHistory("https://example.com/offers");
        web.pushEntryToHistory("https://example.com/deal");

        activity.onBackPressed();

        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }
}
