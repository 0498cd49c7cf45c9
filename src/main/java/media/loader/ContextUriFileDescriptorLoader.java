/*
 * ContextLoader with no behavior of its own; the context, the wrapped loader and the int all go
 * straight to the superclass.
 */
package media.loader;

import android.content.Context;

import loading.ContextLoader;
import loading.Loader;

public final class ContextUriFileDescriptorLoader extends ContextLoader {
    public ContextUriFileDescriptorLoader(Context context, Loader loader, int i) {
        super(context, loader, i);
    }
}
