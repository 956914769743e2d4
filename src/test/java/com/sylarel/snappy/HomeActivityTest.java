/*
 * Checks two things. First, the launcher intent starts HomeActivity, whose content is the static
 * cordovaWebView with JavaScript on. Second, a FlipkartWebViewActivity with no page history
 * finishes on back and sends a javascript: call through that shared view.
 */
package com.sylarel.snappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsCordovaWebView() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sylarel.snappy");
        // The launch intent comes from the manifest's launcher entry, so this checks which
        // activity the phone opens first.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // android.R.id.content is the frame that setContentView fills, so its first child is the
        // view the activity set.
        ViewGroup content = home.findViewById(android.R.id.content);
        assertSame(HomeActivity.cordovaWebView, content.getChildAt(0));
        assertTrue(HomeActivity.cordovaWebView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backWithNoHistoryClosesAndCallsHome() {
        // HomeActivity is built only so that cordovaWebView points at a live view for the back
        // press to call into.
        Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent intent = new Intent().putExtra("url", "https://example.com/").putExtra("headerName", "Shop");
        FlipkartWebViewActivity web = Robolectric.buildActivity(FlipkartWebViewActivity.class, intent).setup().get();

        // No history entries were pushed, so canGoBack is false and back takes the closing path.
        web.onBackPressed();

        assertTrue(web.isFinishing());
        assertEquals("javascript:backOnWebViewFragment();",
                shadowOf(HomeActivity.cordovaWebView).getLastLoadedUrl());
    }
}
