/*
 * One shared instance wraps a keyed cache built with 20, and getCached looks entries up by string
 * key.
 */
package app.core;

import com.google.android.gms.internal.ads.r5_2;

import app.resource.CachedResource;

public final class ResourceCache {
    public static final ResourceCache instance = new ResourceCache();
    public final r5_2 cache = new r5_2(20);

    public final CachedResource getCached(String str) {
        // A null key returns null at once and never reaches the cache.
        if (str == null) {
            return null;
        }
        return (CachedResource) this.cache.b(str);
    }
}
