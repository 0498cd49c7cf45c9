package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import com.google.android.gms.internal.measurement.f5_2;

public final class FaqSectionToggle03 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle03(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        if (faq.toggleRotation(faq.toggleText6Button)) {
            // Section number 1 makes FaqScrollAction1 target expandText6Layout, the same layout
            // this listener passes in.
            f5_2.u(faq.expandText6Layout, new FaqScrollAction1(faq, 1));
        } else {
            f5_2.g(faq.expandText6Layout);
        }
    }
}
