package com.calculator.photovault.activity;

import com.calculator.photovault.config.StoragePaths;

/**
 * The images screen's job for files of any type, in the hidden file folder.
 */
public class FilesActivity extends ImagesActivity {

    public FilesActivity() {
        hiddenDir = StoragePaths.hiddenFileDir;
        mimeType = "*/*";
    }
}
