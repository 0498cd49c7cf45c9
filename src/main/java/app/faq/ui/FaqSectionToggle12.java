package app.faq.ui;

import android.view.View;

import com.allevia.quran.faq.Faq;
import com.google.android.gms.internal.measurement.f5_2;

public final class FaqSectionToggle12 implements View.OnClickListener {
    public final Faq faq;

    public FaqSectionToggle12(Faq faq) {
        this.faq = faq;
    }

    @Override
    public void onClick(View view) {
        Faq faq = this.faq;
        if (faq.toggleRotation(faq.toggleText2Button)) {
            // Section number 0 makes FaqScrollAction2 target expandText2Layout, the same layout
            // this listener passes in.
            f5_2.u(faq.expandText2Layout, new FaqScrollAction2(faq, 0));
        } else {
            f5_2.g(faq.expandText2Layout);
        }
    }
}
