/*
 * Handles the share button on DuaListAdapter rows. A click builds a plain-text message from the
 * adapter's header and the row's current Arabic, translation and reference text, with a blank line
 * between each part. The sharedBy string and a store link ending in the package name follow, and a
 * chooser opens. Because the text is read at click time, one listener per row stays valid when the
 * row is reused.
 */
package app.dua;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.allevia.ghamdi.R;

public final class FavoriteShareListener implements View.OnClickListener {
   public final DuaListAdapter adapter;
   public final DuaItemViews holder;
   public final ViewGroup parent;

   public FavoriteShareListener(DuaListAdapter adapter, DuaItemViews holder, ViewGroup parent) {
      this.adapter = adapter;
      this.holder = holder;
      this.parent = parent;
   }

   @Override
   public void onClick(View view) {
      Intent shareIntent = new Intent();
      // The standard send action, so any app that accepts shared text can receive it.
      shareIntent.setAction("android.intent.action.SEND");
      shareIntent.putExtra(
         "android.intent.extra.TEXT",
         this.adapter.shareHeader
            + "\n\n"
            + this.holder.arabicText.getText()
            + "\n\n"
            + this.holder.translationText.getText()
            + "\n\n"
            + this.holder.referenceText.getText()
            + "\n\n"
            + view.getResources().getString(R.string.sharedBy)
            + "\n"
            + "https://play.google.com/store/apps/details?id="
            + this.parent.getContext().getPackageName()
      );
      shareIntent.setType("text/plain");
      // The chooser title comes from action_share_title.
      view.getContext()
         .startActivity(Intent.createChooser(shareIntent, view.getResources().getString(R.string.action_share_title)));
   }
}
