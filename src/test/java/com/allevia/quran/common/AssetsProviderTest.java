/*
 * Reads an asset through the app's content provider and compares its bytes with the copy that
 * AssetManager opens directly. It then checks that a path naming no asset gives a null descriptor
 * rather than an exception.
 */
package com.allevia.quran.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** The assets provider serves an asset file (one stored uncompressed) under its authority, the URI's path naming it; a missing one gives none. */
@RunWith(RobolectricTestRunner.class)
public class AssetsProviderTest {

    @Test
    public void servesAnAssetByItsPath() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        byte[] served;
        // The authority selects the provider and the URI path names the asset; "r" opens it
        // read-only, and try-with-resources closes both the descriptor and the stream.
        try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(Uri.parse("content://com.allevia.ghamdi.provider/salle.mp3"), "r");
             InputStream in = file.createInputStream()) {
            served = in.readAllBytes();
        }
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("salle.mp3")) {
            assertArrayEquals(asset.readAllBytes(), served);
        }
        // A missing asset is reported as null, which is what this assertion requires.
        assertNull(resolver.openAssetFileDescriptor(Uri.parse("content://com.allevia.ghamdi.provider/none.mp3"), "r"));
    }
}
