/*
 * Builds one checkbox row per call and appends it to a checkbox group. Each accept takes a
 * language-group key and a TranslationInfo, then creates a PeaceCheckBox from the host
 * controller's context. The box gets padding, a hover background, a text appearance and the
 * gravity fixed at construction. It is labelled with the entry's display name and tagged with the
 * key.
 */
package app.reader.dialogs;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.peacedesign.android.widget.checkbox.PeaceCheckBox;
import com.allevia.quran.reader.peacedesign.android.widget.checkbox.PeaceCheckboxGroup;
import app.ui.ViewUtils;

import models.TranslationInfo;

import notification.UiHelper;

import w0.s0_2;

import java.util.WeakHashMap;
import java.util.function.BiConsumer;

public final class CheckboxAdder implements BiConsumer {

    public final SettingsController host;
    public final int gravity;
    public final PeaceCheckboxGroup group;

    public CheckboxAdder(SettingsController host, int gravityForLanguage, PeaceCheckboxGroup group) {
        this.host = host;
        this.gravity = gravityForLanguage;
        this.group = group;
    }

    @Override
    public final void accept(Object t, Object u) {
        final SettingsController controller = host;
        final int gravityForLanguage = gravity;
        final ViewGroup container = group;
        final String languageGroup = (String) t;
        final TranslationInfo entry = (TranslationInfo) u;

        // Throws NullPointerException right away if host is null.
        controller.getClass();
        Context context = controller.context;
        PeaceCheckBox checkBox = new PeaceCheckBox(context, null);
        ViewUtils.setHorizontalPadding(checkBox, UiHelper.dpToPx(context, 15.0F));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 10dp becomes pixels for the display density
        // and the cast truncates; at density 2.75 that is 27.5, giving 27.
        int padV = (int) TypedValue.applyDimension(1, (float) 10, UiHelper.getDisplayMetrics2(context));
        WeakHashMap viewMap = s0_2.a;
        checkBox.setPadding(checkBox.getPaddingStart(), padV, checkBox.getPaddingEnd(), padV);
        checkBox.setBackgroundResource(R.drawable.dr_bg_hover_cornered);
        checkBox.setText(entry.displayName);
        checkBox.setTextAppearance(R.style.TextAppearance);
        checkBox.setForceTextGravity(gravityForLanguage);
        // The tag keeps the first argument's key string on the view.
        checkBox.setTag(languageGroup);
        container.addView(checkBox);
    }
}
