package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import com.google.android.gms.internal.measurement.f5_2;

public final class FaqSectionToggle09 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle09(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        if (faq.toggleRotation(faq.toggleText9Button)) {
            // Section number 2 reaches FaqScrollAction1's default branch, targeting
            // expandText9Layout, the layout this listener passes in.
            f5_2.u(faq.expandText9Layout, new FaqScrollAction1(faq, 2));
        } else {
            f5_2.g(faq.expandText9Layout);
        }
    }
}
