/*
 * Home screen of the vault: it shows four category entries plus settings and privacy icons, and
 * starts the matching activity when one is tapped. On creation it binds views, warns if the stored
 * password is still the default, resets the "isDialogOpen" flag, loads a banner ad, and creates
 * the hidden folders if write-storage permission is held. Without that permission it asks for it,
 * and onRequestPermissionsResult then either creates the same folders or returns to the
 * calculator. Back presses go through a confirmation dialog instead of closing at once.
 */
package com.calculator.photovault.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Calculator.photovault.R;
import com.calculator.photovault.config.FileHider;
import com.calculator.photovault.config.StoragePaths;
import com.calculator.photovault.custom.CustomTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ListOfFileActivity extends AppCompatActivity {
    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreate; they are null before
     * that call and again after the binding's unbind.
     */
    @BindView(R.id.tvImages)
    CustomTextView tvImages;
    @BindView(R.id.tvVideo)
    CustomTextView tvVideo;
    @BindView(R.id.tvMusic)
    CustomTextView tvMusic;
    @BindView(R.id.tvFiles)
    CustomTextView tvFiles;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.ivPrivacy)
    ImageView ivPrivacy;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; any other request
     * code is ignored there.
     */
    private final int REQUEST_STORAGE_PERMISSION = 1;
    /**
     * Opened in onCreate under the app-name string; PatternLockActivity opens a preferences file
     * under the same name.
     */
    SharedPreferences appPrefs;

    private void openPrivacyPolicy() {
        Intent i = new Intent(ListOfFileActivity.this, PrivacyPolicyActivity.class);
        startActivity(i);
    }

    /**
     * super is not called, so back never leaves directly; only the "yes" button in the exit dialog
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_file);
        ButterKnife.bind(this);
        // Setting the status bar color needs API 21 or later, so older devices keep the theme's
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        appPrefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // A missing password reads as "1234", so a fresh install also gets the reminder dialog.
        String pass = appPrefs.getString("password", "1234");
        if (pass.equals("1234")) {
            showDefaultPasswordDialog();
        }
        // The flag is reset to false every time this screen is created; commit writes it
        // synchronously before onCreate continues.
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putBoolean("isDialogOpen", false);
        editor.commit();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        ivPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPrivacyPolicy();
            }
        });
        // rlAds is made visible only here, after an ad has loaded; a failed load leaves its
        // visibility untouched.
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
        // The five hidden folders are created only once write permission is held; otherwise the
        // request goes out and folder creation waits for onRequestPermissionsResult.
        if (hasStoragePermission()) {
            FileHider.createDirectory(StoragePaths.hiddenDir);
            FileHider.createDirectory(StoragePaths.hiddenFileDir);
            FileHider.createDirectory(StoragePaths.hiddenImageDir);
            FileHider.createDirectory(StoragePaths.hiddenMusicDir);
            FileHider.createDirectory(StoragePaths.hiddenVideoDir);
        } else {
            requestStoragePermission();
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // An empty grantResults, as on a cancelled request, is treated the same as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileHider.createDirectory(StoragePaths.hiddenDir);
                    FileHider.createDirectory(StoragePaths.hiddenFileDir);
                    FileHider.createDirectory(StoragePaths.hiddenImageDir);
                    FileHider.createDirectory(StoragePaths.hiddenMusicDir);
                    FileHider.createDirectory(StoragePaths.hiddenVideoDir);
                } else {
                    // Without storage access, go back to the calculator screen
                    Intent intent = new Intent(ListOfFileActivity.this, CalculatorActivity.class);
                    // CLEAR_TOP closes the activities above an existing calculator instance in the
                    // task, so that instance comes to the front instead of a new copy being
                    // stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
        }
    }

    /**
     * Dispatches by view id to one of four category screens; an id outside those four does
     * nothing.
     */
    @OnClick({R.id.tvImages, R.id.tvVideo, R.id.tvMusic, R.id.tvFiles})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvImages:
                openImages();
                break;
            case R.id.tvVideo:
                openVideos();
                break;
            case R.id.tvMusic:
                openMusic();
                break;
            case R.id.tvFiles:
                openFiles();
                break;
        }
    }

    /**
     * The settings icon uses this no-argument overload, separate from the category handler.
     */
    @OnClick(R.id.ivSetting)
    public void onViewClicked() {
        openSettings();
    }

    private void openFiles() {
        Intent intent = new Intent(ListOfFileActivity.this, FilesActivity.class);
        startActivity(intent);
    }

    private void openMusic() {
        Intent intent = new Intent(ListOfFileActivity.this, MusicFilesActivity.class);
        startActivity(intent);
    }

    private void openVideos() {
        Intent intent = new Intent(ListOfFileActivity.this, VedioActivity.class);
        startActivity(intent);
    }

    private void openImages() {
        Intent intent = new Intent(ListOfFileActivity.this, ImagesActivity.class);
        startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent(ListOfFileActivity.this, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * The reminder has no action: its button only dismisses it, and touching outside does not
     * close it, while back can still cancel it.
     */
    private void showDefaultPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Change Your Default Password.");
        builder.setPositiveButton("Ok,Got it!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * "yes" finishes this activity and returns to the previous activity in the task; "No" only
     * dismisses the dialog.
     */
    private void showExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Hey, are you sure you want to go Calculator Screen?");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }
}
