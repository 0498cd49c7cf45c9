/*
 * Supplies one view per mushaf page to a ViewPager. instantiateItem inflates a page layout, loads
 * that page's PNG from bookPath, inverts it in night mode, and shows a side border by page parity.
 * It then fills the sura, juz and page labels, adds the view to the container and returns the view
 * itself as the page key, which destroyItem later removes. Whether script contains "indopak"
 * decides both the page count and the sura lookup table. The inflater is created on the first page
 * and reused.
 */
package app.quran.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.allevia.ghamdi.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

import app.callbacks2.ActivityHelper;

public final class QuranPagerAdapter
       extends PagerAdapter {
    /**
     * A 4x5 matrix for ColorMatrixColorFilter that sets each of R, G and B to 255 minus itself and
     * keeps alpha, so a white page turns black.
     */
    public static final float[] INVERT_MATRIX = new float[] {
        -1.0F, 0.0F, 0.0F, 0.0F, 255.0F,
        0.0F, -1.0F, 0.0F, 0.0F, 255.0F, 0.0F, 0.0F,
        -1.0F, 0.0F, 255.0F,
        0.0F, 0.0F, 0.0F, 1.0F, 0.0F
    };

    public static final float[] IDENTITY_MATRIX = new float[] {
         1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F,
        0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
        0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F
    };

    public final String script;
    public final String bookPath;
    public final View.OnClickListener clickListener;
    public LayoutInflater inflater;
    /**
     * Fixed by the constructor; instantiateItem reads it to invert the page image and to turn the
     * labels white.
     */
    public boolean nightMode;

    public QuranPagerAdapter(
        View.OnClickListener clickListener,
        String bookPath,
        String script,
        int background) {
        this.nightMode = false;
        this.clickListener = clickListener;
        this.bookPath = bookPath;
        this.script = script;
        // Night mode is on only when background equals the black-background option id, and any
        // other id gives day mode.
        if (background != R.id.mushaf_black_bg_option) {
            this.nightMode = false;
        } else {
            this.nightMode = true;
        }
    }

    @Override
    public final int getCount() {

        // "indopak" scripts have 610 pages and all others have 604. instantiateItem indexes
        // indopakPageSuras or pageSuras by position, so each table needs at least this many
        // entries.
        if (script.contains("indopak")) {
            return 610;
        } else {
            return 604;
        }

    }

    /**
     * Removes the view that instantiateItem returned; isViewFromObject treats the page object as the view itself.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        String path = this.bookPath;
        if (this.inflater == null) {
            this.inflater = (LayoutInflater) container.getContext().getSystemService("layout_inflater");
        }

        View view = this.inflater.inflate(R.layout.item_quran_page, null);

        String[] suraNames = view.getResources().getStringArray(R.array.sura_names);
        String[] suraNamesAr = view.getResources().getStringArray(R.array.sura_names_ar);

        ImageView imageView = (ImageView) view.findViewById(R.id.page_image);

        try {
            // File names count pages from 1, so position 0 loads bookPath + "/page1.png".
            // decodeFile returns null for a missing or unreadable file, which leaves the image
            // empty.
            Bitmap imageBitmap = BitmapFactory.decodeFile(path + "/page" + (position + 1) + ".png");
            imageView.setImageBitmap(imageBitmap);
        } catch (OutOfMemoryError error) {
            // When decoding runs out of memory, Glide loads the same file into the ImageView
            // asynchronously instead.
            Context context = imageView.getContext();
            RequestManager requestManager = Glide.with(context);
            File imageFile = new File(path + "/page" + (position + 1) + ".png");
            Uri uri = Uri.fromFile(imageFile);
            requestManager.load(uri).into(imageView);
        }

        if (this.nightMode) {
            imageView.setColorFilter(new ColorMatrixColorFilter(this.nightMode ? INVERT_MATRIX : IDENTITY_MATRIX));
        }

        view.findViewById(R.id.page_image).setOnClickListener(clickListener);
        // Parity picks the border. Position 1 is page 2, which is even, so only the right border
        // shows, while page 1 shows only the left. INVISIBLE keeps the hidden border's space.
        boolean isEvenPage = (position + 1) % 2 == 0;
        view.findViewById(R.id.left_border).setVisibility(isEvenPage ? View.INVISIBLE : View.VISIBLE);
        view.findViewById(R.id.right_border).setVisibility(isEvenPage ? View.VISIBLE : View.INVISIBLE);
        container.addView(view);
        TextView tvSura = (TextView) view.findViewById(R.id.tv_page_info_sura);
        TextView tvJuz = (TextView) view.findViewById(R.id.tv_page_info_juz);
        TextView tvPage = (TextView) view.findViewById(R.id.tv_page_number);

        if (script.contains("indopak")) {
            // The tables hold 1-based sura numbers, hence the -1: a table value of 1 selects
            // suraNames[0] and suraNamesAr[0].
            tvSura.setText(view.getContext().getString(R.string.surat) + " " + suraNames[ActivityHelper.indopakPageSuras[position] - 1] + " " + suraNamesAr[ActivityHelper.indopakPageSuras[position] - 1]);
        } else {
            tvSura.setText(view.getContext().getString(R.string.surat) + " " + suraNames[ActivityHelper.pageSuras[position] - 1] + " " + suraNamesAr[ActivityHelper.pageSuras[position] - 1]);
        }

        // Integer division truncates toward zero, so positions 0 to 20 show juz 1 and position 21
        // shows juz 2. The last juz runs on to the last page, so the count stops at 30.
        tvJuz.setText(view.getContext().getString(R.string.quran_juz2) + " " + Math.min(30, (position - 1) / 20 + 1));
        // The label is position + 1 with a leading space, e.g. " 1" for position 0.
        tvPage.setText(" " + (position + 1));
        if (this.nightMode) {
            // Text colours are set only in night mode, so day pages keep the layout's colours.
            tvPage.setTextColor(this.nightMode ? Color.WHITE : Color.BLACK);
            tvJuz.setTextColor(this.nightMode ? Color.WHITE : Color.BLACK);
            tvSura.setTextColor(this.nightMode ? Color.WHITE : Color.BLACK);
        }

        return view;
    }
}
