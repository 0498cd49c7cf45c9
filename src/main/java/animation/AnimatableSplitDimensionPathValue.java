/*
 * Combines two per-axis keyframe factories into one animatable value. toAnimatable builds each
 * axis's animation through i() and wraps the pair in a single SplitDimensionAnimation. The value
 * counts as static only when o() is true for both factories.
 */
package animation;

import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.SplitDimensionAnimation;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {
    public final ShapeKeyframeFactory xDimension;
    public final ShapeKeyframeFactory yDimension;

    public AnimatableSplitDimensionPathValue(ShapeKeyframeFactory xDimension, ShapeKeyframeFactory yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public final KeyframeAnimation toAnimatable() {
        return new SplitDimensionAnimation(this.xDimension.i(), this.yDimension.i());
    }

    @Override
    public final List getKeyframes() {
        // Keyframes are held by the two per-axis factories, so no single list can be returned
        // here.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.xDimension.o() && this.yDimension.o();
    }
}
