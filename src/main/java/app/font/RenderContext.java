/*
 * FontProvider that also supplies a text style and settings.
 */
package app.font;

import app.model.ModelSource;
import transcode.Transcoder;

public interface RenderContext extends FontProvider
{
    Transcoder getTextStyle();

    ModelSource getSettings();
}
