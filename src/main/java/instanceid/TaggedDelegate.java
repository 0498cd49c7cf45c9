/*
 * Multi-purpose delegate whose behaviour depends on which constructor built it. Methods read back
 * the kind number and the untyped target and extra fields with casts suited to that kind. Kind 3
 * manages loaders kept in a LoaderStore under the single id 0. Kind 5 holds a file lock on
 * generatefid.lock. Kind 2 filters the translation list and forwards back presses. The int
 * constructor prepares either two Rects or two weak maps for failPending. Other instances wrap
 * flow collection or react to a new token.
 */
package instanceid;

import adapters.TranslationAdapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.media.session.q_2;
import android.text.TextUtils;

import androidx.lifecycle.t_2;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.y0_2;
import androidx.lifecycle.z_2;

import api.StatusException;

import com.allevia.quran.reader.activities.readerSettings.ActivitySettings;
import com.allevia.quran.reader.views.helper.RecyclerView2;
import com.google.android.gms.common.api.Status;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import coroutine.Resumable;

import flow.SystemUiVisibilityListener;
import flow.ValueCollector;
import flow.ValueFlow;

import app.reader.fragments.TranslationSettingsFragment;

import functions.TwoArgFunction;

import paths.PathHelper;

import intrinsics.SuspendMarker;

import items.LanguageHeaderItem;
import items.ListItem;
import items.TranslationItem;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.lang.reflect.Modifier;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import listeners.BackListener;

import loader.DataLoader;

import loadermanager.LoaderFactory;
import loadermanager.LoaderObserver;
import loadermanager.LoaderRecord;
import loadermanager.LoaderStore;

import messaging.TokenListener;

import models.TranslationInfo;

import notification.UiHelper;

import refs.DialogDismissListener;

import results.ResultRegistry;

import tasks.ResultTask;
import tasks.SuccessListener;

import com.google.firebase.messaging.TransportHolder;

public final class TaggedDelegate implements SuccessListener, BackListener, ValueFlow {

    public final int kind;

    public final Object target;

    public Object extra;

    public TaggedDelegate(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    /**
     * Opens or creates generatefid.lock in the app files directory and blocks in lock() until this
     * process holds the lock. On success it returns a kind 5 instance with the channel and lock,
     * which the caller later passes to releaseFileLock. Any IOException, Error or overlapping lock
     * gives null, after closing whatever was opened.
     */
    public static TaggedDelegate acquireFidLock(Context context) {
        FileLock fileLock = null;
        FileChannel fileChannel;
        try {
            fileChannel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
        } catch (IOException | Error | OverlappingFileLockException unused) {
            fileChannel = null;
        }
        if (fileChannel != null) {
            try {
                fileLock = fileChannel.lock();
                return new TaggedDelegate(fileChannel, 5, fileLock);
            } catch (IOException | Error | OverlappingFileLockException unused2) {
            }
        }
        // Locking failed: release whatever was acquired
        if (fileLock != null) {
            try {
                fileLock.release();
            } catch (IOException unused3) {
            }
        }
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (IOException unused4) {
            }
        }
        return null;
    }

    public static TaggedDelegate forLifecycle(t_2 t_2Var) {
        return new TaggedDelegate(t_2Var, ((y0_2) t_2Var).o());
    }

    @Override
    public Object collect(ValueCollector valueCollector, Resumable resumable) {
        // Wraps the downstream collector together with the function kept in extra, then collects
        // the upstream flow held in target. A suspended upstream returns the suspension marker so
        // the coroutine can resume later; any other result is replaced by ResultRegistry.INSTANCE.
        Object result = ((ValueFlow) this.target).collect(new SystemUiVisibilityListener(new DialogDismissListener(), valueCollector, (TwoArgFunction) this.extra), resumable);
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        return result == suspended ? result : ResultRegistry.INSTANCE;
    }

    @Override
    public void onBack() {
        ((ActivitySettings) this.target).onBackPressed();
    }

