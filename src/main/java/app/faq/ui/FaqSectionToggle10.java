/*
 * Click listener that opens or closes expandText1Layout on the shared Faq, choosing by what
 * faq.toggleRotation returns for toggleText1Button.
 */
package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import app.util.PanelAndAlarmUtils;

public final class FaqSectionToggle10 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle10(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        // True expands the panel, passing FaqScrollAction1 with section 0, which scrolls this
        // panel's bottom into view; false collapses it.
        if (faq.toggleRotation(faq.toggleText1Button)) {
            PanelAndAlarmUtils.expand(faq.expandText1Layout, new FaqScrollAction1(faq, 0));
        } else {
            PanelAndAlarmUtils.collapse(faq.expandText1Layout);
        }
    }
}
