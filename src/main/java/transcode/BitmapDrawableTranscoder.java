/*
 * Transcoder that takes the Bitmap held by the input resource and wraps it in f_2, then in g_2
 * together with the stored Resources. It returns the result as an h_2 bound to the given a_2 pool.
 * getId returns one fixed string.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;

import n4.j;

import o4.a_2;

import app.cache.f_2;
import app.cache.g_2;
import app.cache.h_2;

public final class BitmapDrawableTranscoder implements Transcoder {
    public final Resources resources;
    public final a_2 bitmapPool;

    public BitmapDrawableTranscoder(Resources resources, a_2 bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final j transcode(j toTranscode) {
        // The input must hold a Bitmap, or this cast throws ClassCastException.
        Bitmap bitmap = (Bitmap) toTranscode.get();
        g_2 drawable =
                new g_2(resources, new f_2(bitmap));

        return new h_2(drawable, bitmapPool);
    }

    @Override
    public final String getId() {
        return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
