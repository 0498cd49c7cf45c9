package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.readerSettings.ActivitySettings;
import com.allevia.quran.reader.peacedesign.android.widget.radio.PeaceRadioButton;
import com.google.android.gms.internal.ads.r02;
import com.google.android.gms.internal.ads.y70;
import com.google.android.material.chip.ChipGroup;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.EnhancedIntentService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import base.ReaderActivityBase;
import app.ui.bindings.ShapeModel;
import builders.MetadataBuilder;
import runtime.Preconditions;
import codes.EventErrorCode;
import collections.CacheMap;
import app.compat.FetchLogger;
import components.Component;
import components.ComponentRegistrar2;
import com.google.firebase.remoteconfig.internal.FetchStatusStore;
import config.HttpFetchTask;
import com.google.firebase.remoteconfig.internal.RemoteConfigFetcher;
import containers.HeaderViews;
import coroutines.FutureCallbackHost;
import coroutines.FutureListener;
import coroutines.ListenableFutureSource;
import app.reader.dialogs.AuthorsViewController;
import app.reader.dialogs.SettingsController;
import errors.FetchFailure;
import errors.FetchThrottledException;
import app.event.EventType;
import eventstore.EventDatabase;
import eventstore.EventMetadata;
import eventstore.EventQuery;
import eventstore.EventRecord;
import eventstore.MetadataStore;
import execution.Executor2;
import functions.Continuation;
import futures.ListenableCallback;
import graphics.ColorUtils;
import lifecycle.LifecycleObserver;
import lifecycle.ListenableTask;
import listeners.OnFailureListener;
import listeners.OnSuccessListener;
import messaging.MessageEvent;
import messaging.MessageSink;
import network.ConnectionHelper;
import notes.NoteActionListener;
import notes.NoteClickListener;
import notes.NoteEditorActionListener;
import notes.NoteEditorController;
import notes.NoteTextWatcher;
import parcel.ViewBinder;
import providers.ProviderResult;
import com.google.android.gms.tasks.Tasks;
import support.DeviceIdProvider;
import support.PreferenceLock;
import sync.EventListener;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.ui.touch.PressFeedbackTouchListener;
import transport.EventFilter;
import transport.EventPayload;
import uploads.EventWriter;
import viewbinding.AuthorsBinding;

/**
 * Left out of the build: ReaderDispatcher's other roles, merged into it by the
 * obfuscating build: the other version's reader (verse range radio, view binders of kinds 4 and 8 and
 * the note editor), Firebase remote config's fetcher and cache, the datatransport event store,
 * component registrars, futures and Firebase messaging's intent service. Nothing in this version
 * constructs them (the reader pieces that did are left out too), and they need those
 * libraries' internals, which no registry serves under these names.
 */
public final class ReaderDispatcherLeftOut implements OnCompleteListener, OnSuccessListener, OnCanceledListener, Continuation, Executor2, ComponentRegistrar2, LifecycleObserver, OnFailureListener, EventListener, MetadataStore, MessageSink {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ReaderDispatcherLeftOut(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Runs whether the task succeeded or not. It removes the key under the lock's monitor and
     * passes the same task on, so the chain keeps its result.
     */
    private final Object removeEntry(Task task) {
        PreferenceLock lock = (PreferenceLock) this.target;
        String key = (String) this.extra;
        synchronized (lock) {
            ((CacheMap) lock.cache).remove(key);
        }
        return task;
    }

    /**
     * On success it stores status -1 and the time taken from the Date in extra. On failure it
     * marks the status throttled or failed by exception type. A failed task without an exception
     * leaves the stored status untouched. The task is returned unchanged either way.
     */
    private final Object recordFetchResult(Task task) {
        RemoteConfigFetcher fetcher = (RemoteConfigFetcher) this.target;
        Date date = (Date) this.extra;
        // Calling getClass fails with NullPointerException when target is null. The same calls in
        // the other methods serve the same check.
        fetcher.getClass();
        if (task.isSuccessful()) {
            FetchStatusStore store = fetcher.statusStore;
            synchronized (store.lock) {
                store.preferences.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FetchThrottledException) {
                    fetcher.statusStore.markThrottled();
                } else {
                    fetcher.statusStore.markFailed();
                }
            }
        }
        return task;
    }

