/*
 * Click listener that opens or closes expandText3Layout on the shared Faq, choosing by what
 * faq.toggleRotation returns for toggleText3Button.
 */
package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import app.util.PanelAndAlarmUtils;

public final class FaqSectionToggle14 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle14(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        // True expands the panel, passing FaqScrollAction4 with section 1, which scrolls this
        // panel's bottom into view; false collapses it.
        if (faq.toggleRotation(faq.toggleText3Button)) {
            PanelAndAlarmUtils.expand(faq.expandText3Layout, new FaqScrollAction4(faq, 1));
        } else {
            PanelAndAlarmUtils.collapse(faq.expandText3Layout);
        }
    }
}
