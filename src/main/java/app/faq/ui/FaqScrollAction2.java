/*
 * Scrolls the Faq screen's nested scroll view until the bottom of an answer panel is visible.
 * Section 0 picks expandText2Layout and any other value picks expandText8Layout. The expand calls
 * in the toggle listeners receive it.
 */
package app.faq.ui;

import com.allevia.quran.faq.Faq;
import app.ui.ViewUtils;

public final class FaqScrollAction2 implements FaqAction {
    public final int section;
    public final Faq faq;

    public FaqScrollAction2(Faq faq, int section) {
        this.section = section;
        this.faq = faq;
    }

    @Override
    public final void run() {
        switch (this.section) {
            case 0: {
                Faq faq = this.faq;
                ViewUtils.scrollToShowBottom(faq.nestedScrollView, faq.expandText2Layout);
                break;
            }
            default: {
                Faq faq = this.faq;
                ViewUtils.scrollToShowBottom(faq.nestedScrollView, faq.expandText8Layout);
                break;
            }
        }
    }
}
