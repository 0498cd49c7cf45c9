/*
 * Click listener that opens or closes expandText2Layout on the shared Faq, choosing by what
 * faq.toggleRotation returns for toggleText2Button.
 */
package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import app.util.PanelAndAlarmUtils;

public final class FaqSectionToggle13 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle13(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        // True expands the panel, passing FaqScrollAction2 with section 0, which scrolls this
        // panel's bottom into view; false collapses it.
        if (faq.toggleRotation(faq.toggleText2Button)) {
            PanelAndAlarmUtils.expand(faq.expandText2Layout, new FaqScrollAction2(faq, 0));
        } else {
            PanelAndAlarmUtils.collapse(faq.expandText2Layout);
        }
    }
}
