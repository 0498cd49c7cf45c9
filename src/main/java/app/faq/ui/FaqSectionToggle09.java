/*
 * Click listener that opens or closes expandText9Layout on the shared Faq, choosing by what
 * faq.toggleRotation returns for toggleText9Button.
 */
package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import app.util.PanelAndAlarmUtils;

public final class FaqSectionToggle09 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle09(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        // True expands the panel, passing FaqScrollAction1 with section 2 (its default branch),
        // which scrolls this panel's bottom into view; false collapses it.
        if (faq.toggleRotation(faq.toggleText9Button)) {
            PanelAndAlarmUtils.expand(faq.expandText9Layout, new FaqScrollAction1(faq, 2));
        } else {
            PanelAndAlarmUtils.collapse(faq.expandText9Layout);
        }
    }
}
