/*
 * Checks that FileHider.getPath turns three kinds of picked Uri into file paths: an
 * external-storage document, a media document answered by VaultScreensTest's media store, and a
 * plain file Uri.
 */
package com.calculator.photovault.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import com.calculator.photovault.activity.VaultScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileHiderTest {

    /**
     * Registers a documents provider for the authority, because DocumentsContract.isDocumentUri
     * accepts a Uri only when the package manager lists its authority under PROVIDER_INTERFACE.
     */
    private static Uri document(String authority, String id) {
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = authority;
        info.providerInfo.packageName = "other.app";
        info.providerInfo.name = "other.app.Documents";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
        return DocumentsContract.buildDocumentUri(authority, id);
    }

    @Test
    public void getPathReadsEachKindOfPickedUri() {
        Context context = RuntimeEnvironment.getApplication();
        // The id primary:Movies/a.mp4 names a path under the primary external storage.
        assertEquals(Environment.getExternalStorageDirectory() + "/Movies/a.mp4",
                FileHider.getPath(context, document("com.android.externalstorage.documents", "primary:Movies/a.mp4")));

        // Registered under media, the media store's authority, so the lookup for id video:7
        // reaches MediaStoreProvider and gets path back.
        Robolectric.buildContentProvider(VaultScreensTest.MediaStoreProvider.class).create("media");
        VaultScreensTest.MediaStoreProvider.path = "/sdcard/Movies/b.mp4";
        assertEquals("/sdcard/Movies/b.mp4",
                FileHider.getPath(context, document("com.android.providers.media.documents", "video:7")));
        // A file Uri needs no provider: its own path is the answer.
        assertEquals("/sdcard/c.mp3", FileHider.getPath(context, Uri.parse("file:///sdcard/c.mp3")));
    }
}
