/*
 * Connects ParcelWriter's loader callbacks to the index fragment. Starting a load does nothing.
 * Finishing it hides the fragment's progress bar. The animator setup step passes the fragment's
 * list and this view's context to disableItemAnimations.
 */
package app.readerindex;

import android.view.View;
import android.widget.ProgressBar;

import com.allevia.quran.reader.views.helper.RecyclerView2;

import progress.ParcelWriter;

public final class IndexPageBinder extends ParcelWriter {
   public final ReaderIndexFragment fragment;
   public final View view;

   public IndexPageBinder(ReaderIndexFragment fragment, View view) {
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public final void onLoadStarted() {
   }

   @Override
   public final void hideLoader() {
      ((ProgressBar)this.fragment.binding.E).setVisibility(8);
   }

   @Override
   public final void applyItemAnimatorSettings() {
      ReaderIndexFragment owner = this.fragment;
      owner.disableItemAnimations((RecyclerView2)owner.binding.D, this.view.getContext());
   }
}
