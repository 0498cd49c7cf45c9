/*
 * Stateless callback shared through three instances. As a component factory, variant 0 delegates
 * to Registrar's first component lambda, and every other variant, including TOKEN_EXTRACTOR, goes
 * to the second. As a task continuation, j ignores the variant and unwraps the TokenResult of the
 * finished task. This is how TokenSupplier turns a token task into a plain string task.
 */
package instanceid;

import com.google.firebase.iid.Registrar;

import components.HeaderViews;

import firebasecomponents.ComponentRegistrar2;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

public final class RegistrarCallback implements ComponentRegistrar2, OnCanceledListener {

    public static final RegistrarCallback PRIMARY_FACTORY = new RegistrarCallback(0);

    public static final RegistrarCallback SECONDARY_FACTORY = new RegistrarCallback(1);

    public static final RegistrarCallback TOKEN_EXTRACTOR = new RegistrarCallback(2);

    public final int variant;

    public RegistrarCallback(int i) {
        this.variant = i;
    }

    @Override
    public final Object create(HeaderViews headerViews) {
        switch (this.variant) {
            case 0:
                return Registrar._lambda$getComponents$0$Registrar(headerViews);
            default:
                return Registrar._lambda$getComponents$1$Registrar(headerViews);
        }
    }

    /**
     * Reads the completed task's result through h and returns only its token string.
     */
    @Override
    public final Object j(Task task) {
        return ((TokenResult) task.h()).token;
    }
}
