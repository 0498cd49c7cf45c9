package refresh;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.o_2;

import apiclient.ApiManager;
import apiclient.ClientConnection;
import apiclient.ConnectionCallbacks;

import client.ApiClient;

import com.google.android.gms.common.internal.c0_2;
import com.google.android.gms.internal.ads.m5_2;
import com.google.android.gms.internal.ads.x01;
import com.google.android.gms.measurement.internal.zzw;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import app.compat.FetchLogger;

import completion.CompletionSource;

import constraints.ConstraintChecker;

import defaults.RefreshDefaults;

import future.ResultFuture;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import measurement.ActivityTracker;
import measurement.AnalyticsStorage;
import measurement.AppConfig;
import app.measurement.AppHost;
import measurement.AppMeasurementManager;
import measurement.BackgroundTask;
import measurement.ConfigFlag;
import measurement.ConfigObserver;
import app.measurement.ConsentSyncRunnable;
import measurement.DelayedTask;
import measurement.DialogDismissListener;
import measurement.EventLogger;
import measurement.FeatureFlags;
import app.measurement.HelperHolder;
import measurement.LifecycleState;
import measurement.Logger2;
import measurement.PauseCallback;
import measurement.PlatformInfo;
import app.measurement.RuntimeContext;
import measurement.ServiceCallback;
import measurement.ServiceConnector;
import measurement.ServiceHost;
import app.measurement.SessionRecord;
import measurement.SessionTimer;
import measurement.SessionUpdateTask;
import measurement.TimestampFlag;
import measurement.TriggerCheck;
import measurement.TriggerDispatchTask;
import measurement.TriggerRegistry;
import measurement.UploadConfig;
import measurement.UploadTracker;

import media.ConnectionTask;

import model.WorkRecord;

import power.WakeLockHolder;

import result.ConnectionStatus;

import runtime.WorkRuntime;

import tasks.CompletionCallback;
import tasks.TaskCompletion;
import tasks.TaskState;

import widget.StatefulView;

/**
 * The modes of {@link TaskRunnable} that nothing in this version posts: inlined SmoothRefreshLayout,
 * WorkManager, Google measurement, Play services API client, time picker and ViewPager internals.
 * Left out of the build (README says why); TaskRunnable keeps modes 4, 19 and its default branch.
 */
public final class TaskRunnableLeftOut implements Runnable {
   /**
    * Selects the branch run() takes; any value outside 0 through 22 falls to the default branch,
    * which casts target to c_q_online.
    */
   public final int mode;
   /**
    * Each branch casts this to the type its mode expects, so a mismatched pairing throws
    * ClassCastException when run.
    */
   public Object target;

   /**
    * Mode 0 with a null target: branch 0 checks for null, so run() does nothing.
    */
   public TaskRunnableLeftOut() {
      this.mode = 0;
   }

