package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import com.google.android.gms.internal.measurement.f5_2;

public final class FaqSectionToggle18 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle18(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        if (faq.toggleRotation(faq.toggleText5Button)) {
            // Section number 0 makes FaqScrollAction4 target expandText5Layout, the same layout
            // this listener passes in.
            f5_2.u(faq.expandText5Layout, new FaqScrollAction4(faq, 0));
        } else {
            f5_2.g(faq.expandText5Layout);
        }
    }
}
