/*
 * DelegatingLoader adding no behavior; the loader and int go to the superclass.
 */
package media.loader;

import loading.DelegatingLoader;
import loading.Loader;

public final class UriStreamLoader extends DelegatingLoader {
    public UriStreamLoader(Loader loader, int i) {
        super(loader, i);
    }
}
