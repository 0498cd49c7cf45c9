/*
 * Transcoder that unwraps an a_2 from the input resource and passes its field b to the wrapped
 * BitmapDrawableTranscoder. When b is null, it returns field a unchanged. getId returns one fixed
 * string.
 */
package transcode;

import n4.j;

import app.image.a_2;

public final class GifBitmapWrapperTranscoder implements Transcoder {
    public final Transcoder transcoder;

    public GifBitmapWrapperTranscoder(BitmapDrawableTranscoder bitmapDrawableTranscoder) {
        this.transcoder = bitmapDrawableTranscoder;
    }

    @Override
    public final j transcode(j toTranscode) {
        // The input must hold an a_2, or this cast throws ClassCastException.
        a_2 gifBitmap = (a_2) toTranscode.get();
        j bitmapResource = gifBitmap.b;

        // Transcode the bitmap resource if there is one, otherwise return the other resource.
        if (bitmapResource != null) {
            return transcoder.transcode(bitmapResource);
        } else {
            return gifBitmap.a;
        }
    }

    @Override
    public final String getId() {
        return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
