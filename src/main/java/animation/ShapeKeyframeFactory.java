/*
 * Wraps a keyframe list and, on each i() call, builds a new Task from the list stored in the
 * superclass field D.
 */
package animation;

import androidx.fragment.app.l_2;

import java.util.List;

import keyframe.Task;

public final class ShapeKeyframeFactory extends l_2 {
    public ShapeKeyframeFactory(List list) {
        super(list);
    }

    @Override
    public final Task i() {
        return new Task((List) super.D);
    }
}
