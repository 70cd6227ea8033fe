/*
 * Static helpers shared by the screens, with no state kept between calls: tinting the status bar,
 * hiding the keyboard, making folders, moving a file between folders, resolving a picker Uri to a
 * file path, and sending share or rate intents. The vault screens pair getPath, which turns a
 * picked Uri into a path, with moveFile, which relocates that file.
 */
package com.calculator.photovault.config;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.Calculator.photovault.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers shared by the screens: the status bar, the keyboard, moving files in and out of the
 * hidden folders, and sharing or rating the app.
 */
public class FileHider {

    public static void setupScreen(Activity activity) {
        // setStatusBarColor exists only from API 21, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * With no view (no focus yet), the keyboard is hidden from the activity's own window.
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void createDirectory(String path) {
        new File(path).mkdirs();
    }

    /**
     * Moves folder + name into toFolder, made if missing, keeping its name. Where a rename cannot
     * move it (another file system), it is copied and the original deleted.
     */
    public static void moveFile(String folder, String name, String toFolder) {
        File source = new File(folder, name);
        File directory = new File(toFolder);
        // mkdirs makes any missing parents and returns false, without throwing, when the folder
        // already exists.
        directory.mkdirs();
        File target = new File(directory, name);
        // renameTo returns false rather than throwing when it cannot move the file, such as across
        // file systems, and that false is what sends the move to the copy below.
        if (source.renameTo(target)) {
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file, and only the bytes actually read are written, e.g. a
            // 10000-byte file goes out as 8192 then 1808 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here keeps the source whenever the copy fails.
            return;
        }
        // The source is deleted only after both streams are closed and the copy has finished.
        source.delete();
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void rateApp(Context context) {
        // The market scheme opens the store app; with no app to handle it, startActivity throws
        // ActivityNotFoundException and the web page is opened instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * The file path of a Uri that the document picker returns: external-storage and media
     * documents, plain content Uris through their _data column, and file Uris.
     */
    public static String getPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // Document Uris exist from KitKat; their id is split on the colon, e.g. a media id
            // "image:42" gives split[0] "image" and split[1] "42".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // For external storage the part after the colon is a path under the storage root,
                // e.g. "primary:DCIM/a.jpg" becomes the root plus "/DCIM/a.jpg"; the volume name
                // before the colon is not used.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri = MediaStore.Files.getContentUri("external");
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The number after the colon is the row id in the chosen table, so appending it
                // gives that item's content Uri, whose _data column holds the path.
                return getDataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
            }
            // Document providers other than these two give null, which the caller treats as
            // nothing to move.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result gives null; the finally block closes the cursor on both paths.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
