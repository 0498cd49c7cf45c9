/*
 * Supplies the decoders and encoders for file data. Each instance creates its own MultiTypeFactory
 * decoder with argument 14 and MultiTypeEncoder with argument 8, and returns the NullEncoder
 * pass-through result encoder. The shared decoder, built with argument 15, is created once when
 * the class loads and is returned by every instance.
 */
package fileloader;

import codec.Decoder;
import codec.ResultEncoder;
import codec.StreamEncoder;

import app.codec.NullEncoder;

import encoding.MultiTypeEncoder;

import app.measurement.MultiTypeFactory;

import app.font.FontProvider;

public final class FileDataRegistry implements FontProvider {
    /**
     * Static, so getSharedDecoder hands the same object to all callers across instances.
     */
    public static final MultiTypeFactory sharedDecoder;
    public final MultiTypeFactory fileDecoder;
    public final MultiTypeEncoder streamFactory;

    public FileDataRegistry() {
        this.fileDecoder = new MultiTypeFactory(14);
        this.streamFactory = new MultiTypeEncoder(8);
    }

    @Override
    public final Decoder getFileDecoder() {
        return this.fileDecoder;
    }

    @Override
    public final StreamEncoder getStreamEncoder() {
        return this.streamFactory;
    }

    @Override
    public final ResultEncoder getResultEncoder() {
        return NullEncoder.PASS_THROUGH;
    }

    @Override
    public final Decoder getSharedDecoder() {
        return sharedDecoder;
    }

    static {
        // Built in the static initializer, so it exists before any constructor runs and is never
        // replaced.
        MultiTypeFactory multiTypeFactory = new MultiTypeFactory(15);
        sharedDecoder = multiTypeFactory;
    }
}
