package androidx.recyclerview.widget;

import android.view.View;

/** RecyclerView.ViewHolder under its obfuscated name, with the short names the app uses. */
public class l_2 extends RecyclerView.ViewHolder {
    /** itemView */
    public final View C;

    public l_2(View itemView) {
        super(itemView);
        this.C = itemView;
    }

    /** getAdapterPosition */
    public final int b() {
        return getAdapterPosition();
    }
}
