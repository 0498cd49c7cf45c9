package app.quran.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import app.util.StringAndLocaleUtils;

import java.util.ArrayList;
import java.util.List;

import app.favorites.ItemClickListener;
import app.favorites.Reciter;
import app.favorites.ReciterViewHolder;
import app.favorites.ScrollListener;
import app.ui2.CircleProgressDrawable;
import app.ui2.HizbItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor picks one of two lists. viewType 0 is the hizb index built from HizbItems;
 * viewType 1 is the reciter list.
 */
public final class ReadingIndexAdapter
       extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List items;
    /**
     * In mode 0 this holds the constructor's first argument and is cast to Context on bind. In
     * mode 1 it is read as an ArrayList of Reciter.
     */
    public Object context;
    public final int viewType;
    public Object listener;

    public ReadingIndexAdapter() {
        this.viewType = 1;
    }

    /**
     * In mode 0, listener must also be a Context, because onBindViewHolder() casts context to
     * Context.
     */
    public ReadingIndexAdapter(AppCompatActivity listener, ArrayList<HizbItem> items) {
        this.viewType = 0;
        this.items = items;
        this.context = listener;
    }

    @Override
    public int getItemCount() {

        if (viewType == 0) {
            return items.size();
        }
        return ((ArrayList) items).size();
    }

    // Method to determine the view type based on the position
    @Override
    public int getItemViewType(int position) {

        // Mode 0 returns 0 for header items and 1 for the rest. onCreateViewHolder() inflates the
        // icon row only for 1, so the two must stay in step.
        if (viewType == 0) {
            HizbItem item = (HizbItem) items.get(position);
            // Return 1 for rows (with icons) and 0 for headers
            return item.header ? 0 : 1;
        }

        // Default return type
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        // Only the reciter list gets a ScrollListener.
        if (viewType == 1) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            recyclerView.addOnScrollListener(new ScrollListener());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {

        // The parameter viewType is what getItemViewType() returned; this.viewType is the adapter
        // mode.
        if (this.viewType == 0) {

            if (viewType == 1) {

                // Inflate the custom row layout (with the icon)
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.index_sura_row,
                                parent, false);

                SuraIconRowHolder holder = new SuraIconRowHolder(
                        view);

                holder.rowLayout = view.findViewById(R.id.index_sura_row_linear_layout);
                holder.pageNumberView = view.findViewById(R.id.pageNumber);
                holder.metadataView = view.findViewById(R.id.metadata);
                holder.titleView = view.findViewById(R.id.title);
                holder.suraNumberView = view.findViewById(R.id.suraNumber);
                holder.rowIcon = view.findViewById(R.id.rowIcon);
                return holder;
            } else {
                // Inflate the default header layout
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.index_header_row,
                                parent, false);
                IndexHeaderViewHolder holder = new IndexHeaderViewHolder(
                        view);

                holder.titleView = view.findViewById(R.id.title);
                holder.pageNumberView = view.findViewById(R.id.pageNumber_header);
                holder.headerView = view
                        .findViewById(R.id.index_header_row_layout);
                return holder;
            }

        } else {

            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because the RecyclerView adds the item view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_chat_fav, parent, false);
            Intrinsics.checkNotNull(itemView);
            return new ReciterViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
            int position) {

        if (viewType == 0) {
            // In mode 0, any holder that is not a SuraIconRowHolder is cast to
            // IndexHeaderViewHolder, so onCreateViewHolder() must create only these two types.
            HizbItem item = (HizbItem) items.get(position);

            // It's a row with icon
            if (holder instanceof SuraIconRowHolder) {

                // Bind to the row with icon layout
                SuraIconRowHolder rowHolder = (SuraIconRowHolder) holder;
                rowHolder.pageNumberView
                        .setText("" + item.page);
                String titleText = StringAndLocaleUtils.join(new StringBuilder(), item.title, "");
                rowHolder.titleView.setText(titleText);
                // The metadata starts as number, a space, the ayat string and a space, e.g. "7
                // <ayat> " for number 7. It is then passed to StringAndLocaleUtils.joinNumber with verseNumber.
                StringBuilder metaBuilder = new StringBuilder().append(item.suraName).append(" ")
                        .append(((Context) context).getString(R.string.ayat)).append(" ");
                String meta = StringAndLocaleUtils.joinNumber(item.aya, "", metaBuilder);
                rowHolder.metadataView.setText(meta);

                // Show the progress drawable as the row icon
                rowHolder.rowIcon.setVisibility(View.VISIBLE);
                rowHolder.rowIcon.setImageDrawable(
                        new CircleProgressDrawable((Context) context, item.quarterLabel, item.quarter));

                // Hide the default TextView (since you're using the CircularProgressDrawable)
                rowHolder.suraNumberView.setVisibility(View.GONE);

                // Click listener for the row
                SuraClickListener listener = new SuraClickListener(
                        this, holder);
                // A new listener is set on every bind, so a recycled row never keeps the handler
                // of its previous item.
                rowHolder.rowLayout.setOnClickListener(listener);

            } else {

                // Bind data to the header layout
                IndexHeaderViewHolder headerHolder = (IndexHeaderViewHolder) holder;
                headerHolder.pageNumberView
                        .setText("" + item.page);
                headerHolder.titleView.setText(item.title);
                HeaderClickListener listener = new HeaderClickListener(
                        this, holder);
                headerHolder.headerView.setOnClickListener(listener);

            }

        } else {

            // Mode 1 reads pos at bind time, and both listeners keep that value. pos indexes
            // context, so context needs an entry for every row that getItemCount() counts from
            // items.
            int pos = holder.getAdapterPosition();

            if (holder instanceof ReciterViewHolder) {
                Object obj = ((ArrayList) context).get(pos);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                Reciter reciter = (Reciter) obj;
                ReciterViewHolder holder2 = (ReciterViewHolder) holder;
                holder2.nameView.setText(reciter.realName);
                holder2.englishNameView.setText(reciter.englishName);
                // Both handlers share pos. The third argument, 0 for the row and 1 for the
                // favourite button, tells them apart.
                holder2.container.setOnClickListener(new ItemClickListener(this, pos, 0));
                holder2.favButton.setOnClickListener(new ItemClickListener(this, pos, 1));
            }
        }
    }
}
