/*
 * Routes completion, consent and inflation callbacks to reader and consent code, choosing the work
 * from a kind code set at construction. Kind 0 lets a finished task decide whether the ad-unit
 * merge runs and reports the outcome to a consent handler. A consent-info success opens the
 * consent form for the target activity and passes its dismissal on. Kind 5 fills the verse sheet's
 * options row from resource arrays, stores the row's views on the sheet and then asks the sheet to
 * populate the row.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.reader.dialogs.VerseActionsSheet;
import app.ui.bindings.ServiceHolder;
import app.verse.ReaderSettingsState;
import compat.ColorUtils;
import inflation.InflateCallback;
import parcel.ViewBinder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import views.VerseOptionsViews;

/**
 * One callback object serves many interfaces. The kind value picks the behaviour in methods that
 * switch on it, and target and extra are cast to whatever that path expects. If a caller builds it
 * with other types, the cast throws ClassCastException when the callback runs.
 * Live kinds: 0, the remote config's completion (it merges the ad units and tells the consent
 * handler), 5, the verse sheet's row of actions once inflated, and 17, the consent update's
 * success. (The other roles are in ReaderDispatcherLeftOut.)
 */
public final class ReaderDispatcher implements OnCompleteListener, ConsentInformation.OnConsentInfoUpdateSuccessListener, InflateCallback {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Arguments come in target, kind, extra order, unlike the field order, so callers must pass
     * the host object first.
     */
    public ReaderDispatcher(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onComplete(Task task) {
        // Only kind 0 has work here; a task completing for any other kind is ignored.
        int currentKind = this.kind;
        Object argument = this.extra;
        Object host = this.target;
        switch (currentKind) {
            // The handler gets true only if the task succeeded and the merge did not throw. Any
            // other path reports false.
            case 0:
                AdUnitsPrefsMerger consentCallback = (AdUnitsPrefsMerger) host;
                // Calling getClass forces a NullPointerException at once if the host is null,
                // before the task is even inspected.
                consentCallback.getClass();
                if (!task.isSuccessful()) {
                    ((ConsentFormHandler) argument).logAdUnitPrefs(false);
                    return;
                }
                try {
                    consentCallback.mergeAdUnitsToPrefs();
                    ((ConsentFormHandler) argument).logAdUnitPrefs(true);
                    return;
                } catch (Exception unused) {
                    ((ConsentFormHandler) argument).logAdUnitPrefs(false);
                    return;
                }
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        // Unlike the other two callbacks this one does not look at kind: extra must always be a
        // ConsentFormHandler and target an Activity.
        ConsentFormHandler consentResultHandler = (ConsentFormHandler) this.extra;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) this.target, new ConsentForm.OnConsentFormDismissedListener() {
            @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
            public final void onConsentFormDismissed(FormError formError) {
                // The form error is forwarded unchanged, so the handler decides what a dismissal
                // with or without an error means.
                consentResultHandler.handleConsentResult(formError);
            }
        });
    }

