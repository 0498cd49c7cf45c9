/*
 * Loads translations from the database, groups them by language code, and shows them as
 * header-plus-item rows, or as a full-area empty message when there are none. showLoading opens
 * the database and shows the loader view. call reads and groups the rows, and hideLoading closes
 * the database and hides the loader view. showTranslations puts the rows into the fragment's list.
 * call depends on showLoading having run first, since the database field is only assigned there.
 * The selected-slug set is the fragment's own set object, so each item's selection reflects the
 * fragment's current choices.
 */
package app.reader.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import adapters.TranslationAdapter;
import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.readerSettings.ActivitySettings;
import com.allevia.quran.reader.views.BoldHeader;
import com.allevia.quran.reader.views.helper.RecyclerView2;
import com.allevia.quran.reader.widgets.PageAlert;
import app.ui.ViewUtils;
import app.delegate.DbHelper;
import host.ActivityHost;
import loaders.LoaderTask;
import kotlin.jvm.internal.Intrinsics;
import models.TranslationInfo;
import notification.UiHelper;
import touch.TouchBlocker;
import app.reader.ui.AlertButtonListener;
import w0.s0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class TranslationListLoader extends LoaderTask {

    /**
     * Same set object the fragment edits. It is read only when rows are built, to mark each item
     * selected.
     */
    public final Set selectedSlugs;
    public final TranslationSettingsFragment fragment;
    public final ActivityHost store;
    /**
     * Assigned in showLoading and closed in hideLoading. It is null until showLoading runs, so
     * call would throw a NullPointerException if run first.
     */
    public DbHelper database;
    public final Context context;

    public TranslationListLoader(TranslationSettingsFragment fragment, ActivityHost store,
                                 Set selectedSlugs, Context context) {
        this.fragment = fragment;
        this.context = context;
        this.store = store;
        this.selectedSlugs = selectedSlugs;
    }

    @Override
    public void showLoading() {
        // A new helper is made on every load because hideLoading closes the previous one.
        this.database = new DbHelper((Context) this.store.context);
        // Only inside ActivitySettings: shows the loader view (visibility 0 is VISIBLE) and hides
        // the header search icon until a list is in place.
        if (this.fragment.getActivity() instanceof ActivitySettings) {
            ((RelativeLayout) this.fragment.binding.F).setVisibility(0);
            ((BoldHeader) ((ActivitySettings) this.fragment.getActivity()).binding.D).setShowSearchIcon(false);
        }
        // Detaches any empty message left from an earlier load; showTranslations re-adds it if
        // this load is empty too.
        if (this.fragment.emptyAlert != null) {
            ViewUtils.removeFromParent(this.fragment.emptyAlert);
        }
    }

    /**
     * The null check covers a database that showLoading never assigned. Visibility 8 is GONE.
     */
    @Override public void hideLoading() {
        DbHelper db = this.database;
        if (db != null) {
            db.close();
        }
        ((RelativeLayout) this.fragment.binding.F).setVisibility(8);
    }

    /**
     * Non-empty results replace the adapter only when the rows differ from the current ones under
     * List.equals, so an identical reload keeps the existing adapter.
     */
    @Override public void showTranslations(Object data) {
        List translations = (List) data;
        TranslationSettingsFragment fragment = this.fragment;
        Context context = this.context;
        if (!translations.isEmpty()) {
            if (fragment.adapter == null || !fragment.adapter.items.equals(translations)) {
                TranslationAdapter newAdapter = new TranslationAdapter(context, translations, fragment);
                this.fragment.adapter = newAdapter;
                ((RecyclerView2) this.fragment.binding.E).setAdapter(newAdapter);
                // Search is turned back on only after a new adapter is installed.
                if (this.fragment.getActivity() instanceof ActivitySettings) {
                    ActivitySettings activity = (ActivitySettings) this.fragment.getActivity();
                    BoldHeader header = (BoldHeader) activity.binding.D;
                    header.setShowSearchIcon(true);
                }
            }
            return;
        }

        // The empty message view is built once and cached on the fragment; later empty results
        // skip straight to reattaching it.
        if (fragment.emptyAlert == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            PageAlert pageAlert = new PageAlert(context);
            // Vertical orientation (1) and centered gravity (17), with 25dp top and bottom padding
            // and 50dp side padding converted to pixels.
            pageAlert.setOrientation(1);
            pageAlert.setGravity(17);
            int padding = UiHelper.dpToPx(pageAlert.getContext(), 25.0f);
            WeakHashMap weakHashMap = s0_2.a;
            pageAlert.setPadding(pageAlert.getPaddingStart(), padding, pageAlert.getPaddingEnd(), padding);
            ViewUtils.setHorizontalPadding(pageAlert, UiHelper.dpToPx(pageAlert.getContext(), 50.0f));
            // Takes the theme's window background color, or 0 (transparent) if the attribute has
            // none, so the alert is opaque over whatever is behind it.
            TypedArray obtainStyledAttributes = pageAlert.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            int color = obtainStyledAttributes.getColor(0, 0);
            obtainStyledAttributes.recycle();
            pageAlert.setBackgroundColor(color);
            // All touches on the alert are routed to a TouchBlocker listener.
            pageAlert.setOnTouchListener(new TouchBlocker());
            Context context2 = pageAlert.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            AppCompatImageView appCompatImageView = new AppCompatImageView(context2, null);
            // The icon is 50dp square with 15dp below it. Unit 1 is TypedValue.COMPLEX_UNIT_DIP,
            // so applyDimension returns pixels for the device density.
            int iconSize = (int) TypedValue.applyDimension(1, 50.0f, context2.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            layoutParams.bottomMargin = (int) TypedValue.applyDimension(1, 15.0f, context2.getResources().getDisplayMetrics());
            appCompatImageView.setLayoutParams(layoutParams);
            pageAlert.mIconView = appCompatImageView;
            AppCompatTextView appCompatTextView = new AppCompatTextView(pageAlert.getContext(), null);
            appCompatTextView.setGravity(17);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.bottomMargin = (int) TypedValue.applyDimension(1, 15.0f, appCompatTextView.getResources().getDisplayMetrics());
            appCompatTextView.setLayoutParams(layoutParams2);
            pageAlert.mTitleView = appCompatTextView;
            // The action button is styled by wrapping the context in the ButtonAction theme, at
            // least 150dp wide with 5dp above it.
            AppCompatTextView appCompatTextView2 = new AppCompatTextView(new ContextThemeWrapper(pageAlert.getContext(), R.style.ButtonAction), null);
            appCompatTextView2.setMinWidth((int) TypedValue.applyDimension(1, 150.0f, appCompatTextView2.getResources().getDisplayMetrics()));
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams3.topMargin = (int) TypedValue.applyDimension(1, 5.0f, appCompatTextView2.getResources().getDisplayMetrics());
            appCompatTextView2.setLayoutParams(layoutParams3);
            pageAlert.mBtnView = appCompatTextView2;
            // Icon, title and button are added in that order, each hidden (8 is GONE). The alert
            // is cached and given its no-translations message only after all three are attached.
            View iconView = pageAlert.mIconView;
            if (iconView != null) {
                iconView.setVisibility(8);
                pageAlert.addView(iconView);
                View titleView = pageAlert.mTitleView;
                if (titleView != null) {
                    titleView.setVisibility(8);
                    pageAlert.addView(titleView);
                    View buttonView = pageAlert.mBtnView;
                    if (buttonView != null) {
                        buttonView.setVisibility(8);
                        pageAlert.addView(buttonView);
                        View clickTarget = pageAlert.mBtnView;
                        if (clickTarget != null) {
                            clickTarget.setOnClickListener(new AlertButtonListener(10, pageAlert));
                            fragment.emptyAlert = pageAlert;
                            this.fragment.emptyAlert.showMessage(context.getString(R.string.strMsgTranslNoDownloads), null);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBtnView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBtnView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mTitleView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mIconView");
                throw null;
            }
        }

        // Shown inside binding.D. The view is moved only when it has no parent or a different one,
        // since Android throws if a view that already has a parent is added to another group.
        View alertView = this.fragment.emptyAlert;
        ViewGroup viewGroup = (RelativeLayout) this.fragment.binding.D;
        alertView.getClass();
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        alertView.setVisibility(0);
        if (alertView.getParent() == null || !Intrinsics.areEqual(alertView.getParent(), viewGroup)) {
            ViewUtils.removeFromParent(alertView);
            viewGroup.addView(alertView);
        }
    }

    /**
     * Translations from getTranslations(null) are bucketed by language code in a HashMap, then
     * each bucket is expanded into rows by LanguageGrouper.
     */
    @Override public Object call() {

        ArrayList listItems = new ArrayList();

        HashMap grouped = new HashMap();

        // Within a language, items keep the iteration order of the returned map's values.
        for (TranslationInfo trans : (Collection<TranslationInfo>) this.database.getTranslations(null).values()) {
            List list = (List) grouped.get(trans.languageCode);
            if (list == null) {
                list = new ArrayList();
                grouped.put(trans.languageCode, list);
            }
            list.add(trans);
        }

        // HashMap iteration order is unspecified, so language sections come out in no guaranteed
        // order. Example: codes ar and en with 2 and 1 translations give 5 rows: header, item,
        // item, header, item, in whichever order the map yields.
        grouped.forEach(new LanguageGrouper(this, listItems));

        return listItems;
    }
}
