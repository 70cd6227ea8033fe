/*
 * Shows a pattern-entry screen that compares the drawn pattern with the one stored under "Pattern"
 * in the preferences file named after the app. On a match it opens the next screen and closes
 * itself. The screen serves two callers: with a "flag" extra it leads to PatternLockActivity, and
 * otherwise to ListOfFileActivity. A banner ad is requested as the screen opens, and its container
 * is made visible only once an ad arrives.
 */
package com.calculator.photovault.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Calculator.photovault.R;
import com.amnix.materiallockview.MaterialLockView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class PatternScreenLockActivity extends AppCompatActivity {


    @BindView(R.id.mlvconfirmPattern)
    MaterialLockView mlvconfirmPattern;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * Defaults to an empty string until onCreate loads it, and it is never reread, so a pattern
     * saved elsewhere while this screen is open is not seen here.
     */
    String savedPattern = "";
    SharedPreferences prefs;

    /**
     * Calling finish() after starting the next screen removes this lock screen from the back
     * stack, so Back on that screen does not return here.
     */
    private void openPatternLock() {
        startActivity(new Intent(PatternScreenLockActivity.this, PatternLockActivity.class));
        finish();
    }

    private void openFileList() {
        startActivity(new Intent(PatternScreenLockActivity.this, ListOfFileActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_screenlock);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                // Only the success callback shows the ad area; on failure its visibility is left
                // as the layout set it.
                rlAds.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        savedPattern = prefs.getString("Pattern", "");
        mlvconfirmPattern.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String simplePattern) {
                super.onPatternDetected(pattern, simplePattern);
                if (savedPattern.equals(simplePattern)) {
                    // Only the presence of the extra matters, not its value;
                    // SettingActivity.openPatternScreenLock adds it.
                    if (getIntent().hasExtra("flag")) {
                        openPatternLock();
                    } else {
                        openFileList();
                    }
                } else {
                    // A wrong pattern leaves this screen open for another try.
                    Toast.makeText(getApplicationContext(), "Incorrect Pattern", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
