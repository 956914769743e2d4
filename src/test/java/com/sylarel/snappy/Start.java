/*
 * Runs the screens in order and prints each step. It builds HomeActivity, starts
 * FlipkartWebViewActivity with url and headerName from system properties, and builds that screen
 * from the recorded intent. It then prints the title and loaded URL, presses back, and prints what
 * the home web view was sent.
 */
package com.sylarel.snappy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app as the phone would (README: mvn -q test -Dtest=Start -Durl=... -DheaderName=...).
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        // Home must exist first so that cordovaWebView is set before the back press uses it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // System.getProperty gives null for a property not passed with -D, and that null goes into
        // the extra.
        Intent intent = new Intent(home, FlipkartWebViewActivity.class)
                .putExtra("url", System.getProperty("url"))
                .putExtra("headerName", System.getProperty("headerName"));
        home.startActivity(intent);
        // startActivity only records the intent. getNextStartedActivity takes it back so the
        // screen can be built from it.
        FlipkartWebViewActivity screen = Robolectric.buildActivity(FlipkartWebViewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        System.out.println("title: " + screen.getSupportActionBar().getTitle());
        System.out.println("loaded: " + shadowOf(screen.web).getLastLoadedUrl());
        // The screen has no page history here, so back is expected to finish it and call into
        // home.
        screen.onBackPressed();
        System.out.println("back, home sent: " + shadowOf(HomeActivity.cordovaWebView).getLastLoadedUrl());
    }
}
