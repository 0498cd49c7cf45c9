/*
 * Finds and keeps the views of one reciter row so they are looked up once when the holder is
 * built, not on each bind.
 */
package app.favorites;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import runtime.Preconditions;

public final class ReciterViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final Button favButton;
    public final TextView nameView;
    public final TextView englishNameView;

    public ReciterViewHolder(View itemView) {
        super(itemView);
        // Each lookup is checked for null right away, so a layout missing any of these ids fails
        // when the holder is built. A view of another type fails the cast on the next line.
        View view = itemView.findViewById(com.allevia.ghamdi.R.id.quran_recites);
        Preconditions.checkValueNotNull(view, "findViewById(...)");
        ShapeableImageView imageView = (ShapeableImageView) view;
        View view2 = itemView.findViewById(com.allevia.ghamdi.R.id.txtRecitesName);
        Preconditions.checkValueNotNull(view2, "findViewById(...)");
        this.nameView = (TextView) view2;
        View view3 = itemView.findViewById(com.allevia.ghamdi.R.id.txtRecitesName_english);
        Preconditions.checkValueNotNull(view3, "findViewById(...)");
        this.englishNameView = (TextView) view3;
        View view4 = itemView.findViewById(com.allevia.ghamdi.R.id.fav);
        Preconditions.checkValueNotNull(view4, "findViewById(...)");
        this.favButton = (Button) view4;
        View view5 = itemView.findViewById(com.allevia.ghamdi.R.id.lyt_parent);
        Preconditions.checkValueNotNull(view5, "findViewById(...)");
        this.container = view5;
    }
}
