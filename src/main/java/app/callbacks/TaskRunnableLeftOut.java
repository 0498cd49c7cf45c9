package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.app.job.JobParameters;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.GridLayoutManager;
import com.allevia.quran.reader.views.helper.RecyclerView2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import ad.ParcelWriteTask;
import ad.PreferenceStore;
import androidx.activity.h_2;
import be.IntentHandler;
import be.ValueSupplier;
import cd.ResultSink;
import d9.EventFilter;
import d9.TransportImpl;
import d9.TransportRuntime;
import dd.ParcelWriter;
import e6.ReaderActivityBase;
import hd.EventSender;
import i.DelayedLauncher;
import i.ExecutionGuard;
import base.SessionHolder;
import k2.HandlerFactory;
import runtime.Preconditions;
import n0.TypefaceTarget;
import app.page.LineSection;
import nc.StringDecoder;
import p.SinkRequest;
import app.measurement.HelperHolder;
import app.reader.ui.DeferredActionRunnable;
import app.reader.ui.QuranPageSectionView;
import app.event.EventType;
import app.reader.list.ListModeAdapter;
import app.task.TaskRunner;
import uc.ProviderHolder;
import uc.TaskHolder;
import v7.LoaderTask;
import vc.PriorityTask;
import vc.TaskSource;
import vd.MessageEvent;
import vd.MessageSink;
import wa.ResultTask;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.ArrayList;

import com.allevia.ghamdi.R;

/**
 * Left out of the build: TaskRunnable's kinds 1 to 3, 5 to 7, 9 to 13 and 16 to
 * 27. Nothing in this version posts them: their posters are left out (the reader's page view and
 * index, app.task.TaskRunner, the verse list and verse-of-the-day runners) or are library internals
 * (activity, fragment, datatransport, profile installer, typeface, futures), and their code needs
 * those libraries' obfuscated internals or the unwritten v7.LoaderTask.
 */
