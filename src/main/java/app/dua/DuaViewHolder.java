/*
 * A RecyclerView holder for a detail card. DuaAdapter assigns its view fields right after
 * construction in onCreateViewHolder, and the listeners read text from them when clicked.
 */
package app.dua;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DuaViewHolder extends RecyclerView.ViewHolder {
   public TextView numberText;
   public TextView referenceText;
   public ImageView shareButton;
   public TextView arabicText;
   public TextView translationText;
   public ImageView starButton;

   public DuaViewHolder(View itemView) {
      super(itemView);
   }
}