    /**
     * Builds a new loader under id 0 and binds it to the owner held in target. previousLoader is
     * what restartLoader got from destroying the old record, or null.
     */
    public DataLoader createLoader(LoaderFactory loaderFactory, DataLoader previousLoader) {
        LoaderStore loaderStore = (LoaderStore) this.extra;
        LoaderRecord record;
        try {
            // While this flag is set, initLoader and restartLoader throw, so a factory cannot call
            // back into them. The finally block clears the flag even when the factory throws.
            loaderStore.creatingLoader = true;
            DataLoader g = loaderFactory.onCreateLoader();
            if (g == null) {
                throw new IllegalArgumentException("Object returned from onCreateLoader must not be null");
            }
            // A non-static inner class carries a hidden reference to its enclosing instance, so
            // such a loader would keep that object alive for as long as the loader lives.
            if (g.getClass().isMemberClass() && !Modifier.isStatic(g.getClass().getModifiers())) {
                throw new IllegalArgumentException("Object returned from onCreateLoader must not be a non-static inner member class: " + g);
            }
            record = new LoaderRecord(g, previousLoader);
            loaderStore.loaders.put(0, record);
        } finally {
            loaderStore.creatingLoader = false;
        }
        DataLoader loader = record.loader;
        LoaderObserver observer = new LoaderObserver(loaderFactory, loader);
        // Registers the new observer through d, then passes any earlier callbacks to i before
        // callbacks is overwritten, so the old observer is not simply dropped.
        record.d((t_2) this.target, observer);
        LoaderObserver previousObserver = record.callbacks;
        if (previousObserver != null) {
            record.i(previousObserver);
        }
        record.owner = (t_2) this.target;
        record.callbacks = observer;
        return loader;
    }

    /**
     * Prints every stored loader record, and prints nothing when the store is empty. With an empty
     * prefix, each entry header reads "  #0: ...". Its fields are indented by four spaces (h is
     * the prefix plus four spaces), and the callback details by six.
     */
    public void dumpLoaders(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        LoaderStore loaderStore = (LoaderStore) this.extra;
        if (loaderStore.loaders.size > 0) {
            printWriter.print(str);
            printWriter.println("Loaders:");
            String h = str + "    ";
            for (int i = 0; i < loaderStore.loaders.size; i++) {
                LoaderRecord record = (LoaderRecord) loaderStore.loaders.values[i];
                printWriter.print(str);
                printWriter.print("  #");
                printWriter.print(loaderStore.loaders.keys[i]);
                printWriter.print(": ");
                printWriter.println(record.toString());
                printWriter.print(h);
                printWriter.print("mId=");
                printWriter.print(record.id);
                printWriter.print(" mArgs=");
                printWriter.println(record.args);
                printWriter.print(h);
                printWriter.print("mLoader=");
                printWriter.println(record.loader);
                record.loader.dump(PathHelper.concat(h, "  "), fileDescriptor, printWriter, strArr);
                if (record.callbacks != null) {
                    printWriter.print(h);
                    printWriter.print("mCallbacks=");
                    printWriter.println(record.callbacks);
                    LoaderObserver observer = record.callbacks;
                    String j = h + "  ";
                    observer.getClass();
                    printWriter.print(j);
                    printWriter.print("mDeliveredData=");
                    printWriter.println(observer.deliveredData);
                }
                printWriter.print(h);
                printWriter.print("mData=");
                DataLoader loader = record.loader;
                Object obj = record.e;
                // The z_2.k value is printed as null rather than as itself.
                if (obj == z_2.k) {
                    obj = null;
                }
                loader.getClass();
                StringBuilder sb = new StringBuilder(64);
                UiHelper.appendObjectId(obj, sb);
                printWriter.println(sb.append("}").toString());
                printWriter.print(h);
                printWriter.print("mStarted=");
                printWriter.println(record.c > 0);
            }
        }
    }

