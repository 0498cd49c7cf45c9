/*
 * Creates chapter spinner rows as TextViews built in code rather than inflated. Each row gets 15dp
 * side padding, 10dp top and bottom padding, the reader label color, full width and content
 * height. Item storage, binding, selection and filtering all come from ReaderSpinnerAdapter. Each
 * row is wrapped in a TextViewHolder whose last argument is 0, while the verse adapter passes 1.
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

public final class ChapterSpinnerAdapter extends ReaderSpinnerAdapter
{
    public ChapterSpinnerAdapter(@NonNull ArrayList<SpinnerItem> items)
    {
        super(items);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();

        TextView textView = new TextView(context);
        // Dp values are converted to pixels and truncated, e.g. 15dp at density 2.0 gives 30px and
        // 10dp gives 20px.
        ViewUtils.setHorizontalPadding(textView, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, UiHelper.getDisplayMetrics2(context)));
        int topBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        // reads the shared view map; the value itself is not used
        WeakHashMap viewMap = ViewRegistry.viewMap;
        // This must follow setHorizontalPadding because it reads the start and end padding back
        // and changes only top and bottom.
        textView.setPadding(textView.getPaddingStart(), topBottom, textView.getPaddingEnd(), topBottom);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_reader_spinner_item_label));

        // MATCH_PARENT width makes every row span the list.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);

        // viewType is not consulted, so every position gets the same kind of holder.
        return new TextViewHolder(this, textView, 0);
    }
}
