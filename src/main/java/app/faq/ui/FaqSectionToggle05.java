/*
 * Click listener that opens or closes expandText7Layout on the shared Faq, choosing by what
 * faq.toggleRotation returns for toggleText7Button.
 */
package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import app.util.PanelAndAlarmUtils;

public final class FaqSectionToggle05 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle05(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        // True expands the panel, passing FaqScrollAction3 with section 1, which scrolls this
        // panel's bottom into view; false collapses it.
        if (faq.toggleRotation(faq.toggleText7Button)) {
            PanelAndAlarmUtils.expand(faq.expandText7Layout, new FaqScrollAction3(faq, 1));
        } else {
            PanelAndAlarmUtils.collapse(faq.expandText7Layout);
        }
    }
}
