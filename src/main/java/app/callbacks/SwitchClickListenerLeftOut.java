package app.callbacks;

import android.content.Context;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.views.BoldHeader;
import com.google.android.gms.internal.ads.fb1;

import ac.SnackbarHelper;
import ac.TransientBar;
import b4.HeaderViews;
import app.reader.dialogs.SettingsController;
import app.reader.dialogs.SettingsHelper;
import app.ui.peacedialog.PeaceDialog;
import app.ui.peacedialog.PeaceDialogParams;
import f8.SpinnerItem;
import i7.ResetListener;
import app.chapter.ItemViewHolder;
import compat.ColorUtils;
import app.ui.bindings.ShapeModel;
import app.reader.fragments.ReaderSettingsFragment;

/**
 * Left out of the build: SwitchClickListener's kinds 1 to 5, the other
 * version's reader (snackbar action, reader settings shapes and reset dialog, the chapter spinner
 * item, the bold header). Their only constructor calls are in files left out with the reader's
 * settings, index and header, and they need that reader's missing types.
 */
public final class SwitchClickListenerLeftOut implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchClickListenerLeftOut(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        Object obj2 = this.argument;
        switch (this.kind) {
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
