/*
 * Finds the image, two name texts, favourite button and parent container of one row once, when the
 * holder is built, and keeps all five for binding.
 */
package app.favorites;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import runtime.Preconditions;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final Button favButton;
    public final TextView nameText;
    public final ShapeableImageView imageView;
    public final TextView englishNameText;

    public TabViewHolder(View itemView) {
        super(itemView);
        // Each findViewById result is checked before its cast. A layout that lacks an id therefore
        // fails here with that label, and a view of another type fails at the cast.
        View view = itemView.findViewById(com.allevia.ghamdi.R.id.quran_recites);
        Preconditions.checkValueNotNull(view, "findViewById(...)");
        // Unlike ReciterViewHolder, this holder keeps the image view, so binding code can set the
        // row icon.
        this.imageView = (ShapeableImageView) view;
        View view2 = itemView.findViewById(com.allevia.ghamdi.R.id.txtRecitesName);
        Preconditions.checkValueNotNull(view2, "findViewById(...)");
        this.nameText = (TextView) view2;
        View view3 = itemView.findViewById(com.allevia.ghamdi.R.id.txtRecitesName_english);
        Preconditions.checkValueNotNull(view3, "findViewById(...)");
        this.englishNameText = (TextView) view3;
        View view4 = itemView.findViewById(com.allevia.ghamdi.R.id.fav);
        Preconditions.checkValueNotNull(view4, "findViewById(...)");
        this.favButton = (Button) view4;
        View view5 = itemView.findViewById(com.allevia.ghamdi.R.id.lyt_parent);
        Preconditions.checkValueNotNull(view5, "findViewById(...)");
        this.container = view5;
    }
}
