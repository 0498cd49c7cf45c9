/*
 * Handles the share button on DuaAdapter cards. It uses the same message layout as
 * FavoriteShareListener, but takes the header from the static DuaAdapter.shareHeader and the
 * package name from the clicked view's context. The card text is read from the holder at click
 * time.
 */
package app.dua;

import android.content.Intent;
import android.view.View;

import com.allevia.ghamdi.R;

public final class ShareClickListener implements View.OnClickListener {
   public final DuaViewHolder holder;

   public ShareClickListener(DuaViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      Intent shareIntent = new Intent();
      shareIntent.setAction("android.intent.action.SEND");
      shareIntent.putExtra(
         "android.intent.extra.TEXT",
         DuaAdapter.shareHeader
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
            + view.getContext().getPackageName()
      );
      shareIntent.setType("text/plain");
      // Opens a chooser titled with action_share_title, not the send intent directly.
      view.getContext().startActivity(Intent.createChooser(shareIntent, view.getResources().getString(R.string.action_share_title)));
   }
}
