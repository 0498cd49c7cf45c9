package app.measurement;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import app.callbacks.TaskRunner;
import async.PendingTask;
import async.TaskContinuation;
import binding.AuthorsBinding;
import bitmapstore.BitmapStore;
import breadcrumbs.BreadcrumbOrigin;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import crash.BreadcrumbRelay;
import crash.CrashReporter;
import crash.LogTask;
import decoder.DecoderSession;
import events.EventSink;
import imageutil.ImageUtil;
import provider.QuerySource;
import timepicker.TimeLimits;
import timepicker.TimeValue;
import timepicker.ValueValidator;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method reads target as a different type, so only the methods matching the object passed in,
 * or made by the int constructor, can be called; the others throw ClassCastException.
 *
 * These are the roles of {@link HelperHolder} that nothing in this version constructs: Crashlytics breadcrumbs,
 * instance-id results, the GIF decoder session pool, the time picker validator and the provider
 * query. Left out of the build (README says why); HelperHolder keeps the reciter row action.
 */
public class HelperHolderLeftOut implements FetchCallback, QuerySource, TaskContinuation, com.google.android.gms.common.internal.e_2, BreadcrumbOrigin, EventSink, ValueValidator
{
    public Object target;

    public HelperHolderLeftOut() {
    }

    /**
     * n == 9 makes an empty ArrayDeque used as the DecoderSession pool by obtain and recycleEntry.
     * Any other value makes a PendingTask.
     */
    public HelperHolderLeftOut(final int n) {
        switch (n) {
            case 9: {
                // Reading the table loads the utility class.
                final char[] charTable = ImageUtil.charTable;
                this.target = new ArrayDeque<>(0);
                return;
            }
            default:
                this.target = new PendingTask();
                return;
        }
    }

    /**
     * Builds {"name": s, "parameters": {...}} with one entry per bundle key. For example, s =
     * "open" and a bundle {id=3} give {"name":"open","parameters":{"id":3}}. JSONObject does not
     * keep key order.
     */
    public static String toJsonPayload(final String s, final Bundle bundle) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final JSONObject jsonObject2 = new JSONObject();
        final Iterator<String> iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            jsonObject2.put(key, bundle.get(key));
        }
        jsonObject.put("name", s);
        jsonObject.put("parameters", jsonObject2);
        return jsonObject.toString();
    }

    @Override
    public void attachHandler(final BreadcrumbRelay relay) {
        this.target = relay;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Returns null when no client is set or the remote call fails, so callers must handle null.
     * The selection has one placeholder, which array2 fills.
     */
    @Override
    public Cursor query(final Uri uri, final String[] array, final String[] array2) {
        final ContentProviderClient contentProviderClient = (ContentProviderClient)this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, array, "query = ?", array2, null, null);
        }
        catch (RemoteException ex) {
            return null;
        }
    }

    @Override
    public void onFetchComplete(final String s, final int n, final IOException ex, final byte[] array, final Map map) {
        ((FetchHandler)this.target).handleFetchResult(s, n, ex, array, map);
    }

    @Override
    public void close() {
        final ContentProviderClient contentProviderClient = (ContentProviderClient)this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * The argument becomes the hour; minute and second come from the layout's current value. When
     * J is false, the hour is moved into the current half of the day. If the layout reports 1, 3
     * becomes 15. If it reports 0, 13 becomes 1.
     */
    @Override
    public boolean isValid(final int amOrPm) {
        final RadialPickerLayout radialPickerLayout = (RadialPickerLayout)this.target;
        final TimeValue value = new TimeValue(amOrPm, radialPickerLayout.I.minute, radialPickerLayout.I.second);
        if (!radialPickerLayout.J && radialPickerLayout.getIsCurrentlyAmOrPm() == 1 && value.hour < 12) {
            value.hour = (value.hour + 12) % 24;
        }
        if (!radialPickerLayout.J && radialPickerLayout.getIsCurrentlyAmOrPm() == 0) {
            final int currentHour = value.hour;
            if (currentHour >= 12) {
                value.hour = currentHour % 12;
            }
        }
        return !((TimeLimits)radialPickerLayout.F).isOutOfRange(value, 0);
    }

    /**
     * Events are dropped while no relay is attached, and also when the bundle cannot be turned
     * into JSON.
     */
    @Override
    public void onEvent(final String s, final Bundle bundle) {
        final BreadcrumbRelay relay = (BreadcrumbRelay)this.target;
        if (relay != null) {
            try {
                final StringBuilder sb = new StringBuilder();
                sb.append("$A$:");
                sb.append(toJsonPayload(s, bundle));
                final String string = sb.toString();
                final CrashReporter reporter = relay.reporter;
                // Throws NullPointerException here if the relay has no reporter.
                reporter.getClass();
                // The timestamp is relative to the reporter's startTime, not wall-clock time.
                reporter.worker.queue.submit(new LogTask(reporter, System.currentTimeMillis() - reporter.startTime, string, 0));
            }
            catch (JSONException ex) {}
        }
    }

    /**
     * Reuses a pooled session when one is available, otherwise makes a new one. It is synchronized
     * with recycleEntry on this holder, so both can be called from different threads.
     */
    public synchronized DecoderSession obtain(final ProviderAdapter providerAdapter) {
        final DecoderSession session = (DecoderSession)((ArrayDeque)this.target).poll();
        if (session != null) {
            return session;
        }
        return new DecoderSession(providerAdapter);
    }

    /**
     * Views that take text input get focus directly. Other views use whatever holds focus in the
     * root, falling back to the content view. Nothing is posted unless that view has window focus.
     */
    public void focusAndPost() {
        final View view = (View)this.target;
        if (view == null) {
            return;
        }
        View view2;
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            view2 = view.getRootView().findFocus();
        }
        else {
            view.requestFocus();
            view2 = view;
        }
        if (view2 == null) {
            view2 = view.getRootView().findViewById(android.R.id.content);
        }
        if (view2 != null && view2.hasWindowFocus()) {
            view2.post(new TaskRunner(25, view2));
        }
    }

    /**
     * Keys are checked in order: registration_id, then unregistered, then error. The error "RST"
     * becomes INSTANCE_ID_RESET and any other error text is thrown as given. A null bundle, or one
     * with none of these keys, throws SERVICE_NOT_AVAILABLE.
     */
    @Override
    public Object handleResult(final PendingTask task) throws IOException {
        final AuthorsBinding authorsBinding = (AuthorsBinding)this.target;
        authorsBinding.getClass();
        final Bundle bundle = (Bundle)task.result();
        if (bundle != null) {
            final String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            final String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            final String string3 = bundle.getString("error");
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (string3 != null) {
                throw new IOException(string3);
            }
            final String value = String.valueOf(bundle);
            new StringBuilder(value.length() + 21);
            new Throwable();
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /**
     * Clears the session's references so pooled sessions hold no data. The bitmap is recycled only
     * when the store refuses it. Callers must not use the session or its bitmap after this.
     */
    public synchronized void recycleEntry(final DecoderSession session) {
        session.rawData = null;
        session.header = null;
        session.block = null;
        final Bitmap bitmap = session.bitmap;
        if (bitmap != null && !((BitmapStore)session.provider.bitmapStore).tryStore(bitmap)) {
            bitmap.recycle();
        }
        session.bitmap = null;
        session.source = null;
        ((ArrayDeque)this.target).offer(session);
    }
}
