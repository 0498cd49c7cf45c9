/*
 * Builds a single ImageDecoder from the bitmap decoder of one LoadConfig and the GIF decoder of
 * another, and exposes it through the FontProvider getters. The decoder is returned directly and
 * also wrapped in a FileStreamFetcher through a ProviderAdapter. All four getters return objects
 * that the constructor creates once.
 */
package app.image;

import com.google.android.gms.internal.ads.vd0;

import app.cache.LoadConfig;
import app.codec.Encoder;
import app.codec.ResourceDecoder;
import app.codec.ResourceEncoder;
import app.ui.bindings.ServiceHolder;
import fileloader.FileStreamFetcher;
import app.font.FontProvider;
import app.gif.GifResourceDecoder;
import app.gif.GifResourceEncoder;
import app.measurement.ProviderAdapter;
import app.model.StreamEncoder;
import app.pool.BitmapPool;

public final class ImageLoaderFactory implements FontProvider {

    public final FileStreamFetcher loader;
    public final ImageDecoder decoder;

    public final ServiceHolder pool;
    public final Encoder resourcePool;

    public ImageLoaderFactory(LoadConfig bitmapConfig, LoadConfig gifConfig, BitmapPool bitmapPool) {
        // The casts throw ClassCastException when a config holds a decoder or encoder of another
        // type.
        this.decoder = new ImageDecoder((vd0) bitmapConfig.bitmapDecoder, (GifResourceDecoder) gifConfig.gifDecoder, bitmapPool);
        this.loader = new FileStreamFetcher(new ProviderAdapter(decoder));
        this.pool = new ServiceHolder(bitmapConfig.encoder, 20, (GifResourceEncoder) gifConfig.encoder);
        this.resourcePool = (StreamEncoder) bitmapConfig.sourceEncoder;
    }

    /**
     * Returns the fetcher-wrapped decoder. getFallbackFont returns the same ImageDecoder without
     * the wrapper.
     */
    @Override
    public ResourceDecoder getPrimaryFont() {
        return loader;
    }

    @Override
    public Encoder getSecondaryFont() {
        return resourcePool;
    }

    @Override
    public ResourceEncoder getTertiaryFont() {
        return pool;
    }

    @Override
    public ResourceDecoder getFallbackFont() {
        return decoder;
    }
}
