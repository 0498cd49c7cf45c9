/*
 * Hosts the translation picker. setupView reads the starting selection from the arguments or from
 * saved preferences, then runs a TranslationListLoader with that same set so rows come out
 * pre-selected. toggleTranslation edits the set when a row is toggled, caps it at 6, optionally
 * saves it to preferences and writes it back into the fragment arguments. T hands the selection
 * onward as a bundle under key "112", built by createArguments. onDestroy cancels the pending
 * load.
 */
package app.reader.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.q_2;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.r0;
import androidx.lifecycle.n_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import instanceid.TaggedDelegate;
import adapters.TranslationAdapter;
import app.callbacks2.DialogClickHandler;
import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.readerSettings.ActivitySettings;
import com.allevia.quran.reader.views.BoldHeader;
import com.allevia.quran.reader.views.helper.RecyclerView2;
import com.allevia.quran.reader.widgets.PageAlert;
import com.google.android.gms.internal.ads.fb1;
import header.HeaderViews;
import host.ActivityHost;
import items.TranslationItem;
import app.ui.peacedialog.PeaceDialog;
import app.ui.peacedialog.PeaceDialogParams;
import prefs.ReaderHelper;
import app.spans.PrefConstants;
import app.task.TaskRunner;
import ui.Toaster;
import utils.ViewUtils;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Future;

/**
 * Allows user to select which translations to display.
 */
public class TranslationSettingsFragment extends BaseReaderFragment {
    /**
     * Created in setupView and handed to the loader, which builds its database helper from this
     * object's context.
     */
    public ActivityHost store;
    /**
     * Null until setupView runs; createArguments and T treat null as nothing to report. It is
     * shared by reference with the loader.
     */
    public AbstractSet selectedSlugs;
    /**
     * Read from the reader.save_translation_changes argument, default true. When false, toggles
     * change only this set and the arguments, not preferences.
     */
    public boolean saveChanges;
    /**
     * Holds the pending future of the list load so onDestroy can cancel it.
     */
    public final TaskRunner loader = new TaskRunner();
    /**
     * Built by the loader the first time a load returns no translations, then reused.
     */
    public PageAlert emptyAlert;
    /**
     * Replaced by the loader only when a load returns a different row list.
     */
    public TranslationAdapter adapter;
    /**
     * Set in setupView. E is cast to the list, F to the loader view, and D to the container for
     * the empty message.
     */
    public q_2 binding;

    @Override
    public final void onDestroy() {
        // cancel(true) interrupts the load if it is still running, before the fragment is torn
        // down.
        Future future = loader.pendingTask;
        if (future != null) {
            future.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final void T() {
        // Nothing is sent before the selection exists or while there is no context.
        if (this.selectedSlugs != null && getContext() != null) {
            r0 fragmentManager = y();
            Bundle argumentsBundle = createArguments(getContext());
            String requestKey = String.valueOf(112);
            Object existingListener = fragmentManager.m.get(requestKey);
            n0_2 listenerState = (n0_2) existingListener;

            // If the manager's m map holds an entry under the key whose C.d state is at least
            // STARTED, that entry's b gets the bundle at once and the method returns. Otherwise
            // the bundle is stored in l under the key.
            if (listenerState != null) {
                n_2 startedState = n_2.STARTED;
                if (listenerState.C.d.compareTo(startedState) >= 0) {
                    listenerState.b(requestKey, argumentsBundle);
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Objects.toString(argumentsBundle);
                    }
                    // Both exits set mCalled, the flag Fragment uses to check that a lifecycle
                    // override completed.
                    mCalled = true;
                    return;
                }
            }

            fragmentManager.l.put(requestKey, argumentsBundle);
            if (Log.isLoggable("FragmentManager", 2)) {
                Objects.toString(argumentsBundle);
            }
        }
        mCalled = true;
    }

    @Override
    public Bundle createArguments(Context context) {
        // Null when setupView has not yet filled the selection.
        if (this.selectedSlugs == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        // Slugs are copied into an array in the set's iteration order.
        bundle.putStringArray("reader.translation_slugs", (String[]) this.selectedSlugs.toArray(new String[0]));
        return bundle;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.strTitleTranslations);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_settings_transl;
    }

    @Override
    public void setupView(Context context, View view) {
        Context context2 = context;
        this.store = new ActivityHost(context2);
        int i = R.id.list;
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // Both the list and the loader view are required; a missing one fails at once with a
        // NullPointerException naming the resource.
        RecyclerView2 recyclerView2 = (RecyclerView2) parcel.ViewBinder.findChildViewById(view, R.id.list);
        if (recyclerView2 == null) {
            String recyclerViewId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(recyclerViewId));
        }

        int i2 = R.id.loader;
        RelativeLayout relativeLayout2 = (RelativeLayout) parcel.ViewBinder.findChildViewById(view, R.id.loader);
        if (relativeLayout2 == null) {
            String loaderId = view.getResources().getResourceName(i2);
            throw new NullPointerException("Missing required view with ID: ".concat(loaderId));
        }

        binding = new q_2(relativeLayout, recyclerView2, relativeLayout2, 29, false);

        Bundle bundle = m0();
        // Arguments win over preferences: a slug array passed in, or written back by
        // toggleTranslation, becomes a sorted TreeSet without duplicates.
        String[] stringSlugs = bundle.getStringArray("reader.translation_slugs");
        if (stringSlugs == null) {
            this.selectedSlugs = ReaderHelper.getSelectedTranslations(context2);
        } else {
            this.selectedSlugs = new TreeSet<>(Arrays.asList(stringSlugs));
        }

        this.saveChanges = bundle.getBoolean("reader.save_translation_changes", true);

        ((RecyclerView2) binding.E).setLayoutManager(new LinearLayoutManager(1));

        // The loader gets this same set, so selection flags on new rows follow the current
        // choices.
        TranslationListLoader loader = new TranslationListLoader(this, this.store, this.selectedSlugs, context2);

        this.loader.execute(loader);
    }

