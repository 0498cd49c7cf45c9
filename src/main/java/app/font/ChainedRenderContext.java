/*
 * Wraps another RenderContext and forwards every getter to it, with two exceptions: a non-null
 * secondaryFontOverride replaces the secondary font, and a non-null primaryFontOverride replaces
 * the fallback font. The overrides are public mutable fields read on each call, so setting one
 * takes effect at the next lookup.
 */
package app.font;

import app.codec.Decoder;
import app.codec.ResultEncoder;
import app.codec.SourceEncoder;
import app.model.ModelSource;
import transcode.Transcoder;

// Delegates to another context, with optional overrides
public final class ChainedRenderContext implements RenderContext, Cloneable
{
    public final RenderContext delegate;
    public Decoder primaryFontOverride;
    public SourceEncoder secondaryFontOverride;

    public ChainedRenderContext(DefaultRenderContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public Decoder getPrimaryFont() {
        return delegate.getPrimaryFont();
    }

    @Override
    public SourceEncoder getSecondaryFont() {
        // The field is read once into a local, so the null check and the return see the same
        // value.
        final var font = secondaryFontOverride;
        return font == null? delegate.getSecondaryFont() : font;
    }

    @Override
    public Transcoder getTextStyle() {
        return delegate.getTextStyle();
    }

    @Override
    public ModelSource getSettings() {
        return delegate.getSettings();
    }

    @Override
    public ResultEncoder getTertiaryFont() {
        return delegate.getTertiaryFont();
    }

    @Override
    public Decoder getFallbackFont() {
        final var font = primaryFontOverride;
        return font == null? delegate.getFallbackFont() : font;
    }

    @Override
    public final ChainedRenderContext clone() {
        try {
            // Object.clone makes a shallow copy. The copy shares the same delegate and override
            // objects, but later assignments to the copy's override fields leave the original
            // untouched.
            return (ChainedRenderContext) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
