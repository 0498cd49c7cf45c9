package app.reader.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The reader's banner slot at the end of the verse list. Nothing in this version loads an ad into
 * it, so it stays empty.
 */
public final class AdContainerView extends FrameLayout {
    public AdContainerView(Context context) {
        super(context);
    }
}
