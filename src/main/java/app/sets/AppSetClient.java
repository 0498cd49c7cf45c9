/*
 * Requests an app set ID from Google Play services and returns the outcome as a Task. getResult
 * first checks service availability against a fixed minimum value; on success it builds a call
 * carrying the app set feature and a callback bound to this client, then executes it, otherwise it
 * returns an already-failed task.
 */
package app.sets;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.r02;

import api.ApiClient;
import api.ApiConstants;
import api.NoOptions;
import api.StatusException;
import app.chip.shape.MultiTypeCallback;
import app.measurement.ClientFactory;
import appset.AppSetIdConstants;
import appset.Source;
import calls.SideSheetRunner;
import common.ApiAvailability;
import common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSetClient extends ApiClient implements Source {
    /**
     * Built once in the static block from the name "AppSet.API", a result handler and a client
     * factory, and passed to the superclass by every instance.
     */
    public static final r02 API;
    public final Context context;
    public final ApiAvailability apiAvailability;

    static {
        ClientFactory clientFactory = new ClientFactory(12);
        ConsentResultHandler clientBuilder = new ConsentResultHandler(0);
        API = new r02("AppSet.API", clientBuilder, clientFactory);
    }

    public AppSetClient(Context context, ApiAvailability apiAvailability) {
        super(context, API, ApiConstants.DEFAULT_OPTIONS, NoOptions.DEFAULT);
        this.context = context;
        this.apiAvailability = apiAvailability;
    }

    @Override
    public final Task getResult() {
        // Only a check result of 0 contacts the service; any other value skips the call entirely.
        if (apiAvailability.checkAvailability(context, 212800000) == 0) {
            SideSheetRunner builder = new SideSheetRunner();
            builder.features = new Feature[]{AppSetIdConstants.FEATURE};
            builder.runner = new MultiTypeCallback(this);
            // The built call does not try to resolve failures automatically, so callers receive
            // errors as they are.
            builder.autoResolve = false;
            builder.methodKey = 27601;
            return execute(0, builder.build());

        } else {
            // The failure carries a Status with code 17 and no message, intent or other details.
            return Tasks.forException(new StatusException(new Status(17, null, null, null)));
        }
    }
}
