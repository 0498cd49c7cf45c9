/*
 * Array adapter that applies one shared typeface to every row. The closed view shows the item in
 * bold and the dropdown rows in the plain style, both at 18 sp.
 */
package app.callbacks2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class TypefaceArrayAdapter extends ArrayAdapter {
   public Typeface typeface;

   public TypefaceArrayAdapter(Context context, int resource, List items) {
      super(context, resource, items);
   }

   @Override
   public final View getDropDownView(int position, View convertView, ViewGroup parent) {
      // The resource layout must have a TextView as its root, or these casts throw
      // ClassCastException.
      TextView textView = (TextView)super.getDropDownView(position, convertView, parent);
      textView.setTypeface(this.typeface);
      textView.setTextSize(18.0F);
      return textView;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      TextView textView = (TextView)super.getView(position, convertView, parent);
      textView.setTypeface(this.typeface, Typeface.BOLD);
      textView.setTextSize(18.0F);
      return textView;
   }
}