    /**
     * The range fields are visible (0) only while the verse-range option is checked and otherwise
     * gone (8). Without an input method service only their visibility changes.
     */
    @Override
    public void onCheckedChanged(PeaceRadioButton button, int checkedId) {
        SettingsController controller = (SettingsController) this.target;
        controller.getClass();
        int showRange = 1;
        if (checkedId != R.id.verseRange) {
            showRange = 0;
        }
        ShapeModel shapeModel = (ShapeModel) this.extra;
        ((TextView) shapeModel.rightEdge).setVisibility(showRange != 0 ? 0 : 8);
        ((LinearLayout) shapeModel.bottomRightCorner).setVisibility(showRange != 0 ? 0 : 8);
        InputMethodManager inputMethodManager = ColorUtils.getSystemService(controller.context, InputMethodManager.class);
        if (inputMethodManager != null) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) shapeModel.topLeftCornerSize;
            if (showRange != 0) {
                appCompatEditText.requestFocus();
                // toggleSoftInput flips the keyboard, so it hides the keyboard if it was already
                // showing.
                inputMethodManager.toggleSoftInput(0, 0);
                return;
            }
            // The window token comes from the range edit text, even while that field is gone.
            inputMethodManager.hideSoftInputFromWindow(appCompatEditText.getWindowToken(), 0);
        }
    }

    /**
     * Loads at most maxEvents events. Events of the filter's own type come first, then the
     * remaining room is filled from the other types in EventType order. The loop stops as soon as
     * the room is used up. For example, with maxEvents 100 and 60 matching events, the next type
     * may add at most 40, and if it adds 40 the loop breaks before any further type is queried.
     */
    @Override
    public Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventDatabase eventDatabase = (EventDatabase) this.target;
        EventQuery eventQuery = eventDatabase.config;
        int limit = eventQuery.maxEvents;
        EventFilter eventFilter = (EventFilter) this.extra;
        ArrayList events = eventDatabase.loadEvents(database, eventFilter, limit);
        for (EventType eventType : EventType.values()) {
            if (eventType != eventFilter.type) {
                int size = events.size();
                int remaining = eventQuery.maxEvents - size;
                if (remaining <= 0) {
                    break;
                }
                events.addAll(eventDatabase.loadEvents(database, eventFilter.withType(eventType), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds the selection from the collected ids in list order. Ids 3, 7 and 9 give "event_id
        // IN (3,7,9)". The comma is skipped after the last id.
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            selection.append(((EventRecord) events.get(index)).id);
            if (index < events.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new EventMetadata(query.getString(1), query.getString(2)));
            }
        } finally {
            query.close();
        }
        // Records that have metadata rows are rebuilt with those pairs added and replaced in place
        // through the iterator, so the list keeps its order. Records without rows stay unchanged.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            EventRecord eventRecord = (EventRecord) listIterator.next();
            if (hashMap.containsKey(eventRecord.id)) {
                MetadataBuilder builder = eventRecord.payload.toBuilder();
                long id = eventRecord.id;
                for (EventMetadata eventMetadata : (Set<EventMetadata>) hashMap.get(id)) {
                    builder.addMetadata(eventMetadata.name, eventMetadata.value);
                }
                EventPayload payload = builder.build();
                listIterator.set(new EventRecord(id, eventRecord.source, payload));
            }
        }
        return events;
    }

    /**
     * Does not block. The outcome reaches listenableTask through the completion listener, and
     * extra is returned at once.
     */
    @Override
    public Object awaitFuture(ListenableTask listenableTask) {
        ListenableFutureSource listenableFutureSource = (ListenableFutureSource) this.target;
        Preconditions.checkNotNullParameter(listenableFutureSource, "$this_asListenableFuture");
        ListenableCallback listenableCallback = new ListenableCallback(listenableTask, 0, listenableFutureSource);
        ((FutureCallbackHost) listenableFutureSource).addCompletionListener(true, new FutureListener(2, listenableCallback));
        return this.extra;
    }

    /**
     * The kind picks which screen is bound. Each branch checks every required child before
     * building a binding. The first missing id, in the order checked, is reported by name in a
     * NullPointerException.
     */
    @Override
    public void bindView(int layoutId, View view, ViewGroup viewGroup) {
        int missingId;
        Object argument = this.extra;
        Object host = this.target;
        switch (this.kind) {
            case 4:
                AuthorsViewController authorsViewController = (AuthorsViewController) host;
                authorsViewController.getClass();
                View authorsView = ViewBinder.findChildViewById(view, R.id.authors);
                if (authorsView != null) {
                    ChipGroup chipGroup = (ChipGroup) ViewBinder.findChildViewById(authorsView, R.id.chipGroup);
                    if (chipGroup != null) {
                        r02 authorsChipBinding = new r02((HorizontalScrollView) authorsView, 19, chipGroup);
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.desc);
                        if (appCompatTextView != null) {
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBinder.findChildViewById(view, R.id.dragger);
                            if (appCompatImageView != null) {
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.footnoteText);
                                if (appCompatTextView2 != null) {
                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBinder.findChildViewById(view, R.id.scrollView);
                                    if (nestedScrollView != null) {
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.title);
                                        if (appCompatTextView3 != null) {
                                            AuthorsBinding authorsBinding = new AuthorsBinding((LinearLayout) view, authorsChipBinding, appCompatTextView, appCompatTextView2, nestedScrollView, appCompatTextView3);
                                            authorsViewController.binding = authorsBinding;
                                            // The controller's binding is assigned before
                                            // bindDetails runs.
                                            authorsViewController.bindDetails(authorsViewController.details, authorsBinding, (LinearLayout) argument);
                                            return;
                                        }
                                        missingId = R.id.title;
                                    } else {
                                        missingId = R.id.scrollView;
                                    }
                                } else {
                                    missingId = R.id.footnoteText;
                                }
                            } else {
                                missingId = R.id.dragger;
                            }
                        } else {
                            missingId = R.id.desc;
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(authorsView.getResources().getResourceName(R.id.chipGroup)));
                    }
                } else {
                    missingId = R.id.authors;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            case 8:
                ReaderActivityBase readerActivityBase = (ReaderActivityBase) host;
                readerActivityBase.setContentView(view);
                Bundle bundle = (Bundle) argument;
                // A saved-state bundle, or any activity other than the settings screen, sets up
                // content immediately. A fresh settings screen defers setup to a later pass of the
                // main thread after the view is attached.
                if (bundle != null || !(readerActivityBase instanceof ActivitySettings)) {
                    readerActivityBase.setupContent(view, bundle);
                    return;
                }
                view.post(new ViewPostRunnable(readerActivityBase, 9, view));
                return;
            default:
                NoteEditorController noteEditorController = (NoteEditorController) host;
                noteEditorController.getClass();
                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.addNoteTitle);
                if (appCompatTextView5 != null) {
                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.chapterTitle);
                    if (appCompatTextView6 != null) {
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBinder.findChildViewById(view, R.id.close);
                        if (appCompatImageView3 != null) {
                            AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.delete);
                            if (appCompatTextView7 != null) {
                                AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.done);
                                if (appCompatTextView8 != null) {
                                    AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.edit);
                                    if (appCompatTextView9 != null) {
                                        // The linear layout is required but not kept in the
                                        // binding.
                                        if (((LinearLayout) ViewBinder.findChildViewById(view, R.id.linearLayout)) != null) {
                                            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBinder.findChildViewById(view, R.id.noteEditText);
                                            if (appCompatEditText != null) {
                                                AppCompatTextView appCompatTextView10 = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.noteText);
                                                if (appCompatTextView10 != null) {
                                                    AppCompatTextView appCompatTextView11 = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.openInReader);
                                                    if (appCompatTextView11 != null) {
                                                        AppCompatTextView appCompatTextView12 = (AppCompatTextView) ViewBinder.findChildViewById(view, R.id.subtitle);
                                                        if (appCompatTextView12 != null) {
                                                            y70 noteBinding = new y70((LinearLayout) view, appCompatTextView5, appCompatTextView6, appCompatImageView3, appCompatTextView7, appCompatTextView8, appCompatTextView9, appCompatEditText, appCompatTextView10, appCompatTextView11, appCompatTextView12);
                                                            noteEditorController.binding = noteBinding;
                                                            appCompatEditText.addTextChangedListener(new NoteTextWatcher(noteBinding));
                                                            appCompatEditText.setOnEditorActionListener(new NoteEditorActionListener(noteEditorController, 0, noteBinding));
                                                            // Only the four text actions get press feedback; the
                                                            // close icon does not.
                                                            AppCompatTextView[] appCompatTextViewArr = {appCompatTextView9, appCompatTextView7, appCompatTextView8, appCompatTextView11};
                                                            for (int index = 0; index < 4; index++) {
                                                                appCompatTextViewArr[index].setOnTouchListener(new PressFeedbackTouchListener());
                                                            }
                                                            appCompatTextView9.setOnClickListener(new NoteClickListener(noteEditorController, noteBinding, 0));
                                                            appCompatTextView7.setOnClickListener(new NoteActionListener(noteEditorController, 1));
                                                            appCompatTextView8.setOnClickListener(new NoteClickListener(noteEditorController, noteBinding, 1));
                                                            appCompatTextView11.setOnClickListener(new NoteActionListener(noteEditorController, 2));
                                                            ((AppCompatImageView) noteBinding.d).setOnClickListener(new NoteActionListener(noteEditorController, 0));
                                                            boolean fromReader = noteEditorController.fromReader;
                                                            // Opened from the reader, the open-in-reader action
                                                            // is gone (8) and disabled.
                                                            appCompatTextView11.setVisibility(fromReader ? 8 : 0);
                                                            appCompatTextView11.setEnabled(!fromReader);
                                                            // The optional runnable runs only after all
                                                            // listeners are attached.
                                                            Runnable runnable = (Runnable) argument;
                                                            if (runnable != null) {
                                                                runnable.run();
                                                                return;
                                                            }
                                                            return;
                                                        }
                                                        missingId = R.id.subtitle;
                                                    } else {
                                                        missingId = R.id.openInReader;
                                                    }
                                                } else {
                                                    missingId = R.id.noteText;
                                                }
                                            } else {
                                                missingId = R.id.noteEditText;
                                            }
                                        } else {
                                            missingId = R.id.linearLayout;
                                        }
                                    } else {
                                        missingId = R.id.edit;
                                    }
                                } else {
                                    missingId = R.id.done;
                                }
                            } else {
                                missingId = R.id.delete;
                            }
                        } else {
                            missingId = R.id.close;
                        }
                    } else {
                        missingId = R.id.chapterTitle;
                    }
                } else {
                    missingId = R.id.addNoteTitle;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }

    /**
     * Kind 15 deletes event rows by id and skips the statement when there are no ids. Any other
     * kind records each map entry as dropped, using the count as the value and the key as its
     * name.
     */
    @Override
    public Object flushDeletes() {
        switch (this.kind) {
            case 15:
                EventDatabase eventDatabase = (EventDatabase) ((EventWriter) this.target).eventStore;
                eventDatabase.getClass();
                Iterable iterable = (Iterable) this.extra;
                if (iterable.iterator().hasNext()) {
                    eventDatabase.getDatabase().compileStatement("DELETE FROM events WHERE _id in ".concat(EventDatabase.toInClause(iterable))).execute();
                    return null;
                }
                return null;
            default:
                EventWriter eventWriter = (EventWriter) this.target;
                eventWriter.getClass();
                for (Map.Entry<String, Integer> entry : ((Map<String, Integer>) this.extra).entrySet()) {
                    ((EventDatabase) eventWriter.healthStore).recordDropped(entry.getValue().intValue(), EventErrorCode.INVALID_PAYLOD, entry.getKey());
                }
                return null;
        }
    }

    /**
     * Kind 7 pairs the name in target with the provider's value for the container's Context.
     */
    @Override
    public Object createComponent(HeaderViews headerViews) {
        switch (this.kind) {
            case 7:
                return new ProviderResult((String) this.target, ((DeviceIdProvider) this.extra).provide((Context) headerViews.get(Context.class)));
            default:
                String sectionName = (String) this.target;
                Component component = (Component) this.extra;
                try {
                    // endSection runs in finally, so sections stay paired even when the factory
                    // throws.
                    Trace.beginSection(sectionName);
                    return component.factory.createComponent(headerViews);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public void onComplete(Task task) {
        Object argument = this.extra;
        Object host = this.target;
        switch (this.kind) {
            default:
                int ignored = EnhancedIntentService.H;
                ((EnhancedIntentService) host).a((Intent) argument);
                return;
        }
    }

    /**
     * Kind 3 drops a cached key, 10 starts a fetch, and 11 stores the fetch outcome. Any other
     * kind finishes an HTTP request whose connection comes from the task in extra.
     */
    @Override
    public Object fetchConfig(Task task) {
        switch (this.kind) {
            case 3:
                return removeEntry(task);
            case 10:
                // The map in extra must be a HashMap, or the cast throws.
                return ((RemoteConfigFetcher) this.target).fetch(task, 0L, (HashMap) ((Map) this.extra));
            case 11:
                return recordFetchResult(task);
            default:
                Task connectionTask = (Task) this.extra;
                HttpFetchTask httpFetchTask = (HttpFetchTask) this.target;
                FetchLogger fetchLogger = httpFetchTask.logger;
                InputStream inputStream = null;
                InputStream errorStream = null;
                Integer responseCode = null;
                try {
                    try {
                        // A failed connection task becomes an IOException. The inner catch absorbs
                        // it, so the bookkeeping below still runs and responseCode stays null.
                        if (!connectionTask.isSuccessful()) {
                            Exception exception = connectionTask.getException();
                            throw new IOException(exception);
                        }
                        httpFetchTask.connection = (HttpURLConnection) connectionTask.getResult();
                        inputStream = httpFetchTask.connection.getInputStream();
                        errorStream = httpFetchTask.connection.getErrorStream();
                        responseCode = httpFetchTask.connection.getResponseCode();
                        // Only a 200 response moves the task to state 8 and reads the body. Read
                        // errors on that body are ignored, and the stream is closed either way.
                        if (responseCode == 200) {
                            synchronized (httpFetchTask) {
                                httpFetchTask.state = 8;
                            }
                            httpFetchTask.tracker.update(0, FetchStatusStore.DEFAULT);
                            ConnectionHelper download = httpFetchTask.openDownload(httpFetchTask.connection);
                            httpFetchTask.getClass();
                            HttpURLConnection httpURLConnection = (HttpURLConnection) download.connection;
                            if (httpURLConnection != null) {
                                InputStream inputStream2 = null;
                                try {
                                    inputStream2 = httpURLConnection.getInputStream();
                                    download.readFrom(inputStream2);
                                } catch (IOException unused) {
                                } finally {
                                    if (inputStream2 != null) {
                                        try {
                                            inputStream2.close();
                                        } catch (IOException unused) {
                                        }
                                    }
                                }
                            }
                        }
                    } catch (IOException unused) {
                        if (httpFetchTask.canceled) {
                            httpFetchTask.onCanceled();
                        }
                    }
                } catch (Throwable error) {
                    // Finish the request bookkeeping, then pass the failure on unchanged.
                    httpFetchTask.closeStreams(inputStream, errorStream);
                    httpFetchTask.setActive(false);
                    // Retry only when the request was not canceled and either no status was read
                    // or the status counts as retryable.
                    boolean retry = !httpFetchTask.canceled && (responseCode == null || HttpFetchTask.isRetryable(responseCode.intValue()));
                    if (retry) {
                        fetchLogger.getClass();
                        httpFetchTask.setRetryTime(new Date(System.currentTimeMillis()));
                    }
                    if (!retry && responseCode.intValue() != 200) {
                        String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                        if (responseCode.intValue() == 403) {
                            message = HttpFetchTask.readErrorMessage(httpFetchTask.connection.getErrorStream());
                        }
                        new FetchFailure(responseCode.intValue(), 0, message);
                        httpFetchTask.onFailure();
                    } else {
                        httpFetchTask.onSuccess();
                    }
                    // The caught error leaves unchanged, after the same cleanup and status
                    // reporting as the normal path.
                    throw rethrow(error);
                }
                httpFetchTask.closeStreams(inputStream, errorStream);
                httpFetchTask.setActive(false);
                boolean retry = !httpFetchTask.canceled && (responseCode == null || HttpFetchTask.isRetryable(responseCode.intValue()));
                if (retry) {
                    fetchLogger.getClass();
                    httpFetchTask.setRetryTime(new Date(System.currentTimeMillis()));
                }
                // A retry and a 200 are both reported as success. Every outcome returns an already
                // completed task with a null result, and the connection is cleared so a later call
                // cannot reuse it.
                if (retry || responseCode == null || responseCode.intValue() == 200) {
                    httpFetchTask.onSuccess();
                    httpFetchTask.connection = null;
                    httpFetchTask.getClass();
                    return Tasks.forResult(null);
                }
                // The message carries the status, for example "... HTTP status code: 404". A 403
                // replaces it with the text read from the server's error stream.
                String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                if (responseCode.intValue() == 403) {
                    message = HttpFetchTask.readErrorMessage(httpFetchTask.connection.getErrorStream());
                }
                new FetchFailure(responseCode.intValue(), 0, message);
                httpFetchTask.onFailure();
                httpFetchTask.connection = null;
                httpFetchTask.getClass();
                return Tasks.forResult(null);
        }
    }

    /**
     * Events go to target first and then to extra. If the first sink throws, the second never sees
     * the event.
     */
    @Override
    public void forwardEvent(MessageEvent messageEvent) {
        ((MessageSink) this.target).forwardEvent(messageEvent);
        ((MessageSink) this.extra).forwardEvent(messageEvent);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked throwable passes
        // without a throws clause. The method never returns normally, and its return type lets
        // callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
