/*
 * Holds in final fields a request key, its parameter map, a listener and an r3_2 config; getConfig
 * only returns the stored config.
 */
package app.measurement;

import java.util.Map;

import com.google.android.gms.internal.measurement.r3_2;

public final class RequestData
{
    public final String key;
    public final Map params;
    public final RequestListener listener;
    public final r3_2 config;

    public RequestData(final String key, final Map params, final RequestListener listener, final r3_2 config) {
        this.key = key;
        this.params = params;
        this.listener = listener;
        this.config = config;
    }

    public final r3_2 getConfig() {
        return this.config;
    }
}
