package app.ui.bindings;

import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.l_2;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.views.helper.RecyclerView2;
import com.allevia.quran.reminders.PrayerReceiver;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.common.internal.p_2;
import com.google.android.gms.common.internal.q_2;
import com.google.android.gms.internal.ads.r02;
import app.util.PrayerAndResourceUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import analytics.AppController;
import analytics.BatchStore;
import app.measurement.EventListener;
import analytics.FeatureFlags;
import analytics.Logger2;
import app.measurement.ParcelableEvent;
import app.measurement.ResultCode;
import analytics.ResultProvider;
import app.measurement.RuntimeContext;
import app.measurement.SessionRecord;
import analytics.SessionStore;
import analytics.TriggerRegistry;
import analytics.UploadBatch;
import analytics.UploadQueue;
import analytics.Updater;

import animation.AnimatorEntry;

import app.reader.ui.MultiAnimatorListener;

import apis.EmptyOptions;

import checks.NullChecks;

import colors.ColorLoader;

import compat.DrawableManager;
import compat.FontCallback;

import consent.ConsentCallback;

import encoders.EncoderException;
import encoders.ObjectValueEncoder;
import encoders.ValueEncoder;

import executors.WrappedExecutor;

import fonts.FontLoader;

import app.image.ImageResource;


import jobs.DeferredTask;

import keyframes.ShapeAnimator;

import loaded.DataResource;

import loader.StreamEncoder;

import logging.LogProvider;

import logging.LogTree;

import mainthread.MainExecutor;

import masks.MaskSpec;

import platform.Api33Handler;
import platform.Api34Handler;
import platform.ViewHolderInfo;

import prayer.PrayerTimes;

import scheduling.TaskScheduler;

import serialization.ConsentResultHandler;

import tasks.CallbackExecutors;
import tasks.CompletionCallback;
import tasks.TaskHandle;

import telemetry.TelemetryReporter;

import values.KeyframeValue;

import views.ViewLookup;

/**
 * Left out of the build: ServiceHolder's other roles, merged into it by the
 * obfuscating build: Google measurement's upload callbacks and telemetry, Glide's encoders, the
 * AppCompat tint/typed-array helpers, an animator state list, Lottie's mask
 * animations, a task scheduler and the other version's reader bindings. Nothing in this version
 * constructs them (their callers are left out too), and they need those libraries' internals.
 */
