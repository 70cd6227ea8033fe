/*
 * Shows the videos kept in a hidden folder, lets the user record a new one or import one from the
 * device's media, and lets each listed file be moved back out or deleted. Every change on disk is
 * followed by the same refresh: loadVideoFiles re-lists the folder into videoFiles, the adapter
 * gets the new array, and the empty message replaces the list when the count is zero. Capture
 * takes one of two paths by SDK level, marked by request code 10 or 11, and only code 11 is
 * handled on return, by scanning the path kept in videoPath. Imports resolve the chosen item to a
 * file path, move the file into the hidden folder, delete the source, and record its name and
 * former folder in the VaultManager.
 */
package com.calculator.photovault.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Calculator.photovault.R;
import com.calculator.photovault.database.VaultManager;
import com.calculator.photovault.adapter.FileAdapter;
import com.calculator.photovault.config.FileHider;
import com.calculator.photovault.config.StoragePaths;
import com.calculator.photovault.custom.CustomTextView;
import com.calculator.photovault.model.FileRecord;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as the adapter's click listener, so tapping a row opens the unhide/delete menu for that
 * row's file.
 */
public class VedioActivity extends AppCompatActivity implements FileAdapter.OnItemClickListener{
    @BindView(R.id.fabCapture)
    FloatingActionButton fabCapture;
    @BindView(R.id.fabGallary)
    FloatingActionButton fabGallary;
    @BindView(R.id.famhome)
    FloatingActionsMenu famhome;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.rvVideoList)
    RecyclerView rvVideoList;
    @BindView(R.id.tvMessage)
    CustomTextView tvMessage;
    private RecyclerView.LayoutManager layoutManager;
    private FileAdapter adapter;
    /**
     * Current listing of the hidden folder; adapter positions index into it, so it must be
     * replaced together with a call to adapter.setFiles.
     */
    File[] videoFiles;
    Uri videoUri;
    VaultManager vaultManager;
    InterstitialAd interstitialAd;
    /**
     * Set by createTempVideoFile as a "file:" URI string and read back when request code 11
     * returns; kept across recreation through the saved state.
     */
    String videoPath;

    /**
     * Request codes for the two import routes: 100 for the media picker, 101 for the document
     * picker used when the first cannot start.
     */
    final int REQUEST_PICK_VIDEO = 100;
    final int REQUEST_OPEN_DOCUMENT = 101;

    private final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Output URI handed to the camera on the request-10 capture path.
     */
    private Uri capturedUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio);
        ButterKnife.bind(this);
        // Restores the pending recording path, so a code-11 result that arrives after recreation
        // can still find the file.
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString("videoPath");
        }

        // Setting the status bar colour needs API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // Obtained with the application context rather than this activity.
        vaultManager = VaultManager.getInstance(getApplicationContext());
        // Must run before the adapter is built, because the adapter receives the array this call
        // produces.
        loadVideoFiles();
        layoutManager = new LinearLayoutManager(this);
        rvVideoList.setLayoutManager(layoutManager);
        // Later refreshes go through setFiles on this same adapter instead of building a new one.
        adapter = new FileAdapter(videoFiles, VedioActivity.this, this);
        rvVideoList.setAdapter(adapter);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));

        interstitialAd
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }
                });
        loadTestAd();
        // The banner container is made visible only after a banner loads, so a failed load leaves
        // it as it was.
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
        // Zero files shows the message and hides the list; any other count does the reverse.
        if (videoFiles.length == 0) {
            tvMessage.setVisibility(View.VISIBLE);
            rvVideoList.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.GONE);
            rvVideoList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the interstitial with the emulator registered as a test device; onBackPressed shows
     * it only once it reports loaded.
     */
    private void loadTestAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(adRequest);
    }


    @Override
    public void onBackPressed() {
        // Back is never held up waiting for an ad: the interstitial is shown only if already
        // loaded, and the screen then finishes as usual.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onBackPressed();
    }

    /**
     * Only the video media type yields a file, so other types give no usable URI.
     */
    private static Uri getOutputUri(int mediaType) {
        return Uri.fromFile(createOutputFile(mediaType));
    }

    private static File createOutputFile(int mediaType) {
        // Create a media file name
        Date today = new Date();
        // Names follow VID_yyyyMMdd_HHmmss.mp4, so two captures started within the same second get
        // the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(today);
        File mediaFile = null;
        // Only the video type is handled; any other value leaves mediaFile null.
        switch (mediaType) {
            case MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO:
                mediaFile = new File(StoragePaths.hiddenVideoDir + File.separator + "VID_"
                        + timeStamp + ".mp4");

                break;
        }
        return mediaFile;
    }


    /**
     * mkdirs creates the missing parent folders too. A folder that cannot be read lists as empty,
     * since callers read videoFiles.length right after this call.
     */
    private void loadVideoFiles() {
        File parentDirectory = new File(StoragePaths.hiddenVideoDir);
        if (!parentDirectory.exists()) {
            parentDirectory.mkdirs();
        }
        videoFiles = parentDirectory.listFiles();
        if (videoFiles == null) {
            videoFiles = new File[0];
        }
    }

    @OnClick({R.id.fabCapture, R.id.fabGallary})
    public void onViewClicked(View view) {
        // Capture checks the camera permission first; if it is missing, the permission result
        // calls startVideoCapture once it is granted. Gallery import needs no check here.
        switch (view.getId()) {
            case R.id.fabCapture:
                if (hasCameraPermission()) {
                    startVideoCapture();
                } else {
                    requestCameraPermission();
                }

                break;
            case R.id.fabGallary:
                pickVideo();
                break;
        }
    }

    /**
     * createTempFile inserts random characters between prefix and suffix, giving names like
     * VIP_<stamp>_<digits>.mp4 that stay unique within one second. It throws IOException if the
     * folder is missing; onCreate's loadVideoFiles has already created it. The "file:" prefix lets
     * onActivityResult parse videoPath as a URI and take its path.
     */
    private File createTempVideoFile() throws IOException {
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String videoFileName = "VIP_" + timeStamp + "_";
        File storageDir = new File(StoragePaths.hiddenVideoDir);
        File video = File.createTempFile(
                videoFileName,  /* prefix */
                ".mp4",         /* suffix */
                storageDir      /* directory */
        );
        videoPath = "file:" + video.getAbsolutePath();
        return video;
    }

    /**
     * Proceeds only when some app can handle ACTION_VIDEO_CAPTURE. The camera receives a content
     * URI from the FileProvider authority for a fresh temp file, and request code 11 tells
     * onActivityResult to scan videoPath.
     */
    private void dispatchVideoCapture() throws IOException {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            File outputFile = createOutputFile(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            // Continue only if the File was successfully created
            if (outputFile != null) {
                Uri videoURI = FileProvider.getUriForFile(this,
                        "com.Calculator.photovault.provider",
                        createTempVideoFile());
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);
                startActivityForResult(takeVideoIntent, 11);
            }
        }
    }

    /**
     * Opens the media picker filtered to video. If starting it throws, KitKat and later fall back
     * to the document picker with code 101; below KitKat the failure is only logged and nothing
     * opens.
     */
    private void pickVideo() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            startActivityForResult(intent, REQUEST_PICK_VIDEO);
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("video/*");
                startActivityForResult(intent, REQUEST_OPEN_DOCUMENT);
            }
        }
    }

    private void startVideoCapture() {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            Intent callCameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            capturedUri = getOutputUri(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            callCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedUri);
            callCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(callCameraIntent, 10);
        } else {
            try {
                dispatchVideoCapture();
            } catch (IOException e) {
                // If the temp file cannot be created, the error is logged and no camera opens.
                e.printStackTrace();
            }
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    @Override
    public void onItemClick(final int position, View view) {
        // Captured as final when the menu opens, so the chosen action applies to the tapped file
        // even if videoFiles is replaced first.
        final File file = videoFiles[position];
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.poupup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Menu items are matched by title text against the string resources, not by item
                // id.
                if (menuItem.getTitle().equals(getString(R.string.unhide))) {
                    // The record is looked up by the bare file name, the last '/'-separated
                    // segment: for /x/hidden/a.mp4 that is a.mp4.
                    FileRecord fileRecord = vaultManager.getFileRecord(file.getAbsolutePath()
                            .split("/")[file.getAbsolutePath().split("/").length - 1]);
                    // moveFile gets the source folder including its trailing slash (/x/hidden/),
                    // the file name, and as third argument the record's type value when set,
                    // otherwise the capture folder path.
                    if (fileRecord.getType() != null) {
                        FileHider.moveFile(file.getAbsolutePath()
                                        .substring(0, file.getAbsolutePath().lastIndexOf("/") + 1),
                                file.getAbsolutePath()
                                        .split("/")[file.getAbsolutePath()
                                        .split("/").length - 1],
                                fileRecord.getType());
                    } else {
                        FileHider.moveFile(file.getAbsolutePath()
                                        .substring(0, file.getAbsolutePath().lastIndexOf("/") + 1),
                                file.getAbsolutePath()
                                        .split("/")[file.getAbsolutePath()
                                        .split("/").length - 1],
                                StoragePaths.captureDir);
                    }
                } else if (menuItem.getTitle().equals(getString(R.string.txt_delete))) {
                    file.delete();
                }
                // Re-lists the folder whichever item was chosen, so the list matches the disk
                // after a move or delete.
                loadVideoFiles();
                adapter.setFiles(videoFiles);

                if (videoFiles.length == 0) {
                    tvMessage.setVisibility(View.VISIBLE);
                    rvVideoList.setVisibility(View.GONE);
                } else {
                    tvMessage.setVisibility(View.GONE);
                    rvVideoList.setVisibility(View.VISIBLE);
                }
                return true;

            }
        });
        popupMenu.show();


    }

    /**
     * The camera may outlast this screen, so the recording's path is kept for the new one.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoPath", videoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is the FileProvider capture path. Parsing "file:/x/hidden/VIP_..._123.mp4" gives
        // getPath "/x/hidden/VIP_..._123.mp4", which is passed to the media scanner so the new
        // recording is indexed.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            Uri recordedUri = Uri.parse(videoPath);
            MediaScannerConnection.scanFile(this,
                    new String[]{recordedUri.getPath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }

        // The picker returns a content URI; the DATA column is queried to turn it into a
        // filesystem path.
        if (requestCode == REQUEST_PICK_VIDEO && resultCode == Activity.RESULT_OK){
                videoUri = data.getData();
                if (videoUri != null) {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // Only the DATA column is requested, so getString(0) below reads that path.
                    Cursor cursor = getContentResolver().query(videoUri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    try {
                        final String videoFilePath = cursor.getString(0);

                        // Splits the path into its folder, with trailing slash, and its name:
                        // /sdcard/DCIM/a.mp4 gives /sdcard/DCIM/ and a.mp4. The file goes to the
                        // hidden video folder.
                        FileHider.moveFile(videoFilePath
                                        .substring(0, videoFilePath.lastIndexOf("/") + 1),
                                videoFilePath
                                        .split("/")[videoFilePath
                                        .split("/").length - 1],
                                StoragePaths.hiddenVideoDir);
                        // The source is deleted if it still exists after the move, and a scan
                        // broadcast for its old URI lets the media store drop the entry.
                        File originalFile = new File(videoFilePath);
                        if (originalFile.exists()) {
                            originalFile.delete();
                        }
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(originalFile)));
                        // The record stores the name and the original folder; onItemClick later
                        // looks it up by that same name.
                        vaultManager.addFile(videoFilePath
                                .split("/")[videoFilePath
                                .split("/").length - 1], videoFilePath
                                .substring(0, videoFilePath.lastIndexOf("/") + 1));

                    } catch (Exception e) {
                        // A failure in the move, delete or record step is only logged; the cursor
                        // is still closed below.
                        e.printStackTrace();
                    }

                    cursor.close();
                }
            }

        // Same steps as the picker branch, but the path comes from FileHider.getPath and no
        // exception is caught here.
        if (requestCode == REQUEST_OPEN_DOCUMENT && resultCode == Activity.RESULT_OK) {
            videoUri = data.getData();
            String filePath = FileHider.getPath(this, videoUri);
            FileHider.moveFile(filePath
                            .substring(0, filePath.lastIndexOf("/") + 1),
                    filePath
                            .split("/")[filePath
                            .split("/").length - 1],
                    StoragePaths.hiddenVideoDir);
            File originalFile = new File(filePath);
            if (originalFile.exists()) {
                originalFile.delete();
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(originalFile)));
            vaultManager.addFile(filePath
                    .split("/")[filePath
                    .split("/").length - 1], filePath
                    .substring(0, filePath.lastIndexOf("/") + 1));
        }

        // Runs for every result, including cancelled ones and unhandled codes such as 10, so the
        // list always reflects the folder on return.
        loadVideoFiles();
        if (videoFiles.length == 0) {
            tvMessage.setVisibility(View.VISIBLE);
            rvVideoList.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.GONE);
            rvVideoList.setVisibility(View.VISIBLE);
        }
        adapter.setFiles(videoFiles);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case REQUEST_CAMERA_PERMISSION: {
                // Only the first result is checked because only CAMERA was requested; an empty
                // array or a denial starts nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startVideoCapture();

                }
            }


        }
    }
}
