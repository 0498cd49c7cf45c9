/*
 * Click listener that opens or closes expandText8Layout on the shared Faq, choosing by what
 * faq.toggleRotation returns for toggleText8Button.
 */
package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import app.util.PanelAndAlarmUtils;

public final class FaqSectionToggle07 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle07(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        // True expands the panel, passing FaqScrollAction2 with section 1, which scrolls this
        // panel's bottom into view; false collapses it.
        if (faq.toggleRotation(faq.toggleText8Button)) {
            PanelAndAlarmUtils.expand(faq.expandText8Layout, new FaqScrollAction2(faq, 1));
        } else {
            PanelAndAlarmUtils.collapse(faq.expandText8Layout);
        }
    }
}
