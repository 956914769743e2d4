/*
 * Shows a web page in a WebView, loading the URL from the intent extra "url" and titling the
 * screen from "headerName". Page script may open popups, and each popup gets a new WebView added
 * inside the calling view. Back navigation walks the WebView history first, and only when none is
 * left closes the screen and notifies HomeActivity's shared cordovaWebView.
 */
package com.sylarel.snappy;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sylarel.snappy.customView.AppCompactView;

public class FlipkartWebViewActivity extends AppCompactView {
    private ProgressBar progressBar;
    WebView web;
    private CustomWebViewClient customWebViewClient = new CustomWebViewClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.flipkart_webview);
        progressBar = findViewById(R.id.progressBar);
        web = findViewById(R.id.web);
        web.loadUrl(getIntent().getStringExtra("url"));
        ConfigActionBar();

        web.setWebViewClient(customWebViewClient);
        web.getSettings().setSupportMultipleWindows(true);

        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // This callback runs when page script opens a new window, which the multiple-window and
        // automatic-opening settings above allow.
        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(FlipkartWebViewActivity.this);
                WebSettings webSettings = newWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setPluginState(WebSettings.PluginState.ON);
                webSettings.setSupportMultipleWindows(true);
                view.addView(newWebView);
                // The transport carried in resultMsg.obj is how WebView receives the new window;
                // setting it and sending the message hands newWebView to the requesting page, and
                // returning true reports that a window was created.
                WebView.WebViewTransport transport =  (WebView.WebViewTransport)resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                return true;
            }
        });
    }


    class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return false;
        }
        private boolean handleUri(Uri uri) {
            Log.i("TAG", "Uri =" + uri);
            String host = uri.getHost();
            String scheme = uri.getScheme();
            return false;
        }
    }

    private void ConfigActionBar() {
        // getSupportActionBar must not be null here, so the activity's theme needs an action bar.
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(getIntent().getStringExtra("headerName"));
    }

    @Override
    public void onBackPressed() {
        // On the first page of the history, back closes the activity instead.
        if(web.canGoBack())
            web.goBack();
        else{
            super.onBackPressed();
            // Runs after the activity starts finishing, calling a JavaScript function in
            // HomeActivity's shared WebView to signal that this screen was left.
            HomeActivity.cordovaWebView.loadUrl("javascript:backOnWebViewFragment();");
        }
    }
}
