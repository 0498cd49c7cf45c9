/*
 * Click listener that opens or closes expandText6Layout on the shared Faq, choosing by what
 * faq.toggleRotation returns for toggleText6Button.
 */
package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import app.util.PanelAndAlarmUtils;

public final class FaqSectionToggle02 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle02(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        // True expands the panel, passing FaqScrollAction1 with section 1, which scrolls this
        // panel's bottom into view; false collapses it.
        if (faq.toggleRotation(faq.toggleText6Button)) {
            PanelAndAlarmUtils.expand(faq.expandText6Layout, new FaqScrollAction1(faq, 1));
        } else {
            PanelAndAlarmUtils.collapse(faq.expandText6Layout);
        }
    }
}
