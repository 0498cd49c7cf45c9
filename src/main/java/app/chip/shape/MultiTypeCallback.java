/*
 * Acts as one callback object for many unrelated interfaces, with the int type chosen at
 * construction deciding what the shared methods do. accept makes a binder call to an app-set
 * service when type is 15; otherwise it requests a location through the best call the client
 * supports. selectModule and get also branch on type. The remaining methods ignore type: they read
 * font fields, summarize text preferences, fetch package signatures, rebuild component lists or
 * return fixed defaults. Failures in accept and fail are rethrown unchecked through sneakyThrow.
 */
package app.chip.shape;

import app.callbacks.MultiFactory;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import cd.ClientCall;

import com.google.android.gms.common.internal.f_2;
import com.google.android.gms.internal.ads.l0_2;
import com.google.android.gms.internal.ads.p5_2;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.components.ComponentRegistrar;

import d2.PreferenceCallback;
import d2.StringRes;

import d9.ExecutorHolder;

import dd.ParcelWriter;

import ea.ModuleVersionPolicy;
import ea.ModuleVersions;

import app.sets.AppSetClient;
import app.sets.AppSetOptions;
import app.sets.BinderWrapper;
import app.sets.CallbackStub;

import h1.FailureException;
import h1.FailureHandler;

import id.SettingsData;
import id.SettingsParser;

import k2.EventDispatcher;

import k9.StoreConfig;

import la.LocationClient;
import la.LocationServiceProxy;

import m9.WallClock;

import oa.LocationQuery;

import sd.TimeProvider;

import t0.FontEntry;

import u9.Feature;

import uc.ComponentSpec;

import w9.ProgressListener;

import wa.ResultTask;
import wa.Task;
import wa.TaskContinuation;

import wg.TaskUtils;

