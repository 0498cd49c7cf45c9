/*
 * Concrete index fragment whose animator step also queues two TaskRunnable posts on the main
 * handler. The first carries the context and the list; the second carries the list and a new
 * ListModeAdapter built for this fragment.
 */
package app.readerindex;

import android.content.Context;
import android.os.Handler;

import app.callbacks.TaskRunnable;

import com.allevia.quran.reader.views.helper.RecyclerView2;

import app.reader.list.ListModeAdapter;

public class ReaderIndexFragmentImpl extends ReaderIndexFragment {
   @Override
   public final void disableItemAnimations(RecyclerView2 view, Context context) {
      // The base call runs first, so change animations are already off before either post runs.
      super.disableItemAnimations(view, context);
      Handler mainHandler = this.handler;
      mainHandler.post(new TaskRunnable(context, 17, view));
      ListModeAdapter adapter = new ListModeAdapter(this);
      mainHandler.post(new TaskRunnable(view, 18, adapter));
   }
}
