/*
 * Lists the files in the hidden music folder and lets the user add, restore or delete them.
 * refreshFiles reloads the shared files array from disk. Each change path (onCreate, the popup
 * menu, the picker result) reloads it, hands it to the adapter and switches between the list and
 * the empty message. Adding goes through the system content picker: the chosen file is moved into
 * the hidden folder and its original folder is recorded in VaultManager, which the unhide action
 * later reads to move it back. An interstitial ad is loaded at start and shown on back if ready.
 */
package com.calculator.photovault.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Calculator.photovault.R;
import com.calculator.photovault.adapter.FileAdapter;
import com.calculator.photovault.database.VaultManager;
import com.calculator.photovault.config.FileHider;
import com.calculator.photovault.config.StoragePaths;
import com.calculator.photovault.custom.CustomTextView;
import com.calculator.photovault.model.FileRecord;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class MusicFilesActivity extends AppCompatActivity implements FileAdapter.OnItemClickListener {

    @BindView(R.id.rvMusicList)
    RecyclerView rvMusicList;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Adapter positions index into this array, so each refresh must be followed by
     * adapter.setFiles with the new array.
     */
    File[] files;
    private FileAdapter adapter;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.tvMessage)
    CustomTextView tvMessage;
    /**
     * Matched in onActivityResult; results for other request codes are not handled.
     */
    final int REQUEST_PICK_AUDIO = 1;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * Stores each hidden file's name with the folder it came from; created with the application
     * context rather than the activity.
     */
    VaultManager vaultStore;

    InterstitialAd interstitialAd;


    /**
     * The request registers the emulator as a test device.
     */
    private void loadInterstitialAd() {
        AdRequest interstitialAdRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(interstitialAdRequest);
    }

    /**
     * show() runs before super, so the activity finishes while the ad is on screen; with no ad
     * loaded, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onBackPressed();
    }

    /**
     * Creates the folder and its parents if absent before listing it; a path that is not a
     * readable directory lists as empty.
     */
    private void refreshFiles() {
        File file = new File(StoragePaths.hiddenMusicDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        files = file.listFiles();
        if (files == null) {
            files = new File[0];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_files);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        vaultStore = VaultManager.getInstance(getApplicationContext());
        // Must run before the adapter is built below, because the adapter is given the files
        // array.
        refreshFiles();
        interstitialAd = new InterstitialAd(MusicFilesActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
        loadInterstitialAd();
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
        layoutManager = new LinearLayoutManager(this);
        rvMusicList.setLayoutManager(layoutManager);
        adapter = new FileAdapter(files, this, this);
        rvMusicList.setAdapter(adapter);
        // refreshFiles turns a null listing into an empty array, so an unreadable folder shows the
        // message instead of the list.
        if (files.length == 0) {
            tvMessage.setVisibility(View.VISIBLE);
            rvMusicList.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.GONE);
            rvMusicList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setTypeAndNormalize lowercases the MIME type; the chosen item returns to onActivityResult
     * under REQUEST_PICK_AUDIO.
     */
    private void pickAudioFile() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setTypeAndNormalize("audio/*");
        startActivityForResult(intent, REQUEST_PICK_AUDIO);
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        pickAudioFile();
    }

    /**
     * The File is captured when the popup opens, so the menu acts on the tapped file even if a
     * later refresh replaces the array.
     */
    @Override
    public void onItemClick(int position, final View v) {
        final File file = files[position];
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.poupup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items are matched by title text against string resources, so a menu title has to
                // equal R.string.unhide or R.string.txt_delete to take effect.
                if (item.getTitle().equals(getString(R.string.unhide))) {
                    // Move the file back to its stored location, or to the fallback folder if none is known
                    FileRecord fileRecord = vaultStore.getFileRecord(file.getAbsolutePath().split("/")[file.getAbsolutePath().split("/").length - 1]);
                    // getType supplies the destination folder recorded at hiding time; the lookup
                    // key was the file name, for example "song.mp3" from "/x/Music/song.mp3".
                    if (fileRecord.getType() != null) {
                        // The source folder keeps its trailing slash: for "/x/Music/song.mp3" it
                        // is "/x/Music/".
                        FileHider.moveFile(file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf("/") + 1),
                                file.getAbsolutePath().split("/")[file.getAbsolutePath().split("/").length - 1],
                                fileRecord.getType());
                    } else {
                        FileHider.moveFile(file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf("/") + 1),
                                file.getAbsolutePath().split("/")[file.getAbsolutePath().split("/").length - 1],
                                StoragePaths.captureDir);
                    }
                } else if (item.getTitle().equals(getString(R.string.txt_delete))) {
                    file.delete();
                }
                // Every item ends with the same reload, so the list and the empty message follow
                // the folder's new contents, and the click is reported as handled.
                refreshFiles();
                adapter.setFiles(files);
                if (files.length == 0) {
                    tvMessage.setVisibility(View.VISIBLE);
                    rvMusicList.setVisibility(View.GONE);
                } else {
                    tvMessage.setVisibility(View.GONE);
                    rvMusicList.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        popup.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_AUDIO && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // The picked file's path, from a content or file Uri. Its last "/" segment is the
            // file name, and the rest is the source folder.
            String filePath = FileHider.getPath(this, uri);
            // Move the picked file into the hidden music folder and remember where it came from
            FileHider.moveFile(filePath.substring(0, filePath.lastIndexOf("/") + 1), filePath.split("/")[filePath.split("/").length - 1], StoragePaths.hiddenMusicDir);
            // Deletes whatever is still at the source path once moveFile has returned.
            File f = new File(filePath);
            if (f.exists()) {
                f.delete();
            }
            // Asks the media scanner to rescan the picked file's path so its entry is dropped.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
            // Stores the name together with its source folder, trailing slash included, so the
            // unhide action can find the file by name later.
            vaultStore.addFile(
                    filePath.split("/")[filePath.split("/").length - 1],
                    filePath.substring(0, filePath.lastIndexOf("/") + 1)
            );
            // The order differs from the popup path, with visibility set before setFiles, but both
            // reach the same final state.
            refreshFiles();
            if (files.length == 0) {
                tvMessage.setVisibility(View.VISIBLE);
                rvMusicList.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.GONE);
                rvMusicList.setVisibility(View.VISIBLE);
            }
            adapter.setFiles(files);
        }

    }
}
