/*
 * A BaseAdapter that lists QuranVerseInfo groups as cards showing a number and a name, and
 * supports filtering through DuaGroupFilter, which is given this adapter. No constructor sets the
 * fields, so items, inflater and a non-null query must be assigned before getView runs.
 */
package app.dua;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.allevia.ghamdi.R;

import java.util.List;
import java.util.Locale;

import app.filter.DuaGroupFilter;

import model.QuranVerseInfo;

public final class DuaGroupAdapter extends BaseAdapter implements Filterable {
   public List items;
   public LayoutInflater inflater;
   public CharSequence query;
   public Context context;

   @Override
   public int getCount() {
      return this.items == null ? 0 : this.items.size();
   }

   @Override
   public Object getItem(int position) {
      return (QuranVerseInfo)this.items.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View view, ViewGroup parent) {
      GroupItemViews holder;
      // A row is inflated and given a GroupItemViews tag only once. Recycled rows reuse that tag,
      // which avoids repeated findViewById calls.
      if (view == null) {
         view = this.inflater.inflate(R.layout.dua_group_item_card, parent, false);
         holder = new GroupItemViews();
         holder.referenceText = view.findViewById(R.id.txtReference);
         holder.nameText = view.findViewById(R.id.txtDuaName);
         GradientDrawable shape = (GradientDrawable)holder.referenceText.getBackground();
         view.setTag(holder);
      } else {
         holder = (GroupItemViews)view.getTag();
      }

      QuranVerseInfo item = (QuranVerseInfo)this.items.get(position);
      // A null item leaves a recycled row showing its earlier content.
      if (item != null) {
         holder.referenceText.setText("" + item.number);
         holder.nameText.setText(item.name);
         // Throws if query is null.
         String test = this.query.toString();
         String name = holder.nameText.getText().toString();
         // Case-insensitive match of the current query in the name
         if (name.toLowerCase(Locale.US).indexOf(test.toLowerCase(Locale.US)) != -1) {
            SpannableString recipeString = new SpannableString(name);
            holder.nameText.setText(recipeString);
         } else {
            holder.nameText.setText(name);
         }
      }

      return view;
   }

   @Override
   public Filter getFilter() {
      // Each call returns a new filter bound to this adapter.
      return new DuaGroupFilter(this);
   }
}
