/*
 * Turns a request into a ConsentCallback. Kind 0 shares RequestKey instances through a cache keyed
 * by pooled lookup keys. Any other kind wraps a URL in a RequestKey and passes it to the wrapped
 * loader, which ends up in the kind 0 path when that loader is a kind 0 CachingLoader.
 */
package app.network;

import java.net.URL;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;

import requests.ActivityHost;
import requests.CacheState;
import requests.DialogDismissListener;
import requests.PooledKey;
import requests.RequestKey;

import results.ConsentCallback;
import results.ResultWrapper;

public final class CachingLoader implements DialogDismissListener {
    public final int kind;
    public final Object source;

    public CachingLoader(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final ConsentCallback load(int width, int height, Object request) {
        // In kind 0, width and height are ignored and both key dimensions are set to 0, so
        // requests of every size share one cache entry.
        switch (this.kind) {
            case 0: {
                RequestKey requestKey = (RequestKey) request;
                ActivityHost cache = (ActivityHost) this.source;
                // With no cache, the request is wrapped and returned as it is.
                if (cache != null) {
                    ArrayDeque pool = PooledKey.POOL;
                    PooledKey key = (PooledKey) pool.poll();
                    if (key == null) {
                        key = new PooledKey();
                    }
                    key.request = requestKey;
                    key.height = 0;
                    key.width = 0;
                    CacheState state = (CacheState) cache.store;
                    Object existing = ((LinkedHashMap) state.E).get(key);
                    // The lookup key goes back to the pool right after the get, so it can be
                    // reused by later lookups.
                    pool.offer(key);
                    RequestKey cached = (RequestKey) existing;
                    if (cached == null) {
                        // On a miss, the key to store is polled after the lookup key was returned.
                        // It may therefore be that same instance, which from then on is kept by
                        // the map.
                        PooledKey newKey = (PooledKey) pool.poll();
                        if (newKey == null) {
                            newKey = new PooledKey();
                        }
                        newKey.request = requestKey;
                        newKey.height = 0;
                        newKey.width = 0;
                        state.c(newKey, requestKey);
                    } else {
                        // On a hit, the cached RequestKey replaces the caller's, so equal requests
                        // get the same instance.
                        requestKey = cached;
                    }
                }
                return new ResultWrapper(requestKey);
            }
            default: {
                URL url = (URL) request;
                RequestKey key = new RequestKey(url);
                return ((DialogDismissListener) this.source).load(width, height, key);
            }
        }
    }
}
