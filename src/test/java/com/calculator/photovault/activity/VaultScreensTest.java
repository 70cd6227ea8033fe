/*
 * Drives the vault's screens under Robolectric as a user would: each test starts the home screen
 * or a media screen, clicks its controls, plays the other app by answering its picker or camera
 * request, then checks the files on a fake external storage and the rows the list shows. setUp
 * wipes that storage before each test. The helpers share one flow: click and answer idle the main
 * looper so posted work has run, row reads a laid-out list, and choose drives a row's popup menu.
 * The static MediaStoreProvider answers for the media store when a picked Uri is a content Uri.
 */
package com.calculator.photovault.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.Calculator.photovault.R;
import com.calculator.photovault.config.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

@RunWith(RobolectricTestRunner.class)
public class VaultScreensTest {
    /** The phone's external storage: where StoragePaths put it when the app first ran. */
    private File storage;
    /** The screen that openFromHome opened last. */
    private ActivityController<? extends Activity> screen;

    /** The media store: answers the DATA query of a picked Uri with the file's path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so it is shared with FileHiderTest and by every query; each test sets it just
         * before the pick it answers.
         */
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the caller's projection and its one row holds only path, so
            // the query must ask for exactly one column; MatrixCursor.addRow throws when the row's
            // length differs from the column count. Uri, selection and order are ignored, so any
            // Uri under this authority gives the same path.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Reports a video type for every Uri, audio ones included.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws IOException {
        // The root is the parent of StoragePaths.hiddenDir, so wiping it also removes what earlier
        // tests hid or restored.
        storage = new File(StoragePaths.hiddenDir).getParentFile();
        if (storage.exists()) {
            // Reverse path order lists each entry before the folder that holds it, so File.delete
            // only ever meets folders already emptied; a non-empty folder would not be deleted.
            Files.walk(storage.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        storage.mkdirs();
        // Points the platform's external storage at the same folder, so what the app asks
        // Environment for and the paths StoragePaths built agree.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 100 ms; work on other threads is not
        // waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void click(Activity activity, int id) {
        // Clicks through the view's own listener, then idles so anything it posted has run before
        // the test checks.
        activity.findViewById(id).performClick();
        idle();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // launches; when nothing was started it gives null and getComponent throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens the vault home with storage granted, then the screen that the label leads to. */
    private Activity openFromHome(int label) throws ClassNotFoundException {
        // Granted before home is built, unlike homeAsksForStorageAndMakesTheHiddenFolders, where
        // home requests the permission on start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListOfFileActivity home = Robolectric.setupActivity(ListOfFileActivity.class);
        click(home, label);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The screen is built from the very intent home sent, so its extras reach it, and the
        // controller is kept in screen so a test can recreate it.
        screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
        return screen.get();
    }

    private File makeFile(String folder, String name) throws IOException {
        File file = new File(storage, folder + "/" + name);
        file.getParentFile().mkdirs();
        // The content is the name's bytes, so each file is non-empty and distinct.
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    /** Plays the other app: answers the screen's last request with a result. */
    private static Intent answer(Activity activity, int resultCode, Uri picked) {
        // Pops the latest startActivityForResult request; the result is returned with that same
        // intent, which is how the shadow finds its request code.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, resultCode, new Intent().setData(picked));
        idle();
        return request;
    }

    private static RecyclerView.ViewHolder row(Activity activity, int list, int position) {
        // Gives null for a position with no bound row in the laid-out list, so callers read rows
        // only after an idle has let the list update.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
    }

    private static String rowName(Activity activity, int list, int position) {
        return ((TextView) row(activity, list, position).itemView.findViewById(R.id.tvCategoryName)).getText().toString();
    }

    /** Opens a row's menu and chooses Unhide (0) or Delete (1). */
    private static void choose(Activity activity, int list, int position, int item) {
        // The menu icon's click builds the popup; the test then calls its listener directly with
        // the item at that index instead of tapping a shown menu.
        row(activity, list, position).itemView.findViewById(R.id.ivMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(item));
        idle();
    }

    private static String[] hidden(String folder) {
        // File.list gives null when the folder does not exist, so callers use it only once the
        // folder has been made.
        return new File(folder).list();
    }

    @Test
    public void homeAsksForStorageAndMakesTheHiddenFolders() {
        ListOfFileActivity home = Robolectric.setupActivity(ListOfFileActivity.class);
        // With storage not granted, the newest dialog on start is the default password reminder.
        TextView reminder = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please Change Your Default Password.", reminder.getText().toString());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Nothing is created before the permission result arrives.
        assertFalse(new File(StoragePaths.hiddenMusicDir).exists());

        // Request code 1 with a grant plays the user allowing the system prompt; all four hidden
        // folders must then exist.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        for (String folder : new String[]{StoragePaths.hiddenImageDir, StoragePaths.hiddenVideoDir,
                StoragePaths.hiddenMusicDir, StoragePaths.hiddenFileDir}) {
            // The folder path is the failure message, so a failure names the missing one.
            assertTrue(folder, new File(folder).isDirectory());
        }
    }

    @Test
    public void homeGoesBackToTheCalculatorWithoutStorage() {
        // Both an explicit denial and an empty result, which Android delivers when the prompt is
        // interrupted, must send the user to the calculator and finish home.
        for (int[] answer : new int[][]{{PackageManager.PERMISSION_DENIED}, {}}) {
            ListOfFileActivity home = Robolectric.setupActivity(ListOfFileActivity.class);
            home.onRequestPermissionsResult(1, new String[0], answer);
            assertEquals(CalculatorActivity.class.getName(), started(home));
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void homeOpensEachScreen() {
        // No permission is granted here; only the launched intents are checked, not the screens
        // they name.
        ListOfFileActivity home = Robolectric.setupActivity(ListOfFileActivity.class);
        // controls and screens pair by index: tvImages leads to ImagesActivity, ivPrivacy to
        // PrivacyPolicyActivity.
        int[] controls = {R.id.tvImages, R.id.tvVideo, R.id.tvMusic, R.id.tvFiles, R.id.ivSetting, R.id.ivPrivacy};
        Class<?>[] screens = {ImagesActivity.class, VedioActivity.class, MusicFilesActivity.class,
                FilesActivity.class, SettingActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < controls.length; i++) {
            // Home stays the same instance; started pops each launch, so each check sees only this
            // click's.
            click(home, controls[i]);
            assertEquals(screens[i].getName(), started(home));
        }
    }

    @Test
    public void backAsksBeforeLeavingTheVault() {
        ListOfFileActivity home = Robolectric.setupActivity(ListOfFileActivity.class);
        home.onBackPressed();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hey, are you sure you want to go Calculator Screen?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button only closes the dialog, so home must stay.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(home.isFinishing());

        // A second back press makes a new dialog, and getLatestDialog returns that one.
        home.onBackPressed();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void videoAndMusicScreensStartBeforeTheHiddenFoldersExist() throws IOException {
        for (Class<? extends Activity> type : Arrays.asList(VedioActivity.class, MusicFilesActivity.class)) {
            // Called again per screen so the second screen also starts on wiped storage; it is
            // built directly, with no storage permission and no home before it.
            setUp();
            Activity activity = Robolectric.setupActivity(type);
            // Starting without an exception and showing the empty message is the whole check.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tvMessage).getVisibility());
        }
    }

    @Test
    public void hidesAndUnhidesImages() throws Exception {
        Activity images = openFromHome(R.id.tvImages);
        // The originals sit in two different folders so unhide can be seen restoring each to its
        // own place.
        File first = makeFile("DCIM", "first.jpg");
        File second = makeFile("Pictures", "second.png");
        click(images, R.id.fab);
        assertEquals("image/*", answer(images, Activity.RESULT_OK, Uri.fromFile(first)).getType());
        click(images, R.id.fab);
        answer(images, Activity.RESULT_OK, Uri.fromFile(second));

        // Hiding moves the files: both originals are gone and both sit in the hidden image folder.
        assertFalse(first.exists() || second.exists());
        assertEquals(2, hidden(StoragePaths.hiddenImageDir).length);
        assertEquals(View.GONE, images.findViewById(R.id.tvMessage).getVisibility());
        ImageView thumbnail = row(images, R.id.rvFileList, 0).itemView.findViewById(R.id.ivCategoryIcon);
        // The thumbnail may arrive after the row, so the loop waits up to 50 passes of a 100 ms
        // sleep plus a looper idle, about 5 s in all, before the check fails.
        for (int i = 0; i < 50 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(thumbnail.getDrawable());

        // Row order is not assumed: the first row's name decides which original must reappear.
        String unhidden = rowName(images, R.id.rvFileList, 0);
        choose(images, R.id.rvFileList, 0, 0);
        assertTrue((unhidden.equals("first.jpg") ? first : second).exists());
        // The one row left is deleted, emptying the hidden folder, so the empty message shows
        // again.
        choose(images, R.id.rvFileList, 0, 1);
        assertEquals(0, hidden(StoragePaths.hiddenImageDir).length);
        assertEquals(View.VISIBLE, images.findViewById(R.id.tvMessage).getVisibility());
    }

    @Test
    public void hidesVideosFromTheGalleryOrTheDocumentPicker() throws Exception {
        // Under authority media.test the picked content Uri resolves to whatever
        // MediaStoreProvider.path holds when the screen asks.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media.test");
        // The same Uri serves both picks, since the provider ignores it; only path changes between
        // them.
        Uri picked = Uri.parse("content://media.test/video/1");
        Activity videos = openFromHome(R.id.tvVideo);
        File holiday = makeFile("Movies", "holiday.mp4");
        MediaStoreProvider.path = holiday.getAbsolutePath();
        click(videos, R.id.fabGallary);
        // Robolectric does not check activities yet, so the gallery request goes out as
        // ACTION_PICK and is answered.
        assertEquals(Intent.ACTION_PICK, answer(videos, Activity.RESULT_OK, picked).getAction());
        assertFalse(holiday.exists());
        assertEquals("holiday.mp4", rowName(videos, R.id.rvVideoList, 0));

        // With no gallery, the document picker answers
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Built with the action, category and type the screen is expected to send, so the package
        // manager finds the fake picker for it; with activities checked, starting the unresolved
        // gallery intent would throw ActivityNotFoundException.
        Intent openDocument = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("video/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(openDocument, picker());
        File party = makeFile("Movies", "party.mp4");
        MediaStoreProvider.path = party.getAbsolutePath();
        click(videos, R.id.fabGallary);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, answer(videos, Activity.RESULT_OK, picked).getAction());
        assertFalse(party.exists());
        // Both videos, one from each route, are now in the hidden video folder.
        assertEquals(2, hidden(StoragePaths.hiddenVideoDir).length);

        String unhidden = rowName(videos, R.id.rvVideoList, 0);
        choose(videos, R.id.rvVideoList, 0, 0);
        // Whichever video is first, unhide returns it to Movies under its own name.
        assertTrue(new File(storage, "Movies/" + unhidden).exists());
    }

    /**
     * A ResolveInfo naming an activity in another package, enough for the package manager to
     * report that some app handles an intent.
     */
    private static ResolveInfo picker() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Picker";
        return info;
    }

    @Test
    public void recordsVideosWithTheCamera() throws Exception {
        // A camera app must seem installed for the capture intent to resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), picker());
        VedioActivity videos = (VedioActivity) openFromHome(R.id.tvVideo);
        click(videos, R.id.fabCapture);
        // The capture button first asks for the camera permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(videos).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Request code 1 with a grant, sent after the shadow grants it, plays the user's approval.
        videos.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // Peeked, not popped, so the request stays queued; its extras hold the Uri the camera must
        // write to.
        Intent capture = shadowOf(videos).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content Uri of the app's own provider authority.
        assertEquals("com.Calculator.photovault.provider", output.getAuthority());
        // Writes three bytes through the content resolver as the camera app would, so a recording
        // exists before the result arrives.
        try (OutputStream recording = videos.getContentResolver().openOutputStream(output)) {
            recording.write(new byte[]{1, 2, 3});
        }
        // The screen is made anew while the camera records
        screen.recreate();
        videos = (VedioActivity) screen.get();
        // The new instance gets the result with no data Uri, and the test expects the recording to
        // be hidden all the same.
        shadowOf(videos).receiveResult(capture, Activity.RESULT_OK, new Intent());
        idle();
        String[] recorded = hidden(StoragePaths.hiddenVideoDir);
        assertEquals(1, recorded.length);
        // The hidden copy's path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(StoragePaths.hiddenVideoDir, recorded[0]).getPath()));

        // Nothing records where a recording came from, so unhide puts it in the capture folder
        choose(videos, R.id.rvVideoList, 0, 0);
        assertTrue(new File(StoragePaths.captureDir, recorded[0]).exists());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.tvMessage).getVisibility());
    }

    @Test
    public void hidesAndUnhidesMusic() throws Exception {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media.test");
        Activity music = openFromHome(R.id.tvMusic);
        File song = makeFile("Music", "song.mp3");
        MediaStoreProvider.path = song.getAbsolutePath();
        click(music, R.id.fab);
        assertEquals("audio/*", answer(music, Activity.RESULT_OK, Uri.parse("content://media.test/audio/42")).getType());
        assertFalse(song.exists());
        assertEquals("song.mp3", rowName(music, R.id.rvMusicList, 0));

        // Unhide must put the song back at its original path in Music.
        choose(music, R.id.rvMusicList, 0, 0);
        assertTrue(song.exists());
        assertEquals(View.VISIBLE, music.findViewById(R.id.tvMessage).getVisibility());
    }

    @Test
    public void hidesAndDeletesFilesOfAnyType() throws Exception {
        Activity files = openFromHome(R.id.tvFiles);
        File report = makeFile("Documents", "report.pdf");
        click(files, R.id.fab);
        assertEquals("*/*", answer(files, Activity.RESULT_OK, Uri.fromFile(report)).getType());
        assertFalse(report.exists());
        ImageView icon = row(files, R.id.rvFileList, 0).itemView.findViewById(R.id.ivCategoryIcon);
        // A PDF row shows the generic icn_files drawable, read from the shadow's resource id.
        assertEquals(R.drawable.icn_files, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Delete removes the hidden copy without restoring the original.
        choose(files, R.id.rvFileList, 0, 1);
        assertEquals(0, hidden(StoragePaths.hiddenFileDir).length);
        assertFalse(report.exists());
    }
}
