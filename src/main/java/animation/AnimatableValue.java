/*
 * Contract for values that produce a keyframe animation, expose their keyframes and report whether
 * they are static.
 */
package animation;

import java.util.List;

import keyframe.KeyframeAnimation;

public interface AnimatableValue {
    KeyframeAnimation toAnimatable();

    List getKeyframes();

    boolean isStatic();
}
