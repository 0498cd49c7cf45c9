/*
 * Fixed RenderContext built from a settings source, a text style and a FontProvider. Settings and
 * text style are returned as stored. Each font getter asks the provider again on every call, so
 * whatever the provider returns at that moment, null included, is passed straight through.
 */
package app.font;

import app.model.ModelSource;
import transcode.Transcoder;

import app.codec.Decoder;
import app.codec.ResultEncoder;
import app.codec.SourceEncoder;

public final class DefaultRenderContext implements RenderContext
{
    public final ModelSource settings;
    public final Transcoder textStyle;
    public final FontProvider fonts;

    public DefaultRenderContext(ModelSource settings, Transcoder textStyle, FontProvider fonts) {
        this.settings = settings;
        this.textStyle = textStyle;
        this.fonts = fonts;
    }

    @Override
    public Decoder getPrimaryFont() {
        return fonts.getPrimaryFont();
    }

    @Override
    public SourceEncoder getSecondaryFont() {
        return fonts.getSecondaryFont();
    }

    @Override
    public Transcoder getTextStyle() {
        return textStyle;
    }

    @Override
    public ModelSource getSettings() {
        return settings;
    }

    @Override
    public ResultEncoder getTertiaryFont() {
        return fonts.getTertiaryFont();
    }

    @Override
    public Decoder getFallbackFont() {
        return fonts.getFallbackFont();
    }
}
