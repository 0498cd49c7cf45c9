/*
 * Feeds a RecyclerView with language rows. Each row shows the entry's name and a flag image
 * decoded from the app's assets. The row at selectedPosition gets a bordered background and every
 * other row stays white. List elements are cast to Lang when bound. Clicks are handled in the view
 * holder, which writes selectedPosition and asks for a redraw.
 */
package app.language;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LanguageListener listener;
    /**
     * -1 means no row is selected; any other value is compared with the bound position.
     */
    public int selectedPosition = -1;
    public final Context context;
    public final List languages;

    public LanguageAdapter(Context context, List list) {
        this.context = context;
        this.languages = list;
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        Lang lang = (Lang) this.languages.get(position);
        languageViewHolder.nameView.setText(lang.name);
        String str = lang.flagPath;
        AssetManager assets = this.context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            // The flag path is relative to the assets folder. If opening fails the exception is
            // printed, bitmap stays null, and the flag view is cleared rather than left showing a
            // recycled row's image.
            InputStream open = assets.open(str);
            bitmap = BitmapFactory.decodeStream(open);
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        languageViewHolder.flagView.setImageBitmap(bitmap);
        int selected = this.selectedPosition;
        View view = languageViewHolder.mainLayout;
        // Both branches set a background so a recycled row that was once selected loses its
        // border.
        if (selected != -1) {
            if (selected == position) {
                view.setBackgroundResource(R.drawable.rect_border_bg);
            } else {
                view.setBackgroundResource(R.color.white);
            }
        } else {
            view.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LanguageViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_item, viewGroup, false));
    }
}
