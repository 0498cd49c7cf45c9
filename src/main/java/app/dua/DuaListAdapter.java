/*
 * A BaseAdapter that shows QuranVerseInfo items as detail cards in a list view. The constructor
 * reads the font settings. The typeface is cached statically across instances and keyed by its
 * asset path, while the text sizes belong to each instance. getView inflates a row or reuses one
 * through a DuaItemViews tag. It attaches a FavoriteShareListener once per inflated row and a new
 * FavoriteToggleListener on every call, then fills the text. FavoriteToggleListener creates
 * dbHelper lazily and keeps it here.
 */
package app.dua;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.allevia.ghamdi.R;

import java.util.List;

import app.database.DatabaseHelper;

import model.QuranVerseInfo;

public final class DuaListAdapter extends BaseAdapter {
   public final LayoutInflater inflater;
   /**
    * Every element is cast to QuranVerseInfo.
    */
   public List items;
   public final float arabicTextSize;
   /**
    * Null until the first star click, then shared by all of this adapter's toggle listeners.
    */
   public DatabaseHelper dbHelper;
   /**
    * Read by FavoriteShareListener when building the shared text.
    */
   public final String shareHeader;
   /**
    * Static, so it is loaded again only when the typeface preference has changed since the last
    * load.
    */
   public static Typeface arabicTypeface;
   /**
    * The asset path of the cached typeface, compared with the preference to decide whether to
    * reload.
    */
   public static String arabicTypefaceName;
   public final float otherTextSize;

   public DuaListAdapter(Context context, List items, String shareHeader) {
      this.inflater = LayoutInflater.from(context);
      this.items = items;
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      String fontPath = preferences.getString(
         context.getResources().getString(R.string.pref_font_arabic_typeface), context.getString(R.string.pref_font_arabic_typeface_default)
      );
      // Stored as ints and widened to float. TextView.setTextSize(float) reads them as scaled
      // pixels.
      this.arabicTextSize = preferences.getInt(
         context.getResources().getString(R.string.pref_font_arabic_size), context.getResources().getInteger(R.integer.pref_font_arabic_size_default)
      );
      this.otherTextSize = preferences.getInt(
         context.getResources().getString(R.string.pref_font_other_size), context.getResources().getInteger(R.integer.pref_font_other_size_default)
      );
      // Asking for the same path twice loads the font once, because the name is recorded right
      // after loading.
      if (arabicTypeface == null || !fontPath.equals(arabicTypefaceName)) {
         arabicTypeface = Typeface.createFromAsset(context.getAssets(), fontPath);
         arabicTypefaceName = fontPath;
      }

      this.shareHeader = shareHeader;
   }

   @Override
   public int getCount() {
      // A null list is treated as empty.
      return this.items == null ? 0 : this.items.size();
   }

   @Override
   public Object getItem(int i) {
      return this.items.get(i);
   }

   @Override
   public long getItemId(int i) {
      return i;
   }

   @Override
   public View getView(int i, View view, ViewGroup parent) {
      DuaItemViews holder;
      // The item is fetched first so the toggle listener below can capture it.
      QuranVerseInfo data = (QuranVerseInfo)this.items.get(i);
      if (view == null) {
         view = this.inflater.inflate(R.layout.dua_detail_item_card, parent, false);
         holder = new DuaItemViews();
         holder.numberText = view.findViewById(R.id.txtDuaNumber);
         holder.arabicText = view.findViewById(R.id.txtDuaArabic);
         // The typeface and sizes are set only when a row is inflated, since a reused row keeps
         // them.
         holder.arabicText.setTypeface(arabicTypeface);
         holder.arabicText.setTextSize(this.arabicTextSize);
         holder.translationText = view.findViewById(R.id.txtDuaTranslation);
         holder.translationText.setTextSize(this.otherTextSize);
         holder.referenceText = view.findViewById(R.id.txtDuaReference);
         holder.referenceText.setTextSize(this.otherTextSize);
         holder.shareButton = view.findViewById(R.id.button_share);
         holder.starButton = view.findViewById(R.id.button_star);
         // This listener reads the row's current text at click time, so one listener per inflated
         // row stays correct after the row is reused.
         View.OnClickListener listener = new FavoriteShareListener(this, holder, parent);
         holder.shareButton.setOnClickListener(listener);
         view.setTag(holder);
      } else {
         holder = (DuaItemViews)view.getTag();
      }

      // The star must act on the item currently shown in this (possibly recycled) row
      View.OnClickListener favListener = new FavoriteToggleListener(this, data, view, holder);
      holder.starButton.setOnClickListener(favListener);

      // A null item leaves a recycled row's earlier content, though the star listener is still
      // replaced.
      if (data != null) {
         holder.numberText.setText("" + data.number);
         holder.arabicText.setText(Html.fromHtml(data.title));
         // Unlike DuaAdapter, this adapter parses the subtitle as HTML.
         holder.translationText.setText(Html.fromHtml(data.subtitle));
         if (data.url != null) {
            holder.referenceText.setText(Html.fromHtml(data.url));
         } else {
            holder.referenceText.setText("null");
         }

         if (data.enabled) {
            holder.starButton.setImageResource(R.drawable.ic_star_black);
         } else {
            holder.starButton.setImageResource(R.drawable.ic_star_empty);
         }
      }

      return view;
   }
}
