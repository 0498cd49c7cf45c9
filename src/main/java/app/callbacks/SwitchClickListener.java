package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.allevia.quran.listening.b_q_online;
import com.allevia.quran.main.MainActivity;
import com.allevia.quran.reader.views.BoldHeader;
import com.google.android.gms.internal.ads.fb1;

import ac.SnackbarHelper;
import ac.TransientBar;
import b4.HeaderViews;
import app.reader.dialogs.SettingsController;
import app.reader.dialogs.SettingsHelper;
import androidx.appcompat.app.AlertDialog;
import app.ui.peacedialog.PeaceDialog;
import app.ui.peacedialog.PeaceDialogParams;
import f8.SpinnerItem;
import i7.ResetListener;
import app.chapter.ItemViewHolder;
import compat.ColorUtils;
import app.ui.bindings.ShapeModel;
import app.reader.fragments.ReaderSettingsFragment;

/** Click listener that performs one of several actions, selected by {@code kind}. */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameter order is target, kind, argument, which differs from the field order.
     */
    public SwitchClickListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        Object obj2 = this.argument;
        switch (this.kind) {
            case 0:
                int i = MainActivity.DEFAULT_ZERO;
                MainActivity mainActivity = (MainActivity) obj;
                // Ads are hidden before any branch is taken.
                mainActivity.hideAds();
                // With the flag set, the online activity opens without checking the preference.
                if (App.flagW) {
                    mainActivity.startActivity(new Intent(mainActivity, b_q_online.class));
                    return;
                } else if (mainActivity.preferences.getBoolean("continue_online", false)) {
                    mainActivity.openReciter((String) obj2);
                    return;
                } else {
                    // Caution dialog: OK opens once, the neutral button also stops asking, and the
                    // negative button only dismisses.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mainActivity);
                    dialogBuilder.setTitle(mainActivity.getString(R.string.caution));
                    String string = mainActivity.getString(R.string.online_caution_msg);
                    dialogBuilder.setMessage(string);
                    dialogBuilder.setPositiveButton(mainActivity.getString(R.string.Ok), new DialogClickListener(mainActivity, (String) obj2, 0));
                    dialogBuilder.setNeutralButton(mainActivity.getString(R.string.online_caution_continue_dont_ask), new DialogClickListener(mainActivity, (String) obj2, 1));
                    String string2 = mainActivity.getString(R.string.back_to_main_menue);
                    DialogDismissListener dismissListener = new DialogDismissListener(0);
                    dialogBuilder.setNegativeButton(string2, dismissListener);
                    dialogBuilder.create().show();
                    return;
                }
            case 1:
                TransientBar bar = (SnackbarHelper) obj;
                bar.getClass();
                ((View.OnClickListener) obj2).onClick(view);
                bar.dismiss(1);
                return;
            case 2:
                // Applies the chosen shape to the host; the flag passed is true.
                SettingsHelper.apply(((SettingsController) obj).host, (ShapeModel) obj2, true);
                return;
            case 3:
                ((ItemViewHolder) obj).adapter.select((SpinnerItem) obj2, true);
                return;
            case 4:
                // Builds a cancelable reset-confirmation dialog whose positive button resets the
                // reader settings.
                ReaderSettingsFragment readerSettingsFragment = (ReaderSettingsFragment) obj;
                readerSettingsFragment.getClass();
                int i2 = PeaceDialog.DEFAULT_MODE;
                Context context = (Context) obj2;
                fb1 peaceBuilder = new fb1(context, 8, false);
                PeaceDialogParams peaceDialogParams = (PeaceDialogParams) peaceBuilder.C;
                peaceDialogParams.title = peaceDialogParams.context.getText(R.string.strTitleResetReaderSettings);
                peaceDialogParams.message = peaceDialogParams.context.getText(R.string.strMsgResetReaderSettings);
                peaceDialogParams.buttonMode = 2;
                peaceDialogParams.titleAlignment = 4;
                peaceDialogParams.messageAlignment = 4;
                peaceDialogParams.position = 6;
                peaceDialogParams.neutralText = peaceDialogParams.context.getText(R.string.cancel);
                peaceDialogParams.negativeColor = 0;
                peaceDialogParams.neutralListener = null;
                int color = ColorUtils.getColor(context, R.color.colorSecondary);
                ResetListener resetListener = new ResetListener(readerSettingsFragment, 1, context);
                peaceDialogParams.positiveText = peaceDialogParams.context.getText(R.string.strLabelReset);
                peaceDialogParams.customLayoutRes = color;
                peaceDialogParams.positiveListener = resetListener;
                peaceDialogParams.cancelable = true;
                peaceBuilder.p();
                return;
            // Every kind above 4 ends up here.
            default:
                // Bold is applied only while the header has bold enabled.
                if (((BoldHeader) obj).boldEnabled) {
                    BoldHeader.applyBold((fb1) ((HeaderViews) obj2).binding, true);
                    return;
                }
                return;
        }
    }
}
