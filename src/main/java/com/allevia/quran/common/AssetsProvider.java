/*
 * Content provider that only serves asset files. openAssetFile maps the URI path to an asset and
 * returns its descriptor. Query, type and insert return null, and delete and update report zero
 * rows.
 */
package com.allevia.quran.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;

public class AssetsProvider extends ContentProvider {
    @Override
    public final boolean onCreate() {
        return false;
    }

    @Override
    public final Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        return null;
    }

    @Override
    public final String getType(final Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public final int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public final AssetFileDescriptor openAssetFile(final Uri uri, final String mode) {
        final AssetManager assets = getContext().getAssets();
        // The URI's path, without its leading slash, is the asset path.
        final String path = uri.getPath().substring(1);
        AssetFileDescriptor descriptor = null;

        try {
            // A URI path of "/fonts/a.ttf" opens asset "fonts/a.ttf". openFd only works for assets
            // stored uncompressed. A missing or compressed asset throws IOException, which is
            // logged, and null is returned.
            descriptor = assets.openFd(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return descriptor;
    }
}
