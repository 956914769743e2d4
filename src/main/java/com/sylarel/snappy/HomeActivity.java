package com.sylarel.snappy;

import android.os.Bundle;
import android.webkit.WebView;

import com.sylarel.snappy.customView.AppCompactView;

/**
 * The home screen. Its web view, cordovaWebView, is what other screens send javascript: calls to.
 */
public class HomeActivity extends AppCompactView {
    public static WebView cordovaWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cordovaWebView = new WebView(this);
        cordovaWebView.getSettings().setJavaScriptEnabled(true);
        setContentView(cordovaWebView);
    }
}
