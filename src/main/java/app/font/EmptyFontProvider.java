/*
 * FontProvider whose four getters all return null, so callers must treat every font as absent.
 * EMPTY is a single shared instance, which works because the class holds no state.
 */
package app.font;

import app.codec.Decoder;
import app.codec.ResultEncoder;
import app.codec.SourceEncoder;

public final class EmptyFontProvider implements FontProvider
{
    public static final EmptyFontProvider EMPTY = new EmptyFontProvider();

    @Override
    public Decoder getPrimaryFont() {
        return null;
    }

    @Override
    public SourceEncoder getSecondaryFont() {
        return null;
    }

    @Override
    public ResultEncoder getTertiaryFont() {
        return null;
    }

    @Override
    public Decoder getFallbackFont() {
        return null;
    }
}
