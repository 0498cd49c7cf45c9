/*
 * DelegatingLoader adding no behavior; the wrapped loader and the int pass to the superclass.
 */
package media.loader;

import loading.DelegatingLoader;
import loading.Loader;

public final class UriFileDescriptorLoader extends DelegatingLoader {
    public UriFileDescriptorLoader(Loader loader, int i) {
        super(loader, i);
    }
}
