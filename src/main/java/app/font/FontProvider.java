/*
 * Source of the four font objects: primary, secondary, tertiary and fallback.
 */
package app.font;

import app.codec.Decoder;
import app.codec.ResultEncoder;
import app.codec.SourceEncoder;

public interface FontProvider
{
    Decoder getPrimaryFont();

    SourceEncoder getSecondaryFont();

    ResultEncoder getTertiaryFont();

    Decoder getFallbackFont();
}