    /**
     * The kind picks which view is bound once inflated (kind 5: the verse sheet's row of actions).
     * The first missing id, in the order checked, is reported by name in a NullPointerException.
     */
    @Override
    public void bindView(int layoutId, View view, ViewGroup viewGroup) {
        int missingId;
        Object argument = this.extra;
        Object host = this.target;
        // Any kind other than 5 leaves the inflated view untouched.
        switch (this.kind) {
            case 5:
                VerseActionsSheet verseActionsSheet = (VerseActionsSheet) host;
                verseActionsSheet.getClass();
                // The options container is the only child checked before work starts; if it is
                // absent the method throws at the end of this case.
                LinearLayout linearLayout = (LinearLayout) ViewBinder.findChildViewById(view, R.id.options);
                if (linearLayout != null) {
                    // The inflated root itself must be a HorizontalScrollView, and it is passed
                    // twice to the holder.
                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view;
                    verseActionsSheet.headerView = new ServiceHolder(horizontalScrollView, linearLayout, horizontalScrollView, 4);
                    VerseOptionsViews emojiMetadata = new VerseOptionsViews();
                    emojiMetadata.owner = verseActionsSheet;
                    LinearLayout linearLayout2 = (LinearLayout) verseActionsSheet.headerView.secondary;
                    Context context = linearLayout2.getContext();
                    LayoutInflater from = LayoutInflater.from(context);
                    // The id, icon and label arrays are parallel: entry i of each describes one
                    // action, and the loop length comes from the labels alone, so the other two
                    // must be at least as long.
                    TypedArray obtainTypedArray = context.getResources().obtainTypedArray(R.array.arrVODIds);
                    TypedArray obtainTypedArray2 = context.getResources().obtainTypedArray(R.array.arrVODIcons);
                    String[] stringArray = context.getResources().getStringArray(R.array.arrVODLabels);
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 10dp in pixels, truncated
                    // by the int cast; at density 2.0 it gives 20 px.
                    int applyDimension = (int) TypedValue.applyDimension(1, 10.0f, context.getResources().getDisplayMetrics());
                    int iconColor = ColorUtils.getColor(context, R.color.colorIcon);
                    int length = stringArray.length;
                    for (int index = 0; index < length; index++) {
                        // A missing id reads as -1 and a missing icon as 0.
                        int resourceId = obtainTypedArray.getResourceId(index, -1);
                        int resourceId2 = obtainTypedArray2.getResourceId(index, 0);
                        String labelText = stringArray[index];
                        // Tafsir and quick-edit entries get no row, so their ids never appear in
                        // the options container.
                        if (resourceId != R.id.btnTafsir && resourceId != R.id.btnQuickEdit) {
                            // Inflated without a parent, so the row has no layout params until the
                            // ones built below are passed to addView.
                            View inflate = from.inflate(R.layout.lyt_reader_vod_item, (ViewGroup) null, false);
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBinder.findChildViewById(inflate, R.id.icon);
                            if (appCompatImageView2 != null) {
                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBinder.findChildViewById(inflate, R.id.label);
                                if (appCompatTextView4 != null) {
                                    LinearLayout linearLayout3 = (LinearLayout) inflate;
                                    appCompatImageView2.setImageResource(resourceId2);
                                    appCompatTextView4.setText(labelText);
                                    appCompatImageView2.setColorFilter(iconColor);
                                    // -2 is WRAP_CONTENT for both width and height; the same 10dp
                                    // margin goes on all four sides.
                                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-2, -2);
                                    layoutParams.setMargins(applyDimension, applyDimension, applyDimension, applyDimension);
                                    // Each row takes its action's id, which is how the later
                                    // lookups find the footnotes and bookmark rows and how the
                                    // sheet's click handler can tell which action was tapped.
                                    linearLayout3.setId(resourceId);
                                    // The sheet is the click listener for every row.
                                    linearLayout3.setOnClickListener((VerseActionsSheet) emojiMetadata.owner);
                                    linearLayout2.addView(linearLayout3, layoutParams);
                                    continue;
                                }
                                missingId = R.id.label;
                            } else {
                                missingId = R.id.icon;
                            }
                            // The first inflated row lacking an icon or label stops the whole
                            // loop; icon is checked before label.
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                        }
                    }
                    // Both typed arrays are recycled only after the loop finishes without
                    // throwing.
                    obtainTypedArray.recycle();
                    obtainTypedArray2.recycle();
                    View findViewById = linearLayout2.findViewById(R.id.btnFootnotes);
                    emojiMetadata.footnotesButton = findViewById;
                    // The bookmark entry must be among the array ids and not filtered out;
                    // otherwise this lookup yields null and the next line throws.
                    View findViewById2 = linearLayout2.findViewById(R.id.btnBookmark);
                    emojiMetadata.bookmarkIcon = (ImageView) findViewById2.findViewById(R.id.icon);
                    emojiMetadata.bookmarkLabel = (TextView) findViewById2.findViewById(R.id.label);
                    // The binding is stored on the sheet before populateVerseRow runs, so that
                    // call can read the new views.
                    verseActionsSheet.sheetBinding = emojiMetadata;
                    ActivityReader activityReader = verseActionsSheet.reader;
                    ServiceHolder serviceHolder = verseActionsSheet.headerView;
                    ReaderSettingsState readerSettingsState = verseActionsSheet.verse;
                    // extra must be a LinearLayout on this path; the sheet's own reader, holder
                    // and verse state are passed along with it.
                    verseActionsSheet.populateVerseRow(activityReader, serviceHolder, emojiMetadata, (LinearLayout) argument, readerSettingsState);
                    return;
                }
                missingId = R.id.options;
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }
}
