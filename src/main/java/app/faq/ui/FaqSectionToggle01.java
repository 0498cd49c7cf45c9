/*
 * Click listener that opens or closes expandText5Layout on the shared Faq, choosing by what
 * faq.toggleRotation returns for toggleText5Button.
 */
package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import app.util.PanelAndAlarmUtils;

public final class FaqSectionToggle01 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle01(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        // True expands the panel, passing FaqScrollAction4 with section 0, which scrolls this
        // panel's bottom into view; false collapses it.
        if (faq.toggleRotation(faq.toggleText5Button)) {
            PanelAndAlarmUtils.expand(faq.expandText5Layout, new FaqScrollAction4(faq, 0));
        } else {
            PanelAndAlarmUtils.collapse(faq.expandText5Layout);
        }
    }
}