    /**
     * Rebuilds the fragment's filtered translation list from the full item list, then sets the
     * adapter on the RecyclerView again so it redraws. Does nothing while the fragment has no
     * adapter.
     */
    public void filter(CharSequence charSequence) {
        TranslationAdapter translationAdapter = ((TranslationSettingsFragment) this.extra).adapter;
        if (translationAdapter != null) {
            ArrayList arrayList = translationAdapter.items;
            // An empty query restores the full list, but only when the sizes differ; equal sizes
            // are taken to mean the list is already unfiltered.
            if (TextUtils.isEmpty(charSequence)) {
                if (((TranslationSettingsFragment) this.extra).adapter.filteredItems.size() != ((TranslationSettingsFragment) this.extra).adapter.items.size()) {
                    TranslationAdapter translationAdapter2 = ((TranslationSettingsFragment) this.extra).adapter;
                    translationAdapter2.getClass();
                    TranslationAdapter.validate(translationAdapter2.filteredItems = new ArrayList(arrayList));
                    ((RecyclerView2) ((TranslationSettingsFragment) this.extra).binding.E).setAdapter(((TranslationSettingsFragment) this.extra).adapter);
                    return;
                }
                return;
            }
            // Quoting makes regex characters in the query match literally. Flag 34 is
            // CASE_INSENSITIVE (2) plus UNICODE_CASE (32).
            Pattern compile = Pattern.compile(Pattern.quote(String.valueOf(charSequence)), 34);
            ArrayList arrayList2 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ListItem listItem = (ListItem) it.next();
                // Language headers are kept whatever the query, so a header can remain with no
                // matching translation under it.
                if (listItem instanceof LanguageHeaderItem) {
                    arrayList2.add(listItem);
                }
                if (listItem instanceof TranslationItem) {
                    TranslationInfo translationInfo = ((TranslationItem) listItem).info;
                    String str = translationInfo.title;
                    String str2 = translationInfo.subtitle;
                    String str3 = translationInfo.description;
                    if (!TextUtils.isEmpty(str) || !TextUtils.isEmpty(str2) || !TextUtils.isEmpty(str3)) {
                        // The three fields are joined without separators, so a match can span a
                        // boundary. For example, title "Sahih" and subtitle "Intl" form
                        // "SahihIntl", which matches the query "hint".
                        if (compile.matcher(str + str2 + str3).find()) {
                            arrayList2.add(listItem);
                        }
                    }
                }
            }
            TranslationAdapter translationAdapter3 = ((TranslationSettingsFragment) this.extra).adapter;
            translationAdapter3.getClass();
            TranslationAdapter.validate(translationAdapter3.filteredItems = new ArrayList(arrayList2));
            ((RecyclerView2) ((TranslationSettingsFragment) this.extra).binding.E).setAdapter(((TranslationSettingsFragment) this.extra).adapter);
        }
    }

    /**
     * Returns the existing loader at id 0 when there is one, giving it a fresh observer bound to
     * the current owner; otherwise it creates the loader. Must run on the main thread and never
     * from inside onCreateLoader.
     */
    public DataLoader initLoader(LoaderFactory loaderFactory) {
        LoaderStore loaderStore = (LoaderStore) this.extra;
        if (loaderStore.creatingLoader) {
            throw new IllegalStateException("Called while creating a loader");
        } else if (Looper.getMainLooper() == Looper.myLooper()) {
            LoaderRecord record = (LoaderRecord) loaderStore.loaders.get(0, null);
            if (record == null) {
                return createLoader(loaderFactory, null);
            }
            DataLoader loader = record.loader;
            LoaderObserver observer = new LoaderObserver(loaderFactory, loader);
            record.d((t_2) this.target, observer);
            LoaderObserver previousObserver = record.callbacks;
            if (previousObserver != null) {
                record.i(previousObserver);
            }
            record.owner = (t_2) this.target;
            record.callbacks = observer;
            return loader;
        } else {
            throw new IllegalStateException("initLoader must be called on the main thread");
        }
    }

    /**
     * Undoes acquireFidLock on a kind 5 instance: the lock is released before its channel is
     * closed, and an IOException is swallowed.
     */
    public void releaseFileLock() {
        try {
            ((FileLock) this.extra).release();
            ((FileChannel) this.target).close();
        } catch (IOException unused) {
        }
    }

    /**
     * Always produces a new loader. A record already at id 0 is destroyed with destroy(false), and
     * the result is passed to createLoader as the previous loader. The thread and re-entry rules
     * are the same as in initLoader.
     */
    public DataLoader restartLoader(LoaderFactory loaderFactory) {
        LoaderStore loaderStore = (LoaderStore) this.extra;
        if (loaderStore.creatingLoader) {
            throw new IllegalStateException("Called while creating a loader");
        } else if (Looper.getMainLooper() == Looper.myLooper()) {
            LoaderRecord record = (LoaderRecord) loaderStore.loaders.get(0, null);
            return createLoader(loaderFactory, record != null ? record.destroy(false) : null);
        } else {
            throw new IllegalStateException("restartLoader must be called on the main thread");
        }
    }

    @Override
    public String toString() {
        // Kind 3 prints as "LoaderManager{<hex identity hash> in <owner id>}}"; every other kind
        // falls back to Object.toString.
        switch (this.kind) {
            case 3:
                StringBuilder sb = new StringBuilder(128);
                sb.append("LoaderManager{");
                sb.append(Integer.toHexString(System.identityHashCode(this)));
                sb.append(" in ");
                UiHelper.appendObjectId((t_2) this.target, sb);
                sb.append("}}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 9 holds two new Rects. Any other kind holds two synchronized WeakHashMaps, the tables
     * failPending reads, whose entries go away once their keys are no longer strongly reachable.
     */
    public TaggedDelegate(int i) {
        this.kind = i;
        switch (i) {
            case 9:
                this.target = new Rect();
                this.extra = new Rect();
                return;
            default:
                this.target = Collections.synchronizedMap(new WeakHashMap());
                this.extra = Collections.synchronizedMap(new WeakHashMap());
                return;
        }
    }

    public TaggedDelegate(Context context) {
        this.kind = 6;
        this.target = context;
        this.extra = null;
    }

    /**
     * The LoaderStore comes from q_2 with LoaderStore.FACTORY, so loader records live in that
     * store rather than in this object.
     */
    public TaggedDelegate(t_2 t_2Var, x0_2 x0_2Var) {
        this.kind = 3;
        this.target = t_2Var;
        this.extra = (LoaderStore) new q_2(x0_2Var, LoaderStore.FACTORY).y(LoaderStore.class);
    }

    public TaggedDelegate(TranslationSettingsFragment translationSettingsFragment, ActivitySettings activitySettings) {
        this.kind = 2;
        this.extra = translationSettingsFragment;
        this.target = activitySettings;
    }

    /**
     * Copies each map while holding that map's own lock, then loops over the copies without
     * holding either lock, so concurrent changes cannot disturb the loops. When z is true every
     * entry is selected; otherwise only entries whose Boolean value is true. Each selected
     * ResultTask in the second map fails with a StatusException wrapping status, and no entry is
     * removed from the maps.
     */
    public void failPending(boolean z, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        synchronized (this.target) {
            hashMap = new HashMap((Map) this.target);
        }
        synchronized (this.extra) {
            hashMap2 = new HashMap((Map) this.extra);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                PathHelper.inspect(entry.getKey());
                throw null;
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((ResultTask) entry2.getKey()).fail(new StatusException(status));
            }
        }
    }

    /**
     * Here target is the FirebaseInstanceId and extra the previously stored TokenRecord. If that
     * record exists and holds the same token, no listener is called. Otherwise every registered
     * TokenListener passes the new token to its target's f, so with a null record the token is
     * always announced.
     */
    @Override
    public void onSuccess(Object obj) {
        TokenResult tokenResult = (TokenResult) obj;
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.target;
        firebaseInstanceId.getClass();
        String str = tokenResult.token;
        TokenRecord tokenRecord = (TokenRecord) this.extra;
        if (tokenRecord != null && str.equals(tokenRecord.token)) {
            return;
        }
        Iterator<TokenListener> it = ((ArrayList<TokenListener>) firebaseInstanceId.h).iterator();
        while (it.hasNext()) {
            TokenListener tokenListener = it.next();
            tokenListener.getClass();
            TransportHolder transportHolder = FirebaseMessaging.transportHolder;
            tokenListener.target.f(str);
        }
    }
}