public final class TaskRunnableLeftOut implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnableLeftOut(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                QuranPageSectionView quranPageSectionView = (QuranPageSectionView) this.target;
                quranPageSectionView.getClass();
                LineSection lineSection = (LineSection) this.argument;
                int i2 = lineSection.height;
                int[] iArr = lineSection.bounds;
                // Acts only when height lies within the inclusive range bounds[0]..bounds[1].
                if (iArr[0] <= i2 && i2 <= iArr[1]) {
                    // Posts the deferred action only while no line is highlighted.
                    if (quranPageSectionView.highlightIndex == -1) {
                        ((AppCompatTextView) quranPageSectionView.binding.textView).post(new DeferredActionRunnable(i2, 0, quranPageSectionView));
                    }
                    // Resets the height to -1 once it falls in range, whether or not an action was
                    // posted.
                    lineSection.height = -1;
                    return;
                }
                return;
            case 2:
                ((PreferenceStore) this.target).store((String) this.argument, Boolean.FALSE);
                return;
            case 3:
                androidx.activity.o_2 owner = (androidx.activity.o_2) this.target;
                // Both captured values are checked before use; the quoted names are the ones
                // reported if a check fails.
                Preconditions.checkParameter(owner, "this$0");
                androidx.activity.e0_2 backDispatcher = (androidx.activity.e0_2) this.argument;
                Preconditions.checkParameter(backDispatcher, "$dispatcher");
                SessionHolder sessionHolder = (SessionHolder) owner;
                int i3 = androidx.activity.o_2.V;
                h_2 observer = new h_2(backDispatcher, sessionHolder);
                sessionHolder.dispatcher.addObserver(observer);
                return;
            case 5:
                ((IntentHandler) this.target).handle((Intent) this.argument);
                return;
            case 6:
                ResultTask resultTask = (ResultTask) this.argument;
                ValueSupplier valueSupplier = (ValueSupplier) this.target;
                valueSupplier.getClass();
                try {
                    // A failure in the supplier goes to the task's source instead of propagating
                    // out of run().
                    resultTask.complete(valueSupplier.get());
                    return;
                } catch (Exception e) {
                    resultTask.source.fail(e);
                    return;
                }
            case 7:
                SinkRequest sinkRequest = (SinkRequest) this.target;
                ((ResultSink) sinkRequest.sink).deliver(sinkRequest.name, (List) this.argument);
                return;
            case 9:
                ((ReaderActivityBase) this.target).attachView((View) this.argument, null);
                return;
            case 10:
                EventSender eventSender = (EventSender) this.target;
                eventSender.getClass();
                try {
                    TransportImpl transport = eventSender.transport;
                    EventType highest = EventType.HIGHEST;
                    // Scheduling happens only for a TransportImpl; any other transport is skipped,
                    // with a check at WARN level (5).
                    if (transport instanceof TransportImpl) {
                        EventFilter eventFilter = transport.factory.withPriority(highest);
                        TransportRuntime.getInstance().scheduler.schedule(eventFilter, 1);
                    } else if (Log.isLoggable(StringDecoder.makeTag("ForcedSender"), 5)) {
                        new StringBuilder("Expected instance of `TransportImpl`, got `").append(transport);
                    }
                } catch (Exception unused) {
                }
                ((CountDownLatch) this.argument).countDown();
                return;
            case 11:
                Runnable runnable = (Runnable) this.argument;
                ExecutionGuard executionGuard = (ExecutionGuard) this.target;
                executionGuard.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    // Released in finally, so the guard is freed even when the runnable throws.
                    executionGuard.release();
                }
            case 12:
                int i5 = JobInfoSchedulerService.C;
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                return;
            case 13:
                ((ProfileInstallerInitializer) this.target).getClass();
                Handler create = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? HandlerFactory.create(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the delay is 5000 to 5999 ms.
                create.postDelayed(new DelayedLauncher((Context) this.argument, 1), 5000 + new Random().nextInt(Math.max(1000, 1)));
                return;
            case 16:
                ((TypefaceTarget) this.target).setTypeface((Typeface) this.argument);
                return;
            case 17:
                ((RecyclerView2) this.argument).setLayoutManager(new GridLayoutManager((Context) this.target, ((Context) this.target).getResources().getBoolean(R.bool.isLandscape) ? 2 : 1));
                return;
            case 18:
                ((RecyclerView2) this.target).setAdapter((ListModeAdapter) this.argument);
                return;
            case 19:
                TaskRunner taskRunner = (TaskRunner) this.target;
                Handler handler = taskRunner.mainHandler;
                ExecutorService executorService = taskRunner.executor;
                LoaderTask loaderTask = (LoaderTask) this.argument;
                // get() blocks the calling thread until the loader ends, so this case must not run
                // on the handler's thread.
                Future<?> future = taskRunner.pendingTask = executorService.submit(loaderTask);
                try {
                    // Outcomes go back through the main handler as kinds 21 (success) and 20
                    // (failure).
                    handler.post(new TaskRunnable(loaderTask, 21, future.get()));
                    return;
                } catch (Exception e3) {
                    // Passes on whatever get() threw, e.g. an ExecutionException wrapping the
                    // loader's failure.
                    handler.post(new TaskRunnable(loaderTask, 20, e3));
                    return;
                }
            case 20:
                LoaderTask loaderTask2 = (LoaderTask) this.target;
                // onError runs before onFinish.
                loaderTask2.onError((Exception) this.argument);
                loaderTask2.onFinish();
                return;
            case 21:
                LoaderTask loaderTask3 = (LoaderTask) this.target;
                // Here onFinish runs before onSuccess, the reverse of the error path.
                loaderTask3.onFinish();
                loaderTask3.onSuccess(this.argument);
                return;
            case 22:
                TaskRunner taskRunner2 = (TaskRunner) this.target;
                Handler handler2 = taskRunner2.mainHandler;
                ParcelWriteTask parcelWriteTask = new ParcelWriteTask(5, (ParcelWriter) this.argument);
                Future<?> future2 = taskRunner2.pendingTask = taskRunner2.executor.submit(parcelWriteTask);
                try {
                    // Blocks until the write finishes; a failure is posted back as kind 23.
                    future2.get();
                    handler2.post(new CallbackRunnable(24, (ParcelWriter) this.argument));
                    return;
                } catch (Exception e4) {
                    handler2.post(new TaskRunnable((ParcelWriter) this.argument, 23, e4));
                    return;
                }
            case 23:
                ParcelWriter parcelWriter = (ParcelWriter) this.target;
                // The writer is reset before its error is reported.
                parcelWriter.reset();
                parcelWriter.reportError((Exception) this.argument);
                return;
            case 24:
                ProviderHolder providerHolder = (ProviderHolder) this.target;
                MessageEvent messageEvent = (MessageEvent) this.argument;
                // A second provide throws; this check runs outside the lock.
                if (providerHolder.event != ProviderHolder.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                MessageSink messageSink;
                // Sink and event are swapped under the holder's lock so the sink is taken only
                // once.
                synchronized (providerHolder) {
                    messageSink = providerHolder.sink;
                    providerHolder.sink = null;
                    providerHolder.event = messageEvent;
                }
                // The sink is called outside the lock.
                messageSink.onMessage(messageEvent);
                return;
            case 25:
                addPending();
                return;
            case 26:
                PriorityTask priorityTask = (PriorityTask) this.target;
                // Priority and StrictMode policy stay set on this thread after the runnable
                // returns.
                android.os.Process.setThreadPriority(priorityTask.priority);
                StrictMode.ThreadPolicy threadPolicy = priorityTask.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.argument).run();
                return;
            case 27:
                Callable callable = (Callable) this.target;
                HelperHolder helperHolder = (HelperHolder) this.argument;
                try {
                    ((TaskSource) helperHolder.target).setResult(callable.call());
                } catch (Exception e5) {
                    ((TaskSource) helperHolder.target).setException(e5);
                }
                return;
        }
    }

    /**
     * Under the holder's lock, events are queued until a result list exists, then added to it
     * directly.
     */
    private final void addPending() {
        TaskHolder taskHolder = (TaskHolder) this.target;
        MessageEvent messageEvent = (MessageEvent) this.argument;
        synchronized (taskHolder) {
            // A null result means the results are not ready yet.
            if (taskHolder.result == null) {
                taskHolder.pending.add(messageEvent);
            } else {
                taskHolder.result.add(messageEvent.get());
            }
        }
    }
}
