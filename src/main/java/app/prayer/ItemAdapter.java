/*
 * Feeds one list view in one of three modes fixed at construction. Mode 0 lists time zone IDs as
 * single-choice rows labelled with their GMT offset, mode 1 shows string-map entries in a custom
 * row, and mode 2 shows counted remembrance items with delete, count, share, WhatsApp and copy
 * actions. Two untyped fields, items and host, hold different objects per mode, and every method
 * switches on mode before casting them. The mode 2 listeners receive this adapter and the row
 * position.
 */
package app.prayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.azkar.CopyTextListener;
import app.azkar.DeleteAzkarListener;
import app.azkar.ShareClickListener;
import app.azkar.WhatsAppClickListener;
import app.azkar.ZikrCounterListener;

import com.allevia.ghamdi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.model.AzkarItem;

public final class ItemAdapter extends BaseAdapter {
    /**
     * Set once by the chosen constructor; the default branch of each switch serves mode 1.
     */
    public final int mode;

    /* ========== FIELD OVERLAP NOTE ==========
     * The following fields are shared across multiple modes (same JVM slot,
     * different runtime types). Only the type relevant to the active mode
     * is valid at any time.
     *
     * ---------- items ----------
     *   mode 0 : String[] timezoneIds
     *   mode 1 : ArrayList<HashMap<String,String>> sections
     *   mode 2 : Context context
     *
     * ---------- host ----------
     *   mode 0 : LayoutInflater layoutInflater (lazy)
     *   mode 1 : Activity activity
     *   mode 2 : List<AzkarItem> azkarList
     * ========================================
     */
    public Object items;
    public Object host;

    //for timezones
    public ItemAdapter() {
        // Leaves items unset, so a String[] of time zone IDs must be assigned to items before the
        // list asks for its count; host stays null until the first getView fills it.
        mode = 0;
    }

    public ItemAdapter(Activity activity, ArrayList<HashMap<String, String>> sections) {
        mode = 1;
        host = activity;
        items = sections;
    }

    public ItemAdapter(Context context, ArrayList<AzkarItem> azkarList) {
        mode = 2;
        items = context;
        host = azkarList;
    }

    @Override
    public int getCount() {
        return switch (mode) {
            case 2 -> ((List<AzkarItem>) host).size();
            case 0 -> ((String[]) items).length;
            default -> ((ArrayList<?>) items).size();
        };
    }

    @Override
    public Object getItem(int position) {
        return switch (mode) {
            case 2 -> ((List<?>) host).get(position);
            // Time zone rows report a null item and ID 0, so the zone has to be read from items by
            // position.
            case 0 -> null;
            default -> ((ArrayList<?>) items).get(position);
        };
    }

    @Override
    public long getItemId(int position) {
        return switch (mode) {
            case 2 -> ((List<AzkarItem>) host).get(position).id;
            case 0 -> 0;
            default -> 0;
        };
    }

    @Override
    public int getViewTypeCount() {
        return switch (mode) {
            case 1 -> 1;
            case 2 -> super.getViewTypeCount();
            default -> super.getViewTypeCount();
        };
    }

