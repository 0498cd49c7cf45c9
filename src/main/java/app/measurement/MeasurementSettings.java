/*
 * Collects measurement start-up settings from an optional u0_2, keeping the application context
 * rather than the context passed in.
 */
package app.measurement;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.u0_2;

public final class MeasurementSettings {
    public final Long timeoutMillis;
    public u0_2 initParams;
    public Boolean dataCollectionDefault;
    public long creationTime;
    public boolean enabled;
    public String appVersion;
    public final Context context;

    public MeasurementSettings(Context context, u0_2 params, Long timeoutMillis) {
        this.enabled = true;
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
        this.timeoutMillis = timeoutMillis;
        // Without params, enabled stays true, creationTime 0, and appVersion and
        // dataCollectionDefault null. With params but no bundle in F, dataCollectionDefault stays
        // null; a bundle lacking the dataCollectionDefaultEnabled key gives true.
        if (params != null) {
            this.initParams = params;
            this.enabled = params.E;
            this.creationTime = params.D;
            this.appVersion = params.G;
            BaseBundle bundle = params.F;
            if (bundle != null) {
                this.dataCollectionDefault = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
