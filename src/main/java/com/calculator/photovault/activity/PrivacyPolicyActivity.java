/*
 * Loads the privacy policy page bundled in the app's assets into a WebView, after ButterKnife
 * binds the view and the shared helper tints the status bar.
 */
package com.calculator.photovault.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Calculator.photovault.R;
import com.calculator.photovault.config.FileHider;

/**
 * Shows the app's privacy policy, a page shipped in assets.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    @BindView(R.id.wbPrivacy)
    WebView wbPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // bind must follow setContentView because it looks the WebView up in the inflated layout;
        // until then wbPrivacy is null.
        ButterKnife.bind(this);
        FileHider.setupScreen(this);
        wbPrivacy.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
