/*
 * Creates verse spinner rows as TextViews built in code. Each row gets 8dp side padding, 10dp top
 * and bottom padding, the reader label color, full width and content height. Binding, selection
 * and filtering are inherited from ReaderSpinnerAdapter. Each row is wrapped in a TextViewHolder
 * with last argument 1, while the chapter adapter builds its rows with 15dp sides and 0.
 */
package app.reader.spinner;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import app.ui.ViewUtils;

import app.chapter.TextViewHolder;
import model.SpinnerItem;
import notification.UiHelper;

import java.util.ArrayList;
import java.util.WeakHashMap;

import androidx.core.content.ContextCompat;

import viewstate.ViewRegistry;

public final class VerseSpinnerAdapter extends ReaderSpinnerAdapter
{
    public VerseSpinnerAdapter(@NonNull ArrayList<SpinnerItem> items)
    {
        super(items);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();

        TextView textView = new TextView(context);
        // Side padding is 8dp, which is 16px at density 2.0, narrower than the chapter rows' 15dp.
        ViewUtils.setHorizontalPadding(textView, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, UiHelper.getDisplayMetrics2(context)));
        int topBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        // reads the shared view map; the value itself is not used
        WeakHashMap viewMap = ViewRegistry.viewMap;
        // This must come after setHorizontalPadding, whose start and end values are read back so
        // only top and bottom change.
        textView.setPadding(textView.getPaddingStart(), topBottom, textView.getPaddingEnd(), topBottom);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_reader_spinner_item_label));

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);

        // The holder's last argument is 1 here, against 0 for chapter rows; viewType is not used.
        return new TextViewHolder(this, textView, 1);
    }
}
