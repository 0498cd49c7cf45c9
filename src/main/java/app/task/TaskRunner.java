/*
 * Runs LoaderTasks off the main thread while holding a Handler for the main looper. Each execute
 * clears pendingTask, calls prepare on the caller's thread, and then starts a new thread whose
 * TaskRunnable receives this runner and the task.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.TaskRunnable;

import app.util.PrayerAndResourceUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import loader.LoaderTask;

public final class TaskRunner {
   public final ExecutorService executor;
   public final Handler mainHandler;
   public Future pendingTask;

   public TaskRunner(Handler handler) {
      // The cached pool creates threads on demand and reuses idle ones.
      this.executor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
      // With a null handler, the main looper is passed to PrayerAndResourceUtils.createAsyncHandler instead.
      if (handler == null) {
         this.mainHandler = PrayerAndResourceUtils.createAsyncHandler(Looper.getMainLooper());
      } else {
         this.mainHandler = handler;
      }

   }

   public TaskRunner() {
      this.executor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
      Handler handler = new Handler(Looper.getMainLooper());
      this.mainHandler = handler;
   }

   public void execute(LoaderTask loaderTask) {
      // Setting pendingTask to null only drops the reference to an earlier Future; it does not
      // cancel that Future.
      this.pendingTask = null;
      // prepare runs synchronously before the thread starts, so its setup is complete when the
      // background work begins.
      loaderTask.prepare();
      (new Thread(new TaskRunnable(this, 19, loaderTask))).start();
   }
}
