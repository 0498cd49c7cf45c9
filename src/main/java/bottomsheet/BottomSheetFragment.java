package bottomsheet;

import android.app.Dialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.allevia.ghamdi.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import notification.UiHelper;

/**
 * The app's bottom sheet (on Material's BottomSheetDialogFragment): a header with a title, when
 * headerParams has one, above one section that the subclass fills (onBindSection).
 */
public abstract class BottomSheetFragment extends BottomSheetDialogFragment {
    public final HeaderParams headerParams = new HeaderParams();
    /** The sheet's content: the header (id peaceBottomSheetHeaderView), if there is a title, and the section. */
    public LinearLayout dialogLayout;
    /** Set where Fragment.onLowMemory would set its own flag, which is not reachable from here. */
    public boolean called;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        dialogLayout = new LinearLayout(dialog.getContext());
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout section = new LinearLayout(dialog.getContext());
        section.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.addView(section);
        onBindSection(section, new SectionInfo());
        if (!TextUtils.isEmpty(headerParams.positiveBold)) {
            LinearLayout header = new LinearLayout(dialog.getContext());
            header.setId(R.id.peaceBottomSheetHeaderView);
            header.setOrientation(LinearLayout.VERTICAL);
            header.setBackgroundResource(R.drawable.dr_bg_sheet_dialog_header);
            bindHeader(header, headerParams, true);
            dialogLayout.addView(header, 0);
        }
        dialog.setContentView(dialogLayout);
    }

    /** Fills the section, once, when the sheet's dialog is set up. */
    public abstract void onBindSection(LinearLayout container, SectionInfo section);

    /** Shows the header's title; with replace, what the header showed before goes. */
    public static void bindHeader(LinearLayout header, HeaderParams params, boolean replace) {
        if (replace) {
            header.removeAllViews();
        }
        TextView title = new AppCompatTextView(header.getContext());
        int padding = UiHelper.dpToPx(header.getContext(), 14f);
        title.setPadding(padding, padding, padding, padding);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(params.positiveBold);
        header.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Lays the content out again (after the header changed). */
    public void refreshLayout() {
        dialogLayout.requestLayout();
    }

    public boolean isSheetShown() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void closeSheet() {
        dismiss();
    }

    /** Closes the sheet if it is open. */
    public void dismissSafely() {
        if (isAdded()) {
            closeSheet();
        }
    }

    /** What the header shows. */
    public static final class HeaderParams {
        /** The header's title (the callers' name for it); none hides the header. */
        public CharSequence positiveBold;
    }
}
