/*
 * Loads an app's EES config into the parent ConfigManager when its config cache has no entry for
 * an app id. a() looks the id up in the application's store, parses the stored bytes and hands the
 * result to the parent's storeConfig. It then answers with whatever the parent's configCache holds
 * for that id.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.r5_2;
import com.google.android.gms.internal.measurement.d0_2;

import app.ui.bindings.ServiceHolder;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class ConfigCacheLoader
extends r5_2 {
    public final ConfigManager parent;

    public ConfigCacheLoader(ConfigManager configManager) {
        super(20);
        Objects.requireNonNull(configManager);
        this.parent = configManager;
    }

    @Override 
    public final Object a(Object object) {
        String appId = (String)object;
        Preconditions.checkNotEmpty(appId);
        this.parent.ensureInitialized();
        Preconditions.checkNotEmpty(appId);
        DeferredComponent store = this.parent.application.store;
        RuntimeContext.requireInitialized(store);
        ServiceHolder serviceHolder = store.queryConfig(appId);
        // With no stored row for this id, nothing is parsed or stored and the result is null.
        if (serviceHolder == null) {
            return null;
        }
        Logger2 logger = ((AppHost)this.parent.host).logger;
        AppHost.checkInitialized(logger);
        logger.debugLog.logValue(appId, "Populate EES config from database on cache miss. appId");
        this.parent.storeConfig(appId, this.parent.parseConfig(appId, (byte[])serviceHolder.data));
        r5_2 cache = this.parent.configCache;
        LinkedHashMap map;
        // The map is copied while holding the cache's lock, and the lookup runs on the copy; an id
        // that storeConfig did not put in the cache yields null.
        synchronized (cache) {
            map = new LinkedHashMap<>((LinkedHashMap)cache.H);
        }
        return (d0_2)map.get(appId);
    }
}
