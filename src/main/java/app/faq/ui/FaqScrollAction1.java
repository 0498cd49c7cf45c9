/*
 * Scrolls the Faq screen's nested scroll view until the bottom of one answer panel is visible. The
 * section picks the panel: 0 picks expandText1Layout, 1 picks expandText6Layout, and any other
 * value picks expandText9Layout. Toggle listeners build it with a fixed section and pass it to the
 * expand helper.
 */
package app.faq.ui;

import com.allevia.quran.faq.Faq;
import app.ui.ViewUtils;

public final class FaqScrollAction1 implements FaqAction {
    /**
     * Set once in the constructor; every value other than 0 and 1 falls to the default branch.
     */
    public final int section;
    public final Faq faq;

    public FaqScrollAction1(Faq faq, int section) {
        this.section = section;
        this.faq = faq;
    }

    @Override
    public final void run() {
        switch (this.section) {
            case 0: {
                Faq faq = this.faq;
                ViewUtils.scrollToShowBottom(faq.nestedScrollView, faq.expandText1Layout);
                break;
            }
            case 1: {
                Faq faq = this.faq;
                ViewUtils.scrollToShowBottom(faq.nestedScrollView, faq.expandText6Layout);
                break;
            }
            default: {
                Faq faq = this.faq;
                ViewUtils.scrollToShowBottom(faq.nestedScrollView, faq.expandText9Layout);
                break;
            }
        }
    }
}
