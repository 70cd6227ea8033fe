/*
 * Builds the settings screen: rows that open the password-change, pattern-check, device-admin and
 * hint screens, share and rate actions, a banner ad, and an interstitial shown on Back. A switch
 * controls whether the pattern lock is on. Its state is kept as the boolean "ispattern" in the
 * preferences file named after the app, and it also shows or hides the pattern row. The switch can
 * only be saved while a "Pattern" string is stored, so turning it on without one routes through a
 * dialog to PatternLockActivity. onCreate must run before onBackPressed, because it creates the
 * interstitial that Back uses.
 */
package com.calculator.photovault.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Calculator.photovault.R;
import com.calculator.photovault.config.FileHider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingActivity extends AppCompatActivity {
    /**
     * These two rows are found with findViewById in onCreate instead of being bound, so the
     * generated binding neither sets nor clears them.
     */
    RelativeLayout rlShareApp, rlRateApp;
    @BindView(R.id.rlChangePassword)
    RelativeLayout rlChangePassword;
    @BindView(R.id.swPattern)
    Switch swPattern;
    @BindView(R.id.rlPatternView)
    RelativeLayout rlPatternView;
    @BindView(R.id.rlUninstallProtection)
    RelativeLayout rlUninstallProtection;
    @BindView(R.id.viewPattern)
    View viewPattern;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.ivHint)
    ImageView ivHint;
    /**
     * Created, given its unit id and loaded in onCreate; onBackPressed reads it, so it is null
     * until then.
     */
    InterstitialAd interstitialAd;
    SharedPreferences prefs;


    /**
     * Finishes this screen, so when the dialog sends the user to pattern setup, the checked but
     * unsaved switch state is dropped along with the activity.
     */
    private void openPatternLock() {
        startActivity(new Intent(SettingActivity.this, PatternLockActivity.class));
        finish();
    }

    /**
     * The emulator is registered as a test device, so requests made on an emulator get test ads;
     * the unit id must be set before this runs.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The "flag" extra makes PatternScreenLockActivity go to PatternLockActivity after a correct
     * pattern; this screen is not finished, so it stays on the back stack.
     */
    private void openPatternScreenLock() {
        Intent intent = new Intent(SettingActivity.this, PatternScreenLockActivity.class);
        intent.putExtra("flag", true);
        startActivity(intent);
    }

    private void openChangePassword() {
        startActivity(new Intent(SettingActivity.this, ChangePasswordActivity.class));
    }

    private void openSystemAdministrator() {
        startActivity(new Intent(SettingActivity.this, SystemAdministratorActivity.class));
    }

    /**
     * Shown when the switch is turned on while no pattern is stored. "yes" leaves for pattern
     * setup; "No" sets the switch back off.
     */
    private void showPatternRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You have to set pattern  to enable two-factor authentication.");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openPatternLock();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This programmatic change fires the switch listener with isChecked false; with no
                // pattern stored, that branch does nothing, so nothing is saved.
                swPattern.setChecked(false);
            }
        });
        builder.create().show();
    }

    private void openHint() {
        startActivity(new Intent(SettingActivity.this, HintActivity.class));
    }

    @Override
    public void onBackPressed() {
        // The ad is shown only if it has already finished loading; the activity finishes either
        // way, right after show is called.
        if (interstitialAd.isLoaded())
            interstitialAd.show();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }
        // The share and rate rows hand this activity to FileHider as the context for the action.
        rlShareApp = findViewById(R.id.rlShareApp);
        rlRateApp = findViewById(R.id.rlRateApp);
        rlShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileHider.shareApp(SettingActivity.this);
            }
        });
        rlRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileHider.rateApp(SettingActivity.this);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                rlAds.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // This is the same preferences file that PatternScreenLockActivity reads the "Pattern"
        // string from.
        prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }
        });
        loadInterstitial();
        // The switch is set before its listener is attached further down, so restoring the saved
        // state neither saves again nor opens the dialog.
        swPattern.setChecked(prefs.getBoolean("ispattern", false));
        if (prefs.getBoolean("ispattern", false)) {
            viewPattern.setVisibility(View.VISIBLE);
            rlPatternView.setVisibility(View.VISIBLE);
        } else {
            viewPattern.setVisibility(View.GONE);
            rlPatternView.setVisibility(View.GONE);
        }
        // One editor is created here and reused by every toggle; commit writes synchronously each
        // time.
        final SharedPreferences.Editor editor = prefs.edit();
        swPattern.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no stored pattern the toggle is never saved; turning it on asks for one.
                if (prefs.getString("Pattern", "").equals("")) {
                    if (isChecked) {
                        showPatternRequiredDialog();
                    }
                } else {
                    // Example: with a pattern stored, turning the switch off hides the pattern row
                    // and its divider and commits ispattern as false.
                    if (isChecked) {
                        viewPattern.setVisibility(View.VISIBLE);
                        rlPatternView.setVisibility(View.VISIBLE);
                    } else {
                        viewPattern.setVisibility(View.GONE);
                        rlPatternView.setVisibility(View.GONE);
                    }
                    editor.putBoolean("ispattern", isChecked);
                    editor.commit();
                }

            }
        });
    }

    @OnClick({R.id.rlChangePassword, R.id.rlPatternView, R.id.rlUninstallProtection})
    public void onViewClicked(View view) {
        // The three bound rows share this handler, which picks the screen by the clicked id; the
        // hint icon goes to the no-argument overload below.
        switch (view.getId()) {
            case R.id.rlChangePassword:
                openChangePassword();
                break;
            case R.id.rlPatternView:
                openPatternScreenLock();
                break;
            case R.id.rlUninstallProtection:
                openSystemAdministrator();
                break;
        }
    }

    @OnClick(R.id.ivHint)
    public void onViewClicked() {
        openHint();
    }
}
