/*
 * Binds a list of AzkarItem records to list rows. Each row shows the item's title and a tap
 * counter that starts at the item's count, with a progress bar whose maximum is that same count.
 * Taps on the counter go to CounterClickListener, which reads this adapter's items list and
 * vibrateEnabled flag, so both must match the rows on screen. The share, WhatsApp and copy buttons
 * each get the title view and act on its text.
 */
package azkar.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allevia.ghamdi.R;

import java.util.ArrayList;
import java.util.List;

import app.azkar.ShareClickListener;
import app.azkar.WhatsAppClickListener;
import app.model.AzkarItem;

public final class AzkarAdapter extends BaseAdapter {

    public final Context context;

    /**
     * Indexed by row position; CounterClickListener reads it back with the row's position to
     * restore the full count.
     */
    public final List items;

    /**
     * Fixed for this adapter's lifetime, so changing the vibrate setting means building a new
     * adapter.
     */
    public final boolean vibrateEnabled;

    public AzkarAdapter(Context context, ArrayList arrayList, boolean vibrateEnabled) {
        this.context = context;
        this.items = arrayList;
        this.vibrateEnabled = vibrateEnabled;
    }

    @Override
    public final long getItemId(int i) {
        // Returns the item's own id field rather than the position; an index outside the list
        // throws.
        return ((AzkarItem) items.get(i)).id;
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View inflate = View.inflate(context, R.layout.item_azkar_muslem, null);
        TextView tv_product_name = (TextView) inflate.findViewById(R.id.tv_product_name);
        List arrayList = this.items;
        tv_product_name.setText(((AzkarItem) arrayList.get(position)).title);
        inflate.setTag(Integer.valueOf(((AzkarItem) arrayList.get(position)).id));
        TextView tv_counter = (TextView) inflate.findViewById(R.id.tv_counter);
        // Counter text starts at the full count and must stay a plain integer, because
        // CounterClickListener parses it back on each tap.
        tv_counter.setText(((AzkarItem) arrayList.get(position)).count + "");
        inflate.setTag(Integer.valueOf(((AzkarItem) arrayList.get(position)).id));
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.barTimer);
        // With the maximum equal to the count, each tap fills the bar by one step, e.g. count 3
        // fills the bar in three taps and the fourth tap resets it.
        progressBar.setMax(((AzkarItem) arrayList.get(position)).count);
        progressBar.setProgress(0);
        inflate.setTag(Integer.valueOf(((AzkarItem) arrayList.get(position)).id));
        // The font is loaded from assets on each call, and one Typeface is shared by both text
        // views of the row.
        Typeface createFromAsset = Typeface.createFromAsset(inflate.getContext().getAssets(), "fonts/dinnext.otf");
        tv_product_name.setTypeface(createFromAsset);
        tv_counter.setTypeface(createFromAsset);
        // The listener keeps this adapter and the position so it can look up the item's count when
        // the counter wraps.
        tv_counter.setOnClickListener(new CounterClickListener(this, progressBar, tv_counter, position));
        Button button = (Button) inflate.findViewById(R.id.share);
        button.setOnClickListener(new ShareClickListener(tv_product_name));
        Button button2 = (Button) inflate.findViewById(R.id.whatsapp);
        button2.setOnClickListener(new WhatsAppClickListener(tv_product_name));
        Button button3 = (Button) inflate.findViewById(R.id.copy);
        // The share button, not the copy button, is passed as the anchor for the copy
        // confirmation.
        button3.setOnClickListener(new CopyClickListener(tv_product_name, button));
        return inflate;
    }
}
