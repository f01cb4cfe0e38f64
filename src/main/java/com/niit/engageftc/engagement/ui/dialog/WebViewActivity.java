/*
 * Hosts a WebView that loads one address from the starting Intent and watches every page start,
 * ending the screen once navigation reaches a stored error page. The two error prefixes are read
 * once from preferences in onCreate and captured by the WebViewClient, so changes to them later do
 * not affect an open screen. The toolbar back arrow goes through onBackPressed, so both ways of
 * closing play the same animation.
 */
package com.niit.engageftc.engagement.ui.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the page at the "url" extra, sending the "token" extra with the request. Reaching the
 * faculty error or session expiration page stored from the mobile configuration finishes it with
 * RESULT_OK and "is_session_error"; closing it gives no result.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.toolbarTitle)).setText(getIntent().getStringExtra("title"));

        // An empty stored value turns that check off; without the isEmpty test an empty prefix
        // would match every address, since any string starts with the empty string.
        final String errorUrl = MySharePreference.getInstance(this).getStringInPref("pref_faculty_error", "");
        final String sessionErrorUrl = MySharePreference.getInstance(this).getStringInPref("pref_faculty_session_error", "");
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The session error prefix is tested first, so if one stored address is a prefix
                // of the other, a page matching both is reported as a session error.
                if (!TextUtils.isEmpty(sessionErrorUrl) && url.startsWith(sessionErrorUrl)) {
                    // The screen finishes at page start, without waiting for the error page to
                    // load.
                    finishWithError(true);
                } else if (!TextUtils.isEmpty(errorUrl) && url.startsWith(errorUrl)) {
                    finishWithError(false);
                }
            }
        });
        // Headers given to loadUrl apply to this first request only; pages opened later inside the
        // WebView are not sent the token from this map.
        Map<String, String> headers = new HashMap<>();
        String token = getIntent().getStringExtra("token");
        if (token != null) {
            headers.put("token", token);
        }
        webView.loadUrl(getIntent().getStringExtra("url"), headers);
    }

    /**
     * The caller reads RESULT_OK plus the boolean to tell a session expiry (true) from the general
     * error page (false).
     */
    private void finishWithError(boolean isSessionError) {
        setResult(RESULT_OK, new Intent().putExtra("is_session_error", isSessionError));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after super.onBackPressed finishes the activity, so it replaces the default
        // close transition.
        CommonUtils.setWebViewCloseAnimation(this);
    }
}
