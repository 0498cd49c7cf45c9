package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter over a list of labels (sura names, aya numbers). items is the list the adapter
 * shows, so callers refill it in place and call notifyDataSetChanged.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {
    public final List<String> items;

    public SpinnerAdapter(Context context, ArrayList<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.items = items;
    }

    /** The shown item is made in the spinner's own context, so it takes the theme of the bar it sits on. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, parent, false), parent);
    }
}
