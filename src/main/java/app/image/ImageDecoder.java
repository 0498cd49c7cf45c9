/*
 * Decodes an image source into an ImageResource that holds either an animated GIF or a bitmap, and
 * returns it as a Resource. decode borrows a byte buffer from the shared ByteArrayPool, hands it
 * to decodeStream and gives it back in a finally block. When the config carries an input stream,
 * decodeStream reads the image type from the stream's header, rewinds the stream and tries the GIF
 * decoder first. GIF decoding that returns null, and any other type, go to the bitmap decoder. A
 * config without a stream goes straight to the bitmap decoder.
 */
package app.image;

import java.io.IOException;

import app.cache.BitmapResource;
import app.cache.ImageHeaderParser;
import app.cache.ImageType;
import app.cache.MarkableInputStream;
import app.codec.ResourceDecoder;
import app.engine.Resource;
import app.gif.GifDrawable;
import app.model.ExperimentConfig;
import app.pool.BitmapPool;
import app.util.ByteArrayPool;

public final class ImageDecoder implements ResourceDecoder {

    /**
     * Filled by getId on its first call and reused after that.
     */
    public String id;

    public final ResourceDecoder bitmapDecoder;
    public final ResourceDecoder gifDecoder;
    public final BitmapPool bitmapPool;

    public ImageDecoder(ResourceDecoder bitmapDecoder, ResourceDecoder gifDecoder, BitmapPool bitmapPool) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
    }

    public ImageResource decodeStream(ExperimentConfig config, int width, int height, byte[] bytes) throws IOException {
        if(config.inputStream != null) {
            // Marked so the stream can be reset after its image type has been read
            MarkableInputStream stream = new MarkableInputStream(config.inputStream, bytes);
            // The header parser must read no more than 2048 bytes, or reset cannot rewind the
            // stream to the start for the decoder that reads it next.
            stream.mark(2048);
            ImageType format = new ImageHeaderParser(stream).getType();
            stream.reset();
            if(format == ImageType.GIF) {
                Resource gifResource = gifDecoder.decode(width, height, stream);
                if(gifResource != null) {
                    GifDrawable gif = (GifDrawable) gifResource.get();
                    // A GIF with more than one frame stays animated. A GIF with one frame (or
                    // zero) is rewrapped as a plain bitmap of its first frame, backed by the
                    // bitmap pool.
                    if(gif.frameLoader.header.frameCount > 1) {
                        return new ImageResource(null, gifResource);
                    } else {
                        BitmapResource wrapped = new BitmapResource(gif.state.firstFrame, bitmapPool);
                        return new ImageResource(wrapped, null);
                    }
                }
            }
            // Reached when the type is not GIF or the GIF decoder returned null. The rewound
            // stream goes into a new config that keeps the original file descriptor, so the bitmap
            // decoder reads from the start of the image.
            Resource bitmapResource = bitmapDecoder.decode(width, height, new ExperimentConfig(stream, config.fileDescriptor));
            if(bitmapResource != null) {
                return new ImageResource(bitmapResource, null);
            }
        } else {
            Resource bitmapResource = bitmapDecoder.decode(width, height, config);
            if(bitmapResource != null) {
                return new ImageResource(bitmapResource, null);
            }
        }
        // Null means neither decoder produced a resource, and decode then returns null as well.
        return null;
    }

    @Override
    public Resource decode(int width, int height, Object source) throws IOException {
        ExperimentConfig config = (ExperimentConfig) source;
        ByteArrayPool pool = ByteArrayPool.instance;
        byte[] bytes = pool.getBytes();
        ImageResource resource;
        try {
            resource = decodeStream(config, width, height, bytes);
        } finally {
            // The buffer goes back to the pool even when decoding throws, so no code may keep a
            // reference to it after this point.
            pool.releaseBytes(bytes);
        }
        return resource != null ? new ImageResourceWrapper(resource) : null;
    }

    @Override
    public String getId() {
        if(id == null) {
            // The GIF decoder's id followed by the bitmap decoder's id. The result is computed
            // once and cached in id.
            id = gifDecoder.getId() + bitmapDecoder.getId();
        }
        return id;
    }
}
