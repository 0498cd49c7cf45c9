/*
 * Backs a ListView in one of three fixed modes, each with its own layout, row data and click
 * wiring. Modes 0 and 1 read HashMap rows from items and attach per-row listeners that report taps
 * through callback as an ItemActionCallback. Mode 2 binds QuranVerseInfo entries with a view
 * holder and a case-insensitive match against a search term. Each BaseAdapter method switches on
 * viewType, which is fixed at construction.
 */
package app.callbacks2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevia.ghamdi.R;

import app.dua.TextViewPair;
import model.QuranVerseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Adapter serving three layouts chosen by viewType: downloadable items (0), items with a
 * favorite button (1) and dua groups (2). In mode 2 the fields hold other values: context is
 * the item list, items the LayoutInflater and callback the search text.
 */
public final class MultiTypeListAdapter extends BaseAdapter {
    /**
     * These fields are untyped so each mode can store a different object. The casts below fail if
     * a field holds the wrong kind for the current mode.
     */
    public Object context;
    public Object items;
    public final int viewType;
    public Object callback;

    /**
     * Used for mode 2. The caller must assign context, items and callback afterwards, and getView
     * fails until items holds a LayoutInflater.
     */
    public MultiTypeListAdapter() {
        this.viewType = 2;
    }

    @Override
    public final int getCount() {
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            default:
                List<QuranVerseInfo> list = (List<QuranVerseInfo>) this.context;
                // Only mode 2 tolerates a missing list, reporting zero rows; modes 0 and 1 expect
                // items to be set.
                return list == null ? 0 : list.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        Object result;
        switch (this.viewType) {
            case 0:
                result = ((ArrayList) this.items).get(position);
                break;
            case 1:
                result = ((ArrayList) this.items).get(position);
                break;
            default:
                result = ((List<QuranVerseInfo>) this.context).get(position);
                break;
        }
        return result;
    }

    @Override
    public final long getItemId(int position) {
        // Modes 0 and 1 report id 0 for every row, so ids cannot tell rows apart there; mode 2
        // uses the position.
        long result;
        switch (this.viewType) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 0;
                break;
            default:
                result = position;
                break;
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // In modes 0 and 1 each row is its own view type. In mode 0 this matches getViewTypeCount
        // returning the list size, so a recycled view only comes from the same position, e.g. with
        // five rows, row 3 has type 3 of 5.
        switch (this.viewType) {
            case 0:
                return position;
            case 1:
                return position;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi;
        View vv;
        TextView main;
        TextView arl;
        switch (this.viewType) {
            case 0:
                if (convertView == null) {
                    vi = (LayoutInflater) ((Activity) this.context).getSystemService("layout_inflater");
                    vv = vi.inflate(R.layout.song_down_layout4, null);
                } else {
                    vv = convertView;
                }
                main = vv.findViewById(R.id.english);
                TextView time = vv.findViewById(R.id.english_description);
                arl = vv.findViewById(R.id.arabic);
                ImageView download = vv.findViewById(R.id.img_songs_online_download);
                ImageView play = vv.findViewById(R.id.img_songs_online_play);
                ImageView delete = vv.findViewById(R.id.img_songs_online_delete);
                HashMap<String, String> data = (HashMap) ((ArrayList) this.items).get(position);
                main.setText(data.get("First"));
                time.setText(data.get("Second"));
                arl.setText(data.get("Third"));
                // Loading the font asset or setting the gradient may fail silently, leaving the
                // default look. The gradient runs diagonally over the first 150 pixels in each
                // direction and clamps its end colour beyond that.
                try {
                    Typeface typeface = Typeface.createFromAsset(vv.getContext().getAssets(), "fonts/ICommon.ttf");
                    arl.setTypeface(typeface);
                    Shader textShader = new LinearGradient(0, 0, 150, 150, new int[]{Color.rgb(109, 187, 203), Color.rgb(19, 89, 103)}, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
                    arl.getPaint().setShader(textShader);
                } catch (Exception ignored) {
                    // ignored
                }
                // Boolean.valueOf is false for a missing or non-"true" value, so such rows show
                // only the download button.
                if (Boolean.valueOf(data.get("isDownloaded"))) {
                    download.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.VISIBLE);
                } else {
                    download.setVisibility(View.VISIBLE);
                    play.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                }
                // Listeners are recreated on every bind so a recycled row reports its current
                // position. The play button gets no listener here.
                download.setOnClickListener(new DownloadClickListener(this, position));
                delete.setOnClickListener(new DeleteClickListener(this, position));
                return vv;
            case 1:
                if (convertView == null) {
                    vi = (LayoutInflater) ((Activity) this.context).getSystemService("layout_inflater");
                    Objects.requireNonNull(vi);
                    vv = vi.inflate(R.layout.song_down_layout3, null);
                } else {
                    vv = convertView;
                }
                main = vv.findViewById(R.id.english);
                arl = vv.findViewById(R.id.arabic);
                TextView dur = vv.findViewById(R.id.Juz);
                ImageView fav = vv.findViewById(R.id.img_songs_fav);
                // Mode 1 maps First, Second and Third to the english, arabic and Juz views.
                data = (HashMap) ((ArrayList) this.items).get(position);
                main.setText(data.get("First"));
                arl.setText(data.get("Second"));
                dur.setText(data.get("Third"));
                fav.setOnClickListener(new FavClickListener(this, position));

                return vv;
            default:
                TextViewPair holder;
                // The holder is stored as the view's tag on first inflation, so recycled views
                // skip the findViewById calls.
                if (convertView == null) {
                    convertView = ((LayoutInflater) this.items).inflate(R.layout.dua_group_item_card, parent, false);
                    holder = new TextViewPair();
                    holder.valueText = convertView.findViewById(R.id.txtReference);
                    holder.labelText = convertView.findViewById(R.id.txtDuaName);
                    convertView.setTag(holder);
                } else {
                    holder = (TextViewPair) convertView.getTag();
                }
                QuranVerseInfo suraDetails = ((List<QuranVerseInfo>) this.context).get(position);
                // A null entry skips binding, so a reused row keeps what it showed before.
                if (suraDetails != null) {
                    holder.valueText.setText("" + suraDetails.number);
                    holder.labelText.setText(suraDetails.name);
                    String searchTerm = ((String) this.callback).toString();
                    String text = holder.labelText.getText().toString();
                    // Matching lowercases both sides with Locale.US, so the result does not depend
                    // on the device language. An empty search term matches every name.
                    if (text.toLowerCase(Locale.US).indexOf(searchTerm.toLowerCase(Locale.US)) != -1) {
                        SpannableString spanText = new SpannableString(text);
                        holder.labelText.setText(spanText);
                    } else {
                        holder.labelText.setText(text);
                    }
                }
                return convertView;
        }
    }

    @Override
    public int getViewTypeCount() {
        int result;
        switch (this.viewType) {
            case 0:
                ArrayList list = (ArrayList) this.items;
                result = list.size();
                // Mode 0 with no rows falls back to the BaseAdapter count of one.
                result = result > 0 ? list.size() : super.getViewTypeCount();
                break;
            case 1:
                result = 1;
                break;
            default:
                result = super.getViewTypeCount();
                break;
        }
        return result;
    }

    /**
     * Constructor for modes 0 and 1. context must be an Activity, used for its layout inflater
     * service, and callback receives the row taps.
     */
    public MultiTypeListAdapter(Activity context, ArrayList<HashMap<String, String>> arrayList, ItemActionCallback callback, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = arrayList;
        this.callback = callback;
    }
}