public final class ServiceHolderLeftOut implements ConsentCallback, ResultProvider, Updater, CompletionCallback, StreamEncoder {
    public static ServiceHolder sharedInstance;
    public final int kind;
    public final Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Builds a kind-3 holder from the list, search and title children. rootView is cast to
     * LinearLayout, so any other root type throws ClassCastException.
     */
    @NonNull
    public static ServiceHolderLeftOut bind(@NonNull View rootView) {

        int id;
        // id is set before each lookup, so the exception names the first view that was not found;
        // the views after it are not checked.
        missingId: {
            id = R.id.list;
            RecyclerView2 list = (RecyclerView2) ViewLookup.findChildById(rootView, id);
            if (list != null) {
                id = R.id.search;
                AppCompatEditText search = (AppCompatEditText) ViewLookup.findChildById(rootView, id);
                if (search != null) {
                    id = R.id.title;
                    AppCompatTextView title = (AppCompatTextView) ViewLookup.findChildById(rootView, id);
                    if (title != null) {
                        LinearLayout layout = (LinearLayout) rootView;
                        return new ServiceHolderLeftOut(list, search, title);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Kind 5 holder: the context goes in primary and the TypedArray in secondary. The resolve
     * methods read from it until recycleAttributes is called.
     */
    @NonNull
    public static ServiceHolderLeftOut obtainStyledAttributes(@NonNull Context context, @NonNull AttributeSet attributeSet, @NonNull int[] styleable) {
        return new ServiceHolderLeftOut(context, 5, context.obtainStyledAttributes(attributeSet, styleable));
    }

    @NonNull
    public static ServiceHolderLeftOut obtainStyledAttributesWithDefault(@NonNull Context context, @NonNull AttributeSet attributeSet, @NonNull int[] styleable, int defStyleAttr, int defStyleRes) {
        return new ServiceHolderLeftOut(context, 5, context.obtainStyledAttributes(attributeSet, styleable, defStyleAttr, defStyleRes));
    }

    private ServiceHolderLeftOut(Context context, int kind, TypedArray array) {
        this.kind = kind;
        this.primary = context;
        this.secondary = array;
    }

    /**
     * Kind 13 sends onBatchResponse down the upload-queue branch; a null runtime throws
     * NullPointerException.
     */
    public ServiceHolderLeftOut(RuntimeContext runtime, String appId, UploadBatch batch) {
        this.kind = 13;
        this.primary = appId;
        this.secondary = batch;
        Objects.requireNonNull(runtime);
        this.tertiary = runtime;

    }

    /**
     * Kind 12 makes onBatchResponse forward every response to handleUploadResponse with this appId
     * and list.
     */
    public ServiceHolderLeftOut(RuntimeContext runtime, String appId, ArrayList list) {
        this.kind = 12;
        this.primary = appId;
        this.secondary = list;
        Objects.requireNonNull(runtime);
        this.tertiary = runtime;

    }

    /**
     * Expects a TriggerRegistry in primary, an AtomicReference in secondary and a ParcelableEvent
     * in tertiary. Both outcomes are stored through a DeferredTask and then published to the
     * reference.
     */
    @Override
    public final void onUploadComplete(int i, IOException exception, byte[] bytes) {
        TriggerRegistry registry = (TriggerRegistry) this.primary;
        registry.checkOnThread();
        ParcelableEvent event = (ParcelableEvent) this.tertiary;
        ResultCode result;
        failed:
        {
            // Success needs status 200, 204 or 304 and no exception. Any other status is a failure
            // even when there is no exception.
            if (i != 200) {
                if (i != 204) {
                    if (i != 304) {
                        break failed;
                    }
                    i = 304;
                }
            }
            if (exception != null) {
                break failed;
            }
            Logger2 logger = ((AppController) registry.primary).logger;
            AppController.ensureInitialized(logger);
            logger.verbose.logWithValue(event.timestampMs, "[sgtm] Upload succeeded for row_id");
            result = ResultCode.SUCCESS;

            AtomicReference reference = (AtomicReference) this.secondary;
            SessionStore store = ((AppController) registry.primary).sessionStore();

            EventListener listener = new EventListener(result.code, event.timestampMs, event.durationMs);
            store.checkOnThread();
            store.checkReady();
            SessionRecord record = store.fetchRecord(true);
            store.schedule(new DeferredTask(store, record, listener, 15));

            Logger2 statusLogger = ((AppController) registry.primary).logger;
            AppController.ensureInitialized(statusLogger);
            statusLogger.verbose.logWithTwoValues(event.timestampMs, result, "[sgtm] Updated status for row_id");
            // Set and notify under the reference's monitor so a thread waiting on it wakes with
            // the result already set.
            synchronized (reference) {
                reference.set(result);
                reference.notifyAll();
            }

            return;
        }
        Logger2 failureLogger = ((AppController) registry.primary).logger;
        AppController.ensureInitialized(failureLogger);

        failureLogger.error.logWithThreeValues("[sgtm] Upload failed for row_id. response, exception", event.timestampMs, i, exception);
        // The status is matched as text against the comma-separated flag value. With "429,503",
        // status 503 gives BACKOFF and 500 gives FAILURE. Entries are not trimmed, so "429, 503"
        // would not match 503.
        if (Arrays.asList(
                ((String) FeatureFlags.backoffStatusCodes.get(null)).split(",")).contains(String.valueOf(i))) {
            result = ResultCode.BACKOFF;
        } else {
            result = ResultCode.FAILURE;
        }
        AtomicReference failureReference = (AtomicReference) this.secondary;
        SessionStore failureStore = ((AppController) registry.primary).sessionStore();
        EventListener failureListener = new EventListener(result.code, event.timestampMs, event.durationMs);
        failureStore.checkOnThread();
        failureStore.checkReady();
        SessionRecord failureRecord = failureStore.fetchRecord(true);
        failureStore.schedule(new DeferredTask(failureStore, failureRecord, failureListener, 15));
        Logger2 failureStatusLogger = ((AppController) registry.primary).logger;
        AppController.ensureInitialized(failureStatusLogger);
        failureStatusLogger.verbose.logWithTwoValues(event.timestampMs, result, "[sgtm] Updated status for row_id");
        synchronized (failureReference) {
            failureReference.set(result);
            failureReference.notifyAll();
        }


    }

    /**
     * Writes the bitmap with the primary encoder when one is present, otherwise the gif with the
     * secondary encoder.
     */
    @Override
    public final boolean encodeBody(Object o, BufferedOutputStream bufferedOutputStream) {
        ImageResource image = (ImageResource) ((DataResource) o).get();
        DataResource bitmap = image.bitmap;
        return bitmap != null ? ((StreamEncoder) this.primary).encodeBody(bitmap, bufferedOutputStream) : ((StreamEncoder) this.secondary).encodeBody(image.gif, bufferedOutputStream);
    }

    /**
     * Kind 12 forwards the response. Every other kind takes the queue path, which first runs the
     * scheduler's thread check and verifyState.
     */
    @Override
    public final void onBatchResponse(String s, int i, IOException exception, byte[] bytes, Map map) {
        int switchingField = this.kind;
        switch (switchingField){
            case 12:((RuntimeContext) this.tertiary).handleUploadResponse(true, i, exception, bytes, (String) this.primary, (List) this.secondary); break;
            default:
                RuntimeContext runtime = (RuntimeContext) this.tertiary;
                runtime.scheduler().checkOnThread();
                runtime.verifyState();
                try{
                    // A null body becomes empty, so the failure preview below is "".
                    bytes = bytes == null ? new byte[0] : bytes;
                    UploadBatch batch = (UploadBatch) this.secondary;
                    String appId = (String) this.primary;
                    // Only 200 or 204 with no exception counts as sent. A 304 here is a failure,
                    // unlike in onUploadComplete.
                    if ((i == 200 || i == 204) && exception == null) {
                        UploadQueue queue = runtime.uploadQueue;
                        RuntimeContext.requireInitialized(queue);
                        queue.markSent(batch.ids);
                        runtime.logger().verbose.logWithTwoValues(appId, i, "Successfully uploaded batch from upload queue. appId, status");
                        BatchStore store = runtime.batchStore;
                        RuntimeContext.requireInitialized(store);
                        // After a success, this appId keeps draining only if the store allows
                        // uploads and entries are still pending; otherwise the schedule is
                        // updated.
                        if (store.canUpload()) {
                            UploadQueue pendingQueue = runtime.uploadQueue;
                            RuntimeContext.requireInitialized(pendingQueue);
                            if (pendingQueue.hasPending(appId)) {
                                runtime.processQueue(appId);
                            } else {
                                runtime.updateSchedule();
                            }
                        } else {
                            runtime.updateSchedule();
                        }
                    } else {
                        String body = new String(bytes, StandardCharsets.UTF_8);
                        // Keeps at most 32 characters: a 100-character body logs its first 32, and
                        // a 10-character body logs in full. The body is shown only when there is
                        // no exception.
                        String preview = body.substring(0, Math.min(32, body.length()));
                        runtime.logger().warning.logWithThreeValues("Network upload failed. Will retry later. appId, status, error", appId, i, exception == null ? preview : exception);
                        UploadQueue failedQueue = runtime.uploadQueue;
                        RuntimeContext.requireInitialized(failedQueue);
                        failedQueue.markFailed(batch.ids);
                        runtime.updateSchedule();
                    }
                }catch (Throwable th) {
                    runtime.uploading = false;
                    runtime.finishUpload();
                    throw th;
                }
                runtime.uploading = false;

                runtime.finishUpload();
                break;
        }
    }

    /**
     * Kind 7 holder. Each animator gets the shared listener from tertiary before its entry is
     * stored with its state set.
     */
    public final void registerAnimator(int[] states, ValueAnimator valueAnimator) {
        AnimatorEntry entry = new AnimatorEntry(states, valueAnimator);
        valueAnimator.addListener((MultiAnimatorListener) this.tertiary);
        ((ArrayList) this.primary).add(entry);
    }

    /**
     * The encoder is looked up by the value's exact class, so a subclass without its own entry
     * throws EncoderException. The handler is given both maps and the tertiary encoder.
     */
    public final void encode(Object value, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        ConsentResultHandler handler = new ConsentResultHandler(byteArrayOutputStream, (Map) this.primary, (Map) this.secondary, (ObjectValueEncoder) this.tertiary);
        ValueEncoder encoder = (ObjectValueEncoder) ((Map) this.primary).get(value.getClass());
        if (encoder != null) {
            encoder.encode(value, handler);
            return;
        }
        throw new EncoderException("No encoder for " + String.valueOf(value.getClass()));
    }

    public final void postTask(Runnable runnable) {
        ((WrappedExecutor) this.primary).execute(runnable);
    }

    /**
     * Computed on the first call and cached in tertiary. For example, ids "ab" and "cd" give
     * "abcd", with no separator.
     */
    @Override
    public final String getId() {
        if ((String) this.tertiary == null) {
            this.tertiary = ((StreamEncoder) this.primary).getId() + ((StreamEncoder) this.secondary).getId();
        }
        return (String) this.tertiary;
    }

    /**
     * Prefers the color loaded from the attribute's resource id. Falls back to the array's own
     * value when there is no id or the loader returns null.
     */
    @Nullable
    public final ColorStateList resolveColorStateList(int i) {
        TypedArray array = (TypedArray) this.secondary;
        if (array.hasValue(i)) {
            int resourceId = array.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList stateList = ColorLoader.getColorStateList(((Context)this.primary), resourceId);
                if (stateList != null) {
                    return stateList;
                }
            }
        }
        return array.getColorStateList(i);
    }

    @Override
    public final void cancelTask(TaskHandle task) {
        TaskScheduler scheduler = (TaskScheduler) this.primary;
        String key = (String) this.secondary;
        Future future = (ScheduledFuture) this.tertiary;
        synchronized (scheduler.pending) {
            scheduler.pending.remove(key);
        }
        future.cancel(false);
    }

    /**
     * With a nonzero resource id, the lookup result is returned as is, with no fallback to the
     * array value.
     */
    @Nullable
    public final Drawable resolveDrawable(int i) {
        TypedArray array = (TypedArray) this.secondary;
        if (array.hasValue(i)) {
            int resourceId = array.getResourceId(i, 0);
            if (resourceId != 0) {
                return PrayerAndResourceUtils.getAppCompatDrawable(((Context)this.primary), resourceId);
            }
        }
        return array.getDrawable(i);
    }

    /**
     * Unlike resolveDrawable, this returns null when the attribute has no resource id. Loading
     * holds the shared manager's lock.
     */
    @Nullable
    public final Drawable resolveCachedDrawable(int i) {
        if (((TypedArray) this.secondary).hasValue(i)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(i, 0);
            if (resourceId != 0) {

                DrawableManager manager = DrawableManager.get();
                Context context = ((Context) this.primary);
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.store.loadDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted. The
     * TypedValue is created once and reused through tertiary on later calls.
     */
    @Nullable
    public final Typeface resolveFont(int index,  int style, FontCallback callback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        Typeface typeface = null;
        if (resourceId == 0) {
            return null;
        }
        if ((TypedValue) this.tertiary == null) {
            this.tertiary = new TypedValue();
        }
        TypedValue typedValue = (TypedValue) this.tertiary;

        ThreadLocal cache = FontLoader.typedValueCache;
        Context context = ((Context) this.primary);
        if (!context.isRestricted()) {
            typeface = FontLoader.loadFont(context, resourceId, typedValue, style, callback, true, false);
        }
        return typeface;
    }

    /**
     * A recycled TypedArray must not be read again, so call this only after the last resolve call.
     */
    public final void recycleAttributes() {
        ((TypedArray) this.secondary).recycle();
    }


    /**
     * Kind 10 holder. Reports at most once per 30 minutes of elapsed realtime. The method is
     * synchronized, so concurrent callers read lastReport one at a time.
     */
    public final synchronized void reportRateLimited(int resultCode, int latency, long millis, long endMillis) {
        ((AppController) this.primary).clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AtomicLong lastReport = (AtomicLong) this.tertiary;
        // -1, set in the constructor, means nothing has been reported yet; 1800000 ms is 30
        // minutes. lastReport is not written in this method.
        if (lastReport.get() == -1 || elapsedRealtime - lastReport.get() > 1800000) {
            TelemetryReporter reporter = (TelemetryReporter) this.secondary;
            List list = Arrays.asList(new m_2(36301, resultCode, 0, millis, endMillis, null, null, 0, latency));
            TaskHandle task = reporter.report(new p_2(0, list));
            task.getClass();
            task.addListener(CallbackExecutors.DEFAULT, new com.google.android.gms.internal.ads.t2_2(this, elapsedRealtime, 7));
        }
    }

    /**
     * Kind 0: the first text view goes to primary.
     */
    public ServiceHolderLeftOut(LinearLayout layout, AppCompatTextView first, AppCompatTextView second, AppCompatTextView third) {
        this.kind = 0;
        this.secondary = second;
        this.tertiary = third;
        this.primary = first;
    }

    /**
     * Kind 3, used by bind: title in primary, list in secondary, search in tertiary.
     */
    public ServiceHolderLeftOut(RecyclerView2 list, AppCompatEditText search, AppCompatTextView title) {
        this.kind = 3;
        this.secondary = list;
        this.tertiary = search;
        this.primary = title;
    }

    /**
     * Kind 7 for registerAnimator: entries collect in primary, and tertiary is the listener added
     * to each animator.
     */
    public ServiceHolderLeftOut() {
        this.kind = 7;
        this.primary = new ArrayList();
        this.secondary = null;
        this.tertiary = new MultiAnimatorListener(7, this);
    }

    public ServiceHolderLeftOut(Runnable runnable) {
        this.kind = 19;
        this.secondary = new CopyOnWriteArrayList();
        this.tertiary = new HashMap();
        this.primary = runnable;
    }

    /**
     * Kind 6: postTask runs on the wrapped service, and secondary is a main-thread Handler.
     */
    public ServiceHolderLeftOut(ExecutorService service) {
        this.kind = 6;
        this.secondary = new Handler(Looper.getMainLooper());
        this.tertiary = new MainExecutor(1, this);
        this.primary = new WrappedExecutor(service);
    }

    /**
     * Kind 14. primary is null below API 33.
     */
    public ServiceHolderLeftOut(ViewHolderInfo info, View view) {
        this.kind = 14;
        int sdk = Build.VERSION.SDK_INT;
        this.primary = sdk >= 34 ? new Api34Handler() : sdk >= 33 ? new Api33Handler() : null;

        this.secondary = info;
        this.tertiary = view;
    }

    /**
     * Kind 10 for reportRateLimited. The AtomicLong starts at -1, so the first call always
     * reports.
     */
    public ServiceHolderLeftOut(Context context, AppController controller) {
        this.kind = 10;
        this.tertiary = new AtomicLong(-1);

        q_2 options = new q_2("measurement:api");
        this.secondary = new TelemetryReporter(context, TelemetryReporter.API, options, EmptyOptions.INSTANCE);
        this.primary = controller;

    }

    /**
     * Kind 17. Index i of primary and of secondary both come from list.get(i), so the three lists
     * keep the same length and order.
     */
    public ServiceHolderLeftOut(List list) {
        this.kind = 17;
        ArrayList animations = new ArrayList(list.size());
        this.primary = animations;
        ArrayList opacityAnimations = new ArrayList(list.size());
        this.secondary = opacityAnimations;
        this.tertiary = list;
        for (int i = 0; i < list.size(); i++) {
            l_2 pathValue = ((MaskSpec) list.get(i)).pathValue;
            ((ArrayList) this.primary).add(new ShapeAnimator((List) pathValue.D));
            KeyframeValue opacityValue = ((MaskSpec) list.get(i)).opacityValue;
            ((ArrayList) this.secondary).add(opacityValue.createAnimation());
        }
    }
}
