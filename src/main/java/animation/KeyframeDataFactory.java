/*
 * Builds a keyframe animation from a keyframe list, choosing the animation class by an integer
 * type fixed at construction. The list goes to the superclass constructor and is read back through
 * its field D each time i() runs.
 */
package animation;

import androidx.fragment.app.l_2;

import java.util.List;

import keyframe.GroupKeyframeAnimation;
import keyframe.KeyframeAnimation;
import keyframe.ListKeyframeAnimation;
import keyframe.ValueKeyframeAnimation;

public final class KeyframeDataFactory extends l_2 {
    public final int type;

    public KeyframeDataFactory(int i, List list) {
        super(list);
        this.type = i;
    }

    @Override
    public final KeyframeAnimation i() {
        // Types 0 and 2 give ValueKeyframeAnimation with first argument 0 and 1, types 1, 3 and 4
        // give GroupKeyframeAnimation with 0, 1 and 2, type 5 gives ListKeyframeAnimation, and any
        // other value, negative ones included, gives ValueKeyframeAnimation with 2.
        switch (this.type) {
            case 0:
                return new ValueKeyframeAnimation(0, (List) super.D);
            case 1:
                return new GroupKeyframeAnimation(0, (List) super.D);
            case 2:
                return new ValueKeyframeAnimation(1, (List) super.D);
            case 3:
                return new GroupKeyframeAnimation(1, (List) super.D);
            case 4:
                return new GroupKeyframeAnimation(2, (List) super.D);
            case 5:
                return new ListKeyframeAnimation((List) super.D);
            default:
                return new ValueKeyframeAnimation(2, (List) super.D);
        }
    }
}
