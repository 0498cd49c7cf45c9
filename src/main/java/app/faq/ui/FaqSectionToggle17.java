/*
 * Click listener that opens or closes expandText4Layout on the shared Faq, choosing by what
 * faq.toggleRotation returns for toggleText4Button.
 */
package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import app.util.PanelAndAlarmUtils;

public final class FaqSectionToggle17 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle17(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        // True expands the panel, passing FaqScrollAction3 with section 0, which scrolls this
        // panel's bottom into view; false collapses it.
        if (faq.toggleRotation(faq.toggleText4Button)) {
            PanelAndAlarmUtils.expand(faq.expandText4Layout, new FaqScrollAction3(faq, 0));
        } else {
            PanelAndAlarmUtils.collapse(faq.expandText4Layout);
        }
    }
}
