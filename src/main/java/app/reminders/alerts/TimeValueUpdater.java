package app.reminders.alerts;

import android.widget.TextView;

import runtime.Preconditions;

import com.allevia.quran.reminders.ReminderActivity;

import coroutine.context.Element;
import coroutine.context.Key;

import coroutines.CoroutineJob;
import coroutines.FutureCallbackHost;
import coroutines.Job;
import coroutines.TypeHolder;

import flow.SafeFlowCollector;

import functions.SystemUiVisibilityListener;

import results.Done;

import scope.ScopedCoroutine;

/**
 * Two-argument callback. Kinds 0 and 1 show a picked Monday or Thursday time and reschedule it.
 * Any other kind runs the flow context check.
 */
public final class TimeValueUpdater implements SystemUiVisibilityListener {
   public final int kind;
   public final Object target;

   public TimeValueUpdater(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int kind = this.kind;
      // The first argument is always an Integer. It is the hour for kinds 0 and 1 and the running
      // element count otherwise.
      int value = (Integer)first;
      switch(kind) {
      case 0:
         int monHour = value;
         int monMinute = (Integer)second;
         ReminderActivity monActivity = (ReminderActivity)this.target;
         TextView monTime = monActivity.monTimeValue;
         if (monTime != null) {
            monTime.setText(monActivity.formatTime(monHour, monMinute));
            monActivity.scheduleMonFasting();
            return Done.INSTANCE;
         }

         Preconditions.throwUninitialized("monTimeValue");
         throw null;
      case 1:
         int thuHour = value;
         int thuMinute = (Integer)second;
         ReminderActivity thuActivity = (ReminderActivity)this.target;
         TextView thuTime = thuActivity.thuTimeValue;
         if (thuTime != null) {
            thuTime.setText(thuActivity.formatTime(thuHour, thuMinute));
            thuActivity.scheduleThuFasting();
            return Done.INSTANCE;
         }

         Preconditions.throwUninitialized("thuTimeValue");
         throw null;
      default:
         // Counts context elements and checks that emissions come from the collecting coroutine
         Element element = (Element)second;
         Key key = element.getKey();
         SafeFlowCollector collector = (SafeFlowCollector)this.target;
         Element collectElement = collector.collectContext.get(key);
         Key jobKey = TypeHolder.KEY;
         if (key == jobKey) {
            CoroutineJob collectJob = (CoroutineJob)collectElement;
            CoroutineJob emissionJob = (CoroutineJob)element;

            // Walks up from the emitting job through ScopedCoroutine parents. It stops at the
            // collecting job, at a non-scoped job, or at null.
            while(true) {
               if (emissionJob == null) {
                  emissionJob = null;
                  break;
               }

               if (emissionJob == collectJob || !(emissionJob instanceof ScopedCoroutine)) {
                  break;
               }

               Job parentHandle = (Job)FutureCallbackHost.PARENT_HANDLE.get((ScopedCoroutine)emissionJob);
               if (parentHandle != null) {
                  emissionJob = parentHandle.getParent();
               } else {
                  emissionJob = null;
               }
            }

            // Reaching anything but the collecting job means the emission came from another
            // coroutine, so collection fails.
            if (emissionJob != collectJob) {
               StringBuilder message = new StringBuilder("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ");
               message.append(emissionJob);
               message.append(", expected child of ");
               message.append(collectJob);
               message.append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
               throw new IllegalStateException(message.toString().toString());
            }

            // The job element adds to the count only when the collector's context has a job.
            if (collectJob != null) {
               value = value + 1;
            }
         } else if (element != collectElement) {
            // A mismatched non-job element drops the count to Integer.MIN_VALUE, far below any
            // real element count.
            value = Integer.MIN_VALUE;
         } else {
            // A matching element adds one; for example, a count of 2 becomes 3.
            value = value + 1;
         }

         return value;
      }
   }
}
