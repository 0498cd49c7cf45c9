/*
 * Base fragment that registers its activity-result handling while it is being constructed.
 */
package app.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.l0_2;
import androidx.fragment.app.v_2;

import app.reader.ui.ViewPostRunnable;

import contracts.FragmentContract;

import metadata.MetadataBuilder;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ResultFragment extends BaseFragment implements FragmentContract {
    public ResultFragment() {
        l0_2 contract = new l0_2(2);
        ViewPostRunnable viewPostRunnable = new ViewPostRunnable(25, this);
        MetadataBuilder metadataBuilder = new MetadataBuilder(4, this);
        // Registration is refused once C is above 1, with an IllegalStateException that carries
        // the framework's standard message.
        if (this.C > 1) {
            throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference atomicReference = new AtomicReference();
        v_2 preAttachListener = new v_2(this, metadataBuilder, atomicReference, contract, viewPostRunnable);
        // When C is 0 or more the listener runs right away. Otherwise it is queued in y0 to run
        // later.
        if (this.C >= 0) {
            preAttachListener.a();
        } else {
            this.y0.add(preAttachListener);
        }
    }

    /**
     * mCalled is the flag the Fragment framework checks after onDestroy. If it were left false,
     * the framework would throw.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // getContext() is called before mCalled is set to true.
        getContext();
        this.mCalled = true;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
    }
}
