package app.reminders.alerts;

import coroutine.context.Element;
import coroutine.context.Key;

import coroutines.CoroutineJob;
import coroutines.FutureCallbackHost;
import coroutines.Job;
import coroutines.TypeHolder;

import flow.SafeFlowCollector;

import scope.ScopedCoroutine;

/**
 * Left out of the build: TimeValueUpdater's kinds other than 0 and 1, the flow
 * context check of kotlinx coroutines' SafeCollector (library internals). Nothing in this version
 * constructs TimeValueUpdater with such a kind.
 */
public final class TimeValueUpdaterLeftOut {
   public final Object target;

   public TimeValueUpdaterLeftOut(Object target) {
      this.target = target;
   }

   public final Object invoke(Object first, Object second) {
      int value = (Integer)first;
      switch(2) {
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
