/*
 * Holds storage directories as public static strings, built from the external storage root once,
 * when the class is first loaded. The video, image, file and music folders all sit under the
 * hiddenDir path.
 */
package com.calculator.photovault.config;

import android.os.Environment;

public class StoragePaths {
    public static String empty = "";
    public static String hiddenDir = Environment.getExternalStorageDirectory().getPath() + "/.Hidden/";
    public static String hiddenVideoDir = Environment.getExternalStorageDirectory().getPath() + "/.Hidden/video/";
    public static String hiddenImageDir = Environment.getExternalStorageDirectory().getPath() + "/.Hidden/image/";
    public static String hiddenFileDir = Environment.getExternalStorageDirectory().getPath() + "/.Hidden/file/";
    public static String hiddenMusicDir = Environment.getExternalStorageDirectory().getPath() + "/.Hidden/music/";
    public static String captureDir = Environment.getExternalStorageDirectory().getPath() + "/Capture/";
}