import ze.Provider2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MultiTypeCallback implements TaskContinuation, ClientCall, PreferenceCallback, Provider2, ModuleVersionPolicy,
        ProgressListener, FailureHandler, SettingsParser, EventDispatcher,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public static MultiTypeCallback INSTANCE;
    /**
     * Shared instance with type 24, which falls to the default branch of every type switch, so
     * accept treats its arguments as a location client and get returns a new WallClock(1).
     */
    public static final MultiTypeCallback DEFAULT = new MultiTypeCallback(24);
    public final int type;

    /**
     * The value picks the branch in accept, selectModule and get; any value not matched there
     * takes the default branch.
     */
    public MultiTypeCallback(int i) {
        this.type = i;
    }

    /**
     * The options are not read; the instance is fixed to type 15, the app-set branch of accept.
     */
    public MultiTypeCallback(AppSetOptions options) {
        this.type = 15;
    }

    // Default settings, valid for one hour from now.
    public static SettingsData createDefaultConfig(TimeProvider timeProvider) {
        androidx.work.o_2 sessionLimits = new androidx.work.o_2(8, 15);
        p5_2 features = new p5_2(true, false, false);
        // The start time comes from System.currentTimeMillis, not from timeProvider, which is
        // never read, so each call gives a new expiry.
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new SettingsData(expiresAt, sessionLimits, features, 10.0, 1.2, 60);
    }

    @Override
    public void start() {
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Any throwable, including a checked exception from transact, leaves through sneakyThrow
        // without being wrapped.
        try {
            switch (type) {
                case 15: {
                    // App-set branch: obj must be the client and obj2 the task that the callback
                    // completes; any other type throws ClassCastException.
                    f_2 client = (AppSetClient) obj;
                    ResultTask resultTask = (ResultTask) obj2;
                    BinderWrapper service = (BinderWrapper) client.getService();
                    // The callback stub carries the task, so the result arrives through the binder
                    // callback rather than from the reply parcel.
                    CallbackStub callback = new CallbackStub(resultTask, 0);
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
                    data.writeInt(1);
                    // Writes an empty object: the header is opened and at once closed, so no
                    // fields follow it.
                    ParcelWriter.endObject(ParcelWriter.beginObject(20293, data), data);
                    data.writeStrongBinder(callback);
                    Parcel reply = Parcel.obtain();
                    // Both parcels are recycled whether transact succeeds or throws; readException
                    // rethrows an error that the remote side wrote into the reply.
                    try {
                        service.remote.transact(1, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    return;
                }
                default: {
                    ResultTask resultTask = (ResultTask) obj2;
                    f_2 client = (LocationClient) obj;
                    // One request object is built up front and used by whichever of the two
                    // callback-based calls is chosen; the synchronous fallback does not send it.
                    Parcelable request = new LocationQuery(Long.MAX_VALUE, 0, false, null);
                    // Features are checked in order of preference: callback updates first, then
                    // last location with request, then the plain synchronous call. A null feature
                    // array skips straight to the next check.
                    Feature[] availableFeatures = client.getAvailableFeatures();
                    Parcelable noLocation = null;
                    if (availableFeatures != null) {
                        Feature feature = null;
                        for (Feature candidate : availableFeatures) {
                            if ("location_updates_with_callback".equals(candidate.name)) {
                                feature = candidate;
                                break;
                            }
                        }
                        // A matching feature with version 0 counts as unavailable, the same as a
                        // missing one.
                        if (feature != null && feature.getVersion() >= 1L) {
                            LocationServiceProxy service = (LocationServiceProxy) client.getService();
                            CallbackStub callback = new CallbackStub(resultTask, 1);
                            Parcel data = Parcel.obtain();
                            data.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService");
                            data.writeInt(1);
                            request.writeToParcel(data, 0);
                            // After the request comes a nested object: field 1 holds 4, field 2 a
                            // null binder, field 3 the callback, and fields 4 and 6 are null.
                            data.writeInt(1);
                            int header = ParcelWriter.beginObject(20293, data);
                            ParcelWriter.writeHeader(data, 1, 4);
                            data.writeInt(4);
                            ParcelWriter.writeBinder(data, 2, null);
                            ParcelWriter.writeBinder(data, 3, callback);
                            ParcelWriter.writeParcelable(data, 4, null, 0);
                            ParcelWriter.writeString(data, 6, null);
                            ParcelWriter.endObject(header, data);
                            // The task is not completed here; the callback stub holds it for the
                            // remote side to complete.
                            service.send(90, data);
                            return;
                        }
                    }
                    Feature[] availableFeatures1 = client.getAvailableFeatures();
                    if (availableFeatures1 != null) {
                        Feature feature = null;
                        for (Feature candidate : availableFeatures1) {
                            if ("get_last_location_with_request".equals(candidate.name)) {
                                feature = candidate;
                                break;
                            }
                        }
                        if (feature != null && feature.getVersion() >= 1L) {
                            LocationServiceProxy service = (LocationServiceProxy) client.getService();
                            CallbackStub callback = new CallbackStub(resultTask, 1);
                            Parcel data = Parcel.obtain();
                            data.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService");
                            data.writeInt(1);
                            request.writeToParcel(data, 0);
                            data.writeStrongBinder(callback);
                            // This second path sends only the request and the callback binder,
                            // under code 82.
                            service.send(82, data);
                            return;
                        }
                    }
                    // Fallback: synchronous last-location call.
                    LocationServiceProxy service = (LocationServiceProxy) client.getService();
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService");
                    Parcel reply = Parcel.obtain();
                    // The reply parcel is kept on success because the Location is read from it
                    // afterwards; here it is recycled only if a RuntimeException escapes transact
                    // or readException.
                    try {
                        service.remote.transact(7, data, reply, 0);
                        reply.readException();
                    } catch (RuntimeException e) {
                        reply.recycle();
                        throw e;
                    } finally {
                        data.recycle();
                    }
                    Parcelable.Creator<Location> creator = Location.CREATOR;
                    // A leading int of 0 means no location, so the task is completed with null;
                    // otherwise the Location is unpacked from the reply.
                    Location location = (Location) (reply.readInt() != 0
                            ? (Parcelable) creator.createFromParcel(reply) : noLocation);
                    reply.recycle();
                    resultTask.setResult(location);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw is never reached; it only gives the catch
            // block an ending that Java's flow rules accept.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void onEvent(String str, long j) {
    }

    @Override
    public l0_2 selectModule(Context context, String moduleId, ModuleVersions versions) {
        // Fills result with local version a, remote version b and a choice c of 1 or -1, following
        // the rule of the current type.
        switch (type) {
            // Type 11 prefers any nonzero remote version: c becomes 1 and the local version is
            // never queried. Only when remote is 0 is local read, giving c = -1 if it is nonzero.
            // With both 0, c keeps whatever a new l0_2 holds.
            case 11: {
                l0_2 result = new l0_2();
                if ((result.b = versions.getRemoteVersion(context, moduleId, true)) != 0) {
                    result.c = 1;
                } else if ((result.a = versions.getLocalVersion(context, moduleId)) != 0) {
                    result.c = -1;
                }
                return result;
            }
            default: {
                l0_2 result = new l0_2();
                // Both versions are always read here. Example: local 3 and remote 5 give c = 1;
                // local 5 and remote 5 give c = -1; both 0 give c = 0.
                result.a = versions.getLocalVersion(context, moduleId);
                int remote = versions.getRemoteVersion(context, moduleId, true);
                result.b = remote;
                int local = result.a;
                if (local == 0 && remote == 0) {
                    result.c = 0;
                    return result;
                }
                // -1 when the local version is at least the remote one, else 1.
                result.c = local >= remote ? -1 : 1;
                return result;
            }
        }
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // Assumes the preference is an EditTextPreference. Null or empty text shows the not-set
        // string resource instead of a blank summary.
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        if (TextUtils.isEmpty(editTextPreference.mText)) {
            return editTextPreference.mContext.getString(StringRes.not_set);
        }
        return editTextPreference.mText;
    }

    @Override
    public void onNotify(int i, Serializable serializable) {
    }

    @Override
    public Object fail(FailureException exception) {
        // Rethrows the given exception unchecked, so the method never returns a value.
        try {
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object get() {
        // Type 10 creates a new single-thread executor on each call, so repeated calls do not
        // share a thread; type 22 returns a shared constant.
        switch (type) {
            case 10:
                return new ExecutorHolder(0, Executors.newSingleThreadExecutor());
            case 21:
                return "com.google.android.datatransport.events";
            case 22:
                return StoreConfig.DEFAULT;
            default:
                return new WallClock(1);
        }
    }

    @Override
    public SettingsData parseConfig(TimeProvider timeProvider, JSONObject jSONObject) {
        // The JSON is ignored; every parse yields the same defaults, with an expiry measured from
        // the current time.
        return createDefaultConfig(timeProvider);
    }

    public Signature[] with(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES, so the returned package info carries its
        // signing signatures; an unknown package name throws NameNotFoundException.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    public int getIndex(Object obj) {
        // obj must be a FontEntry; this reads its weight, and isFlagSet below reads its italic
        // flag.
        return ((FontEntry) obj).weight;
    }

    public boolean isFlagSet(Object obj) {
        return ((FontEntry) obj).italic;
    }

    // Wraps every named component so that its creation goes through a named factory.
    public List wrapComponents(ComponentRegistrar registrar) {
        // Order is kept: each component lands at the same index, named ones rebuilt and unnamed
        // ones added unchanged.
        ArrayList list = new ArrayList<>();
        for (ComponentSpec component : (List<ComponentSpec>) registrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                // The rebuilt spec copies the name, interfaces, dependencies, instantiation, type
                // and events, but swaps the factory for a MultiFactory holding the name and the
                // original component.
                MultiFactory factory = new MultiFactory(name, 19, component);
                int componentType = component.type;
                Set events = component.events;
                Set interfaces = component.interfaces;
                Set dependencies = component.dependencies;
                int instantiation = component.instantiation;
                component = new ComponentSpec(name, interfaces, dependencies, instantiation, componentType, factory, events);
            }
            list.add(component);
        }
        return list;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        // The message is built but not logged.
        "Failed to load and cache a form, error=".concat(String.valueOf(formError.getMessage()));
    }

    @Override
    public Task convert(Object obj) {
        // Ignores its input and returns the task TaskUtils.forValue builds from Boolean.TRUE.
        return TaskUtils.forValue(Boolean.TRUE);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