    @Override
    public void setHeaderTitle(ActivitySettings activity, BoldHeader header) {
        super.setHeaderTitle(activity, header);
        TaggedDelegate delegate = new TaggedDelegate(this, activity);
        header.setCallback(delegate);
        // Search starts hidden, and the loader turns it on once a list adapter is installed. The
        // right-hand icon is enabled, fully opaque and shown as a download action with a tooltip.
        header.setShowSearchIcon(false);
        header.setShowRightIcon(true);
        HeaderViews headerViews = header.headerViews;

        AppCompatImageView iconView = (AppCompatImageView) headerViews.actionIcon;
        iconView.setEnabled(true);
        iconView.setAlpha(1.0f);

        header.setSearchHint(R.string.strHintSearchTranslation);

        String downloadText = activity.getString(R.string.download);
        AppCompatImageView downloadIcon = (AppCompatImageView) headerViews.actionIcon;

        downloadIcon.setImageResource(R.drawable.dr_icon_download);
        ViewUtils.setTooltip((AppCompatImageView) headerViews.actionIcon, downloadText);
    }


    /**
     * Adds or removes a translation from the selection; returns false when the selection limit is reached.
     */
    public boolean toggleTranslation(Context context, Object obj, boolean selected) {
        TranslationItem item = (TranslationItem) obj;
        Set set = this.selectedSlugs;
        boolean changeSettings = this.saveChanges;
        String str = PrefConstants.PREFS_NAME;

        boolean z = true;

        Exception e;
        if (selected) {
            // The limit applies only when adding. With 6 already chosen, selecting a seventh shows
            // an info dialog and returns false with the set unchanged, while removing at 6 still
            // proceeds.
            if (set.size() >= 6) {
                String message = context.getString(R.string.strMsgTranslSelectionLimit, 6);
                String title = context.getString(R.string.strLabelGotIt);
                String infoTitle = context.getString(R.string.strTitleInfo);

                int dialogId = PeaceDialog.DEFAULT_MODE;
                fb1 dialogConfig = new fb1(context, 8, false);
                ((PeaceDialogParams) dialogConfig.C).title = infoTitle;
                ((PeaceDialogParams) dialogConfig.C).message = message;
                DialogClickHandler clickHandler = new DialogClickHandler();
                PeaceDialogParams dialogParams = (PeaceDialogParams) dialogConfig.C;
                dialogParams.buttonText = title;
                dialogParams.buttonStyle = 0;
                dialogParams.buttonListener = clickHandler;
                ((PeaceDialogParams) dialogConfig.C).cancelable = true;
                dialogConfig.p();
                return false;
            }

            String slug = item.info.slug;
            set.add(slug);

            // Toast failures are caught and only stored in e, so they never stop the change from
            // being saved.
            try {
                Toaster.make(context, context.getString(R.string.translation_added)).show();
            } catch (Exception e2) {
                e = e2;
            }

        } else {

            String slug = item.info.slug;
            set.remove(slug);

            try {
                Toaster.make(context, context.getString(R.string.translation_removed)).show();
            } catch (Exception e2) {
                e = e2;
            }

        }

        // Persisted only when saveChanges is set; the set itself has already changed either way.
        if (changeSettings) {
            ReaderHelper.saveSelectedTranslations(context, set);
        }

        // z is always true here, so the arguments always get the current slugs, and a later
        // setupView starts from them.
        if (z) {
            Bundle args = m0();
            args.putStringArray("reader.translation_slugs", (String[]) this.selectedSlugs.toArray(new String[0]));
            setArguments(args);
        }

        return z;
    }
}
