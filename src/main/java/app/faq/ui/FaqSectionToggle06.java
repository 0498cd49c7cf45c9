package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import com.google.android.gms.internal.measurement.f5_2;

public final class FaqSectionToggle06 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle06(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        if (faq.toggleRotation(faq.toggleText8Button)) {
            // Section number 1 reaches FaqScrollAction2's default branch, targeting
            // expandText8Layout, the layout this listener passes in.
            f5_2.u(faq.expandText8Layout, new FaqScrollAction2(faq, 1));
        } else {
            f5_2.g(faq.expandText8Layout);
        }
    }
}
