/*
 * Base fragment for the reader index page. On attach it registers with an ActivityReaderIndexPage
 * host. It then inflates the index layout, wraps the list and loader views in an r02 holder, shows
 * the loader, and starts ChapterRange.load with a ReaderActionCallback. Subclasses override
 * disableItemAnimations to add list setup after change animations are turned off. The binding
 * field is set only once onViewCreated finds both views, so any code that reads it must run after
 * that.
 */
package app.readerindex;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import chapters.ChapterRange;

import com.allevia.quran.reader.activities.ActivityReaderIndexPage;
import com.allevia.quran.reader.views.helper.RecyclerView2;
import com.google.android.gms.internal.ads.r02;

import app.reader.dialogs.ReaderActionCallback;

import app.fragments.ResultFragment;

import java.util.concurrent.atomic.AtomicReference;

import parcel.ViewBinder;

import recycler.FlagItemAnimator;
import recycler.ItemAnimator;

import app.task.TaskRunner;

public abstract class ReaderIndexFragment extends ResultFragment {
   public r02 binding;
   /**
    * Work posted here runs on the main thread, and TaskRunner is given this same handler instead
    * of creating one.
    */
   public final Handler handler = new Handler(Looper.getMainLooper());
   public final TaskRunner taskRunner = new TaskRunner(this.handler);
   public final AtomicReference pendingItemsRef = new AtomicReference();

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Only an ActivityReaderIndexPage host keeps a list of index fragments. Under any other host
      // this fragment stays unregistered.
      if (context instanceof ActivityReaderIndexPage) {
         ((ActivityReaderIndexPage)context).indexFragments.add(this);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      return inflater.inflate(com.allevia.ghamdi.R.layout.frag_reader_index, group, false);
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      // missingId records which lookup failed. It starts as the list id and becomes the loader id
      // once the list is found, so the exception names the first view that is absent.
      int missingId = com.allevia.ghamdi.R.id.list;
      RecyclerView2 list = (RecyclerView2)ViewBinder.findChildView(view, com.allevia.ghamdi.R.id.list);
      if (list != null) {
         missingId = com.allevia.ghamdi.R.id.loader;
         ProgressBar loader = (ProgressBar)ViewBinder.findChildView(view, com.allevia.ghamdi.R.id.loader);
         if (loader != null) {
            // The cast requires the root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            RelativeLayout layout = (RelativeLayout)view;
            this.binding = new r02(list, 18, loader);
            // 0 is View.VISIBLE. In the shown code, IndexPageBinder.hideLoader is what hides the
            // loader again.
            loader.setVisibility(0);
            ChapterRange.load(view.getContext(), new ReaderActionCallback(this, 2, view));
            return;
         }
      }

      // getResourceName turns the numeric id into its package:type/entry name for the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Change animations are turned off only when the list's animator is a FlagItemAnimator. Any
    * other animator, or none, is left as it is. Overrides receive the context for their own setup.
    */
   public void disableItemAnimations(RecyclerView2 view, Context context) {
      ItemAnimator animator = view.getItemAnimator();
      if (animator instanceof FlagItemAnimator) {
         ((FlagItemAnimator)animator).supportsChangeAnimations = false;
      }

   }
}
