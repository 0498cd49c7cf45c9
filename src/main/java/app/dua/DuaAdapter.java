/*
 * A RecyclerView adapter that shows a list of QuranVerseInfo items as detail cards. The
 * constructor reads font settings from the default shared preferences into static fields, and
 * onCreateViewHolder applies those fields to each new card. onBindViewHolder fills a card's text
 * from its item and attaches a ShareClickListener and an UnfavoriteClickListener. The static
 * fields are shared by every instance and read by ShareClickListener, so each new adapter
 * overwrites the values the earlier ones set.
 */
package app.dua;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;

import java.util.List;

import model.QuranVerseInfo;

public final class DuaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Every element is cast to QuranVerseInfo. UnfavoriteClickListener removes entries from this
    * list directly, so the list must support removal.
    */
   public final List items;
   /**
    * These statics hold the values from the most recently constructed adapter.
    */
   public static float arabicTextSize;
   public static Typeface arabicTypeface;
   public static String arabicTypefaceName;
   public static float otherTextSize;
   public static String shareHeader;

   public DuaAdapter(Context context, List items, String shareHeader) {
      this.items = items;
      // The old name is kept before it is overwritten so the check below can tell whether the
      // preference changed. On the first construction it is null, so the typeface is loaded.
      String previousTypefaceName = arabicTypefaceName;
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      arabicTypefaceName = preferences.getString(
         context.getResources().getString(R.string.pref_font_arabic_typeface), context.getString(R.string.pref_font_arabic_typeface_default)
      );
      // The sizes are stored as ints and widened to float. TextView.setTextSize(float) reads them
      // as scaled pixels.
      arabicTextSize = preferences.getInt(
         context.getResources().getString(R.string.pref_font_arabic_size), context.getResources().getInteger(R.integer.pref_font_arabic_size_default)
      );
      otherTextSize = preferences.getInt(
         context.getResources().getString(R.string.pref_font_other_size), context.getResources().getInteger(R.integer.pref_font_other_size_default)
      );
      // The typeface is loaded again only when the typeface preference has changed since the last
      // load.
      if (arabicTypeface == null || !arabicTypefaceName.equals(previousTypefaceName)) {
         // The preference value is used as a path inside the app's assets.
         arabicTypeface = Typeface.createFromAsset(context.getAssets(), arabicTypefaceName);
      }

      // Held statically so ShareClickListener can read it without a reference to the adapter.
      DuaAdapter.shareHeader = shareHeader;
   }

   @Override
   public int getItemCount() {
      // A null list is treated as empty.
      return this.items == null ? 0 : this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
      DuaViewHolder itemHolder = (DuaViewHolder)holder;
      // The number shown here is later read back by UnfavoriteClickListener as the database row
      // id.
      itemHolder.numberText.setText("" + ((QuranVerseInfo)this.items.get(i)).number);
      // The title is parsed as HTML, while the subtitle below is shown as plain text.
      Spanned title = Html.fromHtml(((QuranVerseInfo)this.items.get(i)).title);
      itemHolder.arabicText.setText(title);
      SpannableString sub = new SpannableString(((QuranVerseInfo)this.items.get(i)).subtitle);
      itemHolder.translationText.setText(sub);
      if (((QuranVerseInfo)this.items.get(i)).url != null) {
         String text = ((QuranVerseInfo)this.items.get(i)).url;
         itemHolder.referenceText.setText(Html.fromHtml(text));
      } else {
         itemHolder.referenceText.setText("null");
      }

      // The enabled flag chooses the filled or the empty star.
      if (((QuranVerseInfo)this.items.get(i)).enabled) {
         itemHolder.starButton.setImageResource(R.drawable.ic_star_black);
      } else {
         itemHolder.starButton.setImageResource(R.drawable.ic_star_empty);
      }

      // New listeners are made on each bind. The unfavorite listener keeps the position i it was
      // bound with.
      ShareClickListener listener = new ShareClickListener(itemHolder);
      itemHolder.shareButton.setOnClickListener(listener);
      UnfavoriteClickListener unfavoriteClickListener = new UnfavoriteClickListener(this, i, itemHolder);
      itemHolder.starButton.setOnClickListener(unfavoriteClickListener);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      View v = LayoutInflater.from(viewGroup.getContext()).inflate(com.allevia.ghamdi.R.layout.dua_detail_item_card, viewGroup, false);
      DuaViewHolder holder = new DuaViewHolder(v);
      holder.numberText = v.findViewById(com.allevia.ghamdi.R.id.txtDuaNumber);
      holder.arabicText = v.findViewById(com.allevia.ghamdi.R.id.txtDuaArabic);
      holder.translationText = v.findViewById(com.allevia.ghamdi.R.id.txtDuaTranslation);
      holder.referenceText = v.findViewById(com.allevia.ghamdi.R.id.txtDuaReference);
      holder.shareButton = v.findViewById(com.allevia.ghamdi.R.id.button_share);
      holder.starButton = v.findViewById(com.allevia.ghamdi.R.id.button_star);
      // Fonts are set only when a holder is created, so a recycled holder keeps the values that
      // were current when it was made.
      holder.arabicText.setTypeface(arabicTypeface);
      holder.arabicText.setTextSize(arabicTextSize);
      holder.translationText.setTextSize(otherTextSize);
      holder.referenceText.setTextSize(otherTextSize);
      return holder;
   }
}
