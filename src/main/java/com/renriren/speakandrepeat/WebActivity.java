/*
 * Shows an HTML instructions page bundled in the app's assets inside a WebView. onCreate inflates
 * the layout, starts loading the page, and installs a WebViewClient that shows the progress bar
 * while a page loads and hides it when loading finishes.
 */
package com.renriren.speakandrepeat;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class WebActivity extends AppCompatActivity {
    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        //gnerating the URL and loading the content
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);

        // The file name comes from a string resource, so it can vary by resource configuration
        // such as locale.
        String url = "file:///android_asset/html/" + getString(R.string.action_instrunctions_file_name);
        mWebView.loadUrl(url);

        // Progress bar stuff on loading
        mProgressBar.setVisibility(ProgressBar.GONE);
        // While the bar is indeterminate, the progress values set here and in onPageFinished do
        // not change what is drawn.
        mProgressBar.setIndeterminate(true);
        mProgressBar.setProgress(0);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // This runs at the start of every page load in this WebView, so the bar reappears
                // for each new load.
                mProgressBar.setVisibility(ProgressBar.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setProgress(100);
                // INVISIBLE keeps the bar's space in the layout once a page has finished, whereas
                // the initial GONE took up no space.
                mProgressBar.setVisibility(ProgressBar.INVISIBLE);
            }
        });
    }
}