   /**
    * Everything runs under holder.lock, so the held check, the release and the forced release see
    * one consistent state.
    */
   private final void releaseIfTimedOut() {
      WakeLockHolder holder = (WakeLockHolder)this.target;
      Object lock = holder.lock;
      synchronized (lock) {
         if (holder.isHeld()) {
            String.valueOf(holder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
            holder.release();
            // Still held after a normal release: force the count down and release completely.
            if (holder.isHeld()) {
               holder.count = 1;
               holder.releaseFully();
            }
         }
      }
   }

   /**
    * The callback is read and invoked while state.lock is held, so it runs under that lock; a null
    * callback is skipped.
    */
   private final void notifyCallback() {
      TaskState state = (TaskState)this.target;
      synchronized (state.lock) {
         CompletionCallback callback = (CompletionCallback)state.callback;
         if (callback != null) {
            callback.onComplete();
         }
      }
   }

   /**
    * Only source is stored; run() in mode 17 throws NullPointerException.
    */
   public TaskRunnableLeftOut(ApiManager manager, CompletionSource source) {
      this.mode = 17;
      this.target = source;
   }

   @Override
   public final void run() {
      // Used only by mode 8, and only when the package is exempt; otherwise it is replaced by the
      // configured latency.
      long latencyMillis = 1000L;
      switch (this.mode) {
         case 0:
            {
               SmoothRefreshLayout layout = (SmoothRefreshLayout)this.target;
               if (layout != null) {
                  RefreshDefaults defaults = SmoothRefreshLayout.U0;
                  if (!layout.K) {
                     // The header path is tried only when this condition is false, not when it
                     // holds but the footer check fails.
                     if (layout.C() && layout.G()) {
                        if (layout.F != null && layout.H.footerOffset > 0) {
                           layout.d0(true);
                        }
                     } else if (layout.B() && layout.F() && layout.G != null && layout.H.headerOffset > 0) {
                        layout.d0(false);
                     }
                  }
               }
               return;
            }
         case 1:
            {
               StatefulView view = (StatefulView)this.target;
               // Cleared before drawableStateChanged so the refresh sees no pending state.
               view.pendingState = null;
               view.drawableStateChanged();
               return;
            }
         case 2:
            ((Toolbar)this.target).v();
            return;
         case 3:
            {
               ConstraintTrackingWorker worker = (ConstraintTrackingWorker)this.target;
               String className = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
               // A null or empty class name completes the worker with a k_2 result without
               // creating a delegate.
               if (TextUtils.isEmpty(className)) {
                  o_2 logger = o_2.f();
                  int tagId = ConstraintTrackingWorker.H;
                  logger.e();
                  androidx.work.k_2 failure = new androidx.work.k_2();
                  worker.F.i(failure);
               } else if ((worker.G = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.C)) == null) {
                  o_2 logger = o_2.f();
                  int tagId = ConstraintTrackingWorker.H;
                  logger.d();
                  androidx.work.k_2 failure = new androidx.work.k_2();
                  worker.F.i(failure);
               } else {
                  // A missing record for this worker id also ends in a k_2 result.
                  WorkRecord record = WorkRuntime.getInstance(worker.getApplicationContext()).database.workRecords().find(worker.getId().toString());
                  if (record == null) {
                     androidx.work.k_2 failure = new androidx.work.k_2();
                     worker.F.i(failure);
                  } else {
                     ConstraintChecker checker = new ConstraintChecker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
                     // The record must be tracked before isSatisfied can answer for its id.
                     checker.track(Collections.singletonList(record));
                     if (checker.isSatisfied(worker.getId().toString())) {
                        o_2 logger = o_2.f();
                        int tagId = ConstraintTrackingWorker.H;
                        logger.d();
                        try {
                           ResultFuture future = worker.G.startWork();
                           // The listener runs on the worker's background executor.
                           future.addListener(new x01(24, worker, future, false), worker.getBackgroundExecutor());
                        } catch (Throwable e) {
                           o_2 errorLogger = o_2.f();
                           int errorTagId = ConstraintTrackingWorker.H;
                           errorLogger.d(e);
                           // Whether worker.E is set is read under worker.D, so the choice between
                           // l_2 and k_2 sees a consistent flag.
                           Object lock = worker.D;
                           synchronized (lock) {
                              if (worker.E) {
                                 o_2.f().d();
                                 androidx.work.l_2 retry = new androidx.work.l_2();
                                 worker.F.i(retry);
                              } else {
                                 androidx.work.k_2 failure = new androidx.work.k_2();
                                 worker.F.i(failure);
                              }
                           }
                        }
                     } else {
                        // Unmet constraints complete with an l_2 result, as opposed to the k_2
                        // result for failures above.
                        o_2 logger = o_2.f();
                        int tagId = ConstraintTrackingWorker.H;
                        logger.d();
                        androidx.work.l_2 retry = new androidx.work.l_2();
                        worker.F.i(retry);
                     }
                  }
               }
               return;
            }
         case 5:
            ((ServiceConnector)this.target).uploader.flush();
            return;
         case 6:
            {
               AppMeasurementManager manager = ((ServiceHost)this.target).manager;
               Context context = ((AppHost)manager.target).context;
               // The ComponentName takes its package from context, so the service is resolved
               // inside this app's own package.
               manager.bindService(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
               return;
            }
         case 7:
            {
               AppMeasurementManager manager = ((ServiceHost)((ServiceCallback)this.target).serviceHost).manager;
               EventLogger eventLogger = ((AppHost)manager.target).eventLogger;
               AppHost.requireInit(eventLogger);
               // Consent sync is posted to the event logger rather than run on this thread.
               eventLogger.post(new ConsentSyncRunnable(manager, 0));
               return;
            }
         case 8:
            {
               PauseCallback callback = (PauseCallback)this.target;
               ActivityTracker tracker = (ActivityTracker)callback.lifecycle.tracker;
               tracker.checkReady();
               AppHost host = (AppHost)tracker.target;
               Logger2 logger = host.logger;
               AppHost.requireInit(logger);
               logger.info.log("Application going to the background");
               LifecycleState state = host.lifecycleState;
               AppHost.requireEnabled(state);
               // The background flag and tracker state are set before any session or upload work
               // below.
               state.backgroundFlag.setValue(true);
               tracker.checkReady();
               tracker.inBackground = true;
               AppConfig config = host.config;
               // When the config skips the session timer, it is neither updated nor cancelled.
               if (!config.skipsSessionTimer()) {
                  long elapsed = callback.elapsedTime;
                  m5_2 timer = tracker.sessionTimer;
                  timer.b(elapsed, false, false);
                  ((SessionTimer)timer.E).cancel();
               }
               Logger2 backgroundLogger = host.logger;
               AppHost.requireInit(backgroundLogger);
               Long timestamp = callback.timestamp;
               backgroundLogger.debug.logValue(timestamp, "Application backgrounded at: timestamp_millis");
               TriggerRegistry registry = host.triggerRegistry;
               AppHost.requireRegistered(registry);
               registry.checkReady();
               registry.checkInitialized();
               AppHost registryHost = (AppHost)registry.target;
               AppMeasurementManager manager = registryHost.serviceManager();
               manager.checkReady();
               manager.checkInitialized();
               // A connected service older than version 242600 gets no session update.
               sessionUpdate: {
                  // When no service is connected, the session update is still submitted; only a
                  // connected, older service skips it.
                  if (manager.isServiceConnected()) {
                     PlatformInfo info = ((AppHost)manager.target).platformInfo;
                     AppHost.requireEnabled(info);
                     if (info.getServiceVersion() < 242600) {
                        break sessionUpdate;
                     }
                  }
                  AppMeasurementManager updateManager = registryHost.serviceManager();
                  updateManager.checkReady();
                  updateManager.checkInitialized();
                  SessionRecord record = updateManager.createSessionRecord(true);
                  updateManager.submit(new SessionUpdateTask(updateManager, record, 1));
               }
               // Latency stays at 1000 ms for an exempt package; otherwise it is the per-package
               // value configured under SGTM_UPLOAD_LATENCY.
               if (config.isEnabled(null, FeatureFlags.SGTM_BATCH_UPLOAD)) {
                  PlatformInfo info = host.platformInfo;
                  AppHost.requireEnabled(info);
                  Context context = host.context;
                  if (!info.isExempt(context.getPackageName(), config.settings)) {
                     latencyMillis = config.getLong(context.getPackageName(), FeatureFlags.SGTM_UPLOAD_LATENCY);
                  }
                  AppHost.requireInit(backgroundLogger);
                  Long latency = latencyMillis;
                  backgroundLogger.verbose.logValue(latency, "[sgtm] Scheduling batch upload with minimum latency in millis");
                  AppHost.requireAvailable(host.uploadScheduler);
                  host.uploadScheduler.schedule(latencyMillis);
               }
               return;
            }
         case 9:
            {
               // Each component is constructed and initialized before being stored on runtime, in
               // the order shown.
               RuntimeContext runtime = (RuntimeContext)this.target;
               runtime.scheduler().checkReady();
               runtime.configObserver = new ConfigObserver(runtime);
               DialogDismissListener store = new DialogDismissListener(runtime);
               store.initialize();
               runtime.store = store;
               AppConfig config = runtime.getConfig();
               UploadConfig uploadConfig = runtime.uploadConfig;
               c0_2.h(uploadConfig);
               config.uploadConfig = uploadConfig;
               AnalyticsStorage storage = new AnalyticsStorage(runtime);
               storage.initialize();
               runtime.storage = storage;
               UploadTracker uploadTracker = new UploadTracker(runtime);
               uploadTracker.initialize();
               runtime.uploadTracker = uploadTracker;
               DelayedTask delayedTask = new DelayedTask(runtime, 1);
               delayedTask.initialize();
               runtime.delayedTask = delayedTask;
               BackgroundTask backgroundTask = new BackgroundTask(runtime);
               backgroundTask.initialize();
               runtime.backgroundTask = backgroundTask;
               runtime.serviceConnector = new ServiceConnector(runtime);
               // A count mismatch is only logged; initialization continues and ready is still set.
               if (runtime.initializedCount != runtime.expectedCount) {
                  Logger2 logger = runtime.logger();
                  Integer initialized = runtime.initializedCount;
                  Integer expected = runtime.expectedCount;
                  logger.error.logValues(initialized, expected, "Not all upload components initialized");
               }
               runtime.ready.set(true);
               runtime.logger().verbose.log("UploadController is now fully initialized");
               runtime.scheduler().checkReady();
               DialogDismissListener preparedStore = runtime.store;
               RuntimeContext.requireComponent(preparedStore);
               preparedStore.prepare();
               DialogDismissListener currentStore = runtime.store;
               RuntimeContext.requireComponent(currentStore);
               currentStore.checkReady();
               currentStore.checkInitialized();
               if (currentStore.isAvailable()) {
                  ConfigFlag maxAge = FeatureFlags.TRIGGER_URI_MAX_AGE;
                  // A max age of 0 disables stale-row deletion.
                  if (((Long)maxAge.get(null)).longValue() != 0L) {
                     SQLiteDatabase database = currentStore.getDatabase();
                     AppHost host = (AppHost)currentStore.target;
                     host.clock.getClass();
                     // abs() also removes rows timestamped in the future: with now 10000 and max
                     // age 5000, rows at 4000 and 16000 are both deleted.
                     int deleted = database.delete("trigger_uris",
                           "abs(timestamp_millis - ?) > cast(? as integer)",
                           new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                     if (deleted > 0) {
                        Logger2 logger = host.logger;
                        AppHost.requireInit(logger);
                        Integer rowsDeleted = deleted;
                        logger.verbose.logValue(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                     }
                  }
               }
               // A value of 0 means no upload time was ever recorded, so it is seeded with the
               // current time before flushing.
               if (runtime.storage.lastUploadTime.get() == 0L) {
                  TimestampFlag lastUploadTime = runtime.storage.lastUploadTime;
                  ((FetchLogger)runtime.clock()).getClass();
                  lastUploadTime.set(System.currentTimeMillis());
               }
               runtime.flush();
               return;
            }
         case 10:
            {
               AppHost host = ((zzw)this.target).a;
               AppHost.requireAvailable(host.uploadScheduler);
               host.uploadScheduler.schedule((Long)FeatureFlags.UPLOAD_DELAY.get(null));
               return;
            }
         case 11:
            {
               AppHost host = (AppHost)this.target;
               PlatformInfo info = host.platformInfo;
               AppHost.requireEnabled(info);
               info.checkReady();
               // Only an eligibility of exactly 1 registers; any other value just logs a warning.
               if (info.getEligibility() == 1L) {
                  TriggerRegistry registry = host.triggerRegistry;
                  AppHost.requireRegistered(registry);
                  registry.checkReady();
                  TriggerCheck check = registry.pendingCheck;
                  // Any pending check is aborted before a new dispatch thread starts.
                  if (check != null) {
                     check.abort();
                  }
                  AppHost.requireRegistered(registry);
                  TriggerDispatchTask task = new TriggerDispatchTask(registry, 3);
                  new Thread(task).start();
               } else {
                  Logger2 logger = host.logger;
                  AppHost.requireInit(logger);
                  logger.warning.log("registerTrigger called but app not eligible");
               }
               return;
            }
         case 12:
            {
               // The completion fails with an IOException whose message is "TIMEOUT".
               IOException timeout = new IOException("TIMEOUT");
               ((TaskCompletion)this.target).fail(timeout);
               return;
            }
         case 13:
            releaseIfTimedOut();
            return;
         case 14:
            ((ClientConnection)this.target).resume();
            return;
         case 15:
            {
               ApiClient client = ((ClientConnection)((HelperHolder)this.target).target).client;
               // The class name of the client is prefixed to the disconnect message.
               client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
               return;
            }
         case 16:
            ((ConnectionCallbacks)this.target).listener.onResult(new ConnectionStatus(4, null, null));
            return;
         case 17:
            throw null;
         case 18:
            notifyCallback();
            return;
         case 20:
            {
               RadialPickerLayout layout = (RadialPickerLayout)this.target;
               layout.M.setAmOrPmPressed(layout.W);
               layout.M.invalidate();
               return;
            }
         case 21:
            {
               ConnectionTask task = (ConnectionTask)this.target;
               // The connection is removed by its channel's binder, which must be the key it was
               // stored under.
               task.service.connections.remove(task.callbacks.channel.getBinder());
               return;
            }
         case 22:
            {
               ViewPager pager = (ViewPager)this.target;
               // The scroll state is reset before q() is called.
               pager.setScrollState(0);
               pager.q();
               return;
            }
      }
   }

   public TaskRunnableLeftOut(ServiceConnector connector, boolean flag) {
      this.mode = 5;
      // A null connector fails here, at construction, rather than later when run() uses target.
      Objects.requireNonNull(connector);
      this.target = connector;
   }

   public TaskRunnableLeftOut(ServiceHost host) {
      this.mode = 6;
      // A null host fails at construction instead of inside run().
      Objects.requireNonNull(host);
      this.target = host;
   }

   public TaskRunnableLeftOut(RuntimeContext runtime, app.util.ContextHolder ignored) {
      this.mode = 9;
      // A null runtime fails at construction instead of during mode 9 initialization.
      Objects.requireNonNull(runtime);
      this.target = runtime;
   }

   public TaskRunnableLeftOut(TaskState state) {
      this.mode = 18;
      // A null state fails at construction instead of when notifyCallback reads its lock.
      Objects.requireNonNull(state);
      this.target = state;
   }
}
