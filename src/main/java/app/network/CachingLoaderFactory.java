/*
 * Creates one ActivityHost when the factory is built and hands it to every kind 0 CachingLoader it
 * creates, so all loaders from one factory share one cache. The context and hostInfo are ignored.
 */
package app.network;

import android.content.Context;

import requests.ActivityHost;
import requests.DialogClickListener;
import requests.DialogDismissListener;
import requests.HostInfo;

public final class CachingLoaderFactory implements DialogClickListener {
    public final ActivityHost cache;

    public CachingLoaderFactory() {
        this.cache = new ActivityHost();
    }

    @Override
    public final DialogDismissListener createLoader(Context context, HostInfo hostInfo) {
        return new CachingLoader(0, this.cache);
    }
}
