/*
 * Fragment base that keeps its RuntimeContext and passes that context's host to the superclass.
 */
package app.measurement;

import androidx.fragment.app.l_2;

public abstract class ScopedFragment extends l_2 {
    public final RuntimeContext owner;

    public ScopedFragment(RuntimeContext owner) {
        super(owner.host);

        this.owner = owner;
    }
}