    @Override
    public int getItemViewType(int position) {
        return switch (mode) {
            case 1 -> position;
            case 2 -> super.getItemViewType(position);
            default -> super.getItemViewType(position);
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 2 -> {
                Context ctx = (Context) items;
                // Inflates a fresh row on every call and ignores convertView, so no state from a
                // recycled row carries into this one.
                View v = View.inflate(ctx, R.layout.item_my_azkar, null);
                TextView constTxtV = v.findViewById(R.id.tv_product_name);
                List<AzkarItem> azkarList = (List<AzkarItem>) host;
                constTxtV.setText(azkarList.get(position).title);
                v.setTag(azkarList.get(position).id);

                TextView ms = v.findViewById(R.id.tv_counter);
                ms.setText("" + azkarList.get(position).count);
                v.setTag(azkarList.get(position).id);

                ProgressBar tm = v.findViewById(R.id.barTimer);
                // The bar's maximum is the item's count and it starts empty each time the row is
                // built.
                tm.setMax(azkarList.get(position).count);
                tm.setProgress(0);
                v.setTag(azkarList.get(position).id);

                v.findViewById(R.id.delete).setOnClickListener(new DeleteAzkarListener(this, position));
                v.setTag(azkarList.get(position).id);

                Typeface x_nnazanin = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/dinnext.otf");

                constTxtV.setTypeface(x_nnazanin);
                ms.setTypeface(x_nnazanin);
                ms.setOnClickListener(new ZikrCounterListener(this, tm, ms, position));

                Button share = v.findViewById(R.id.share);
                share.setOnClickListener(new ShareClickListener(constTxtV));

                Button whatsAppBtn = v.findViewById(R.id.whatsapp);
                whatsAppBtn.setOnClickListener(new WhatsAppClickListener(constTxtV));

                Button copyText = v.findViewById(R.id.copy);
                copyText.setOnClickListener(new CopyTextListener(constTxtV, share));

                return v;
            }
            case 0 -> {
                // Creates the inflater lazily from the first parent's context and keeps it in host
                // for later rows.
                if (host == null) {
                    host = LayoutInflater.from(parent.getContext());
                }

                View view = ((LayoutInflater) host).inflate(android.R.layout.select_dialog_singlechoice, null);

                TextView timeZoneName = view.findViewById(android.R.id.text1);

                String tzId = ((String[]) items)[position];
                TimeZone timeZone = TimeZone.getTimeZone(tzId);
                int offset = timeZone.getRawOffset();
                // Splits the raw offset (daylight saving not applied) into whole hours and
                // leftover minutes. 19800000 ms gives 5 and 30, and -3:30 gives -3 and -30, which
                // abs turns into 30.
                int hours = (int) TimeUnit.MILLISECONDS.toHours(offset);
                int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(offset) - TimeUnit.HOURS.toMinutes(hours));

                minutes = Math.abs(minutes);

                String result = "";
                // Only a positive hour gets an explicit plus sign, while negative hours carry
                // their own minus from %d. So 5:30 prints as (GMT +5:30), -3:30 as (GMT -3:30) and
                // a zero offset as (GMT 0:00).
                if (hours > 0) {
                    result = String.format(Locale.ENGLISH, "(GMT +%d:%02d) %s", hours, minutes, timeZone.getID());
                } else {
                    result = String.format(Locale.ENGLISH, "(GMT %d:%02d) %s", hours, minutes, timeZone.getID());
                }

                timeZoneName.setText(result);
                return view;
            }
            default -> {
                // Unlike the other modes, this branch reuses recycled rows and inflates only when
                // none is offered, taking the inflater from the host activity.
                if (convertView == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) ((Activity) host).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Objects.requireNonNull(layoutInflater);
                    convertView = layoutInflater.inflate(R.layout.song_down_layout5, null);
                }
                TextView songTitle = convertView.findViewById(R.id.english);
                TextView description = convertView.findViewById(R.id.english_description);
                TextView arabicTitle = convertView.findViewById(R.id.arabic);
                TextView countNum = convertView.findViewById(R.id.Juz);
                TextView duration = convertView.findViewById(R.id.ayah_number);
                HashMap<String, String> song = ((ArrayList<HashMap<String, String>>) items).get(position);
                // Map keys feed the row: First the title, Fifth the description, Third the count
                // and Fourth the duration; Second goes to the Arabic title below.
                songTitle.setText(song.get("First"));
                description.setText(song.get("Fifth"));
                countNum.setText(song.get("Third"));
                duration.setText(song.get("Fourth"));
                // Any exception here, such as a missing font asset, is swallowed. If it happens at
                // font loading, the Arabic title is never set, while the four other texts already
                // are.
                try {
                    Typeface mypsp = Typeface.createFromAsset(convertView.getContext().getAssets(), "fonts/ICommon.ttf");


                    arabicTitle.setText(song.get("Second"));
                    // Row 114 replaces the Arabic title from the map with a fixed Arabic word.
                    if (position == 114) {
                        arabicTitle.setText("دعاء");
                    }

                    arabicTitle.setTypeface(mypsp);

                    // A diagonal two-colour gradient over the first 150 pixels is painted into the
                    // Arabic text and clamped to the end colour beyond that.
                    Shader textShader = new LinearGradient(0, 0, 150, 150,
                            new int[]{Color.rgb(109, 187, 203), Color.rgb(19, 89, 103)}, new float[]{0, 1}, Shader.TileMode.CLAMP);
                    arabicTitle.getPaint().setShader(textShader);
                } catch (Exception ignored) {
                }
                return convertView;
            }
        }
    }

}
