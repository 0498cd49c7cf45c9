/*
 * Groups a drawing context, a keyframe source and seven keyframe factories into one content model
 * for a shape. Every field is set once in the constructor and never reassigned within this class.
 * createContent ignores its drawable, composition and registry and returns null, so this model
 * yields no content object.
 */
package animation;

import app.loader.Callbacks;

import contentmodel.ContentModel;

import holder.ActivityHolder;

import layer.Registry;

import scene.Composition;
import scene.SceneDrawable;

public final class ShapeContentFactory implements ContentModel {
    /**
     * Starts false and is not changed anywhere in this class.
     */
    public boolean dirty = false;
    public final ActivityHolder drawingContext;
    public final AnimatableValue keyframeSource;
    public final KeyframeDataFactory xFactory;
    public final ShapeKeyframeFactory positionFactory;
    public final KeyframeDataFactory yFactory;
    public final ShapeKeyframeFactory widthFactory;
    public final ShapeKeyframeFactory heightFactory;
    public final ShapeKeyframeFactory rotationFactory;
    public final ShapeKeyframeFactory opacityFactory;

    /**
     * Delegates with nine nulls, so a default instance has no context, source or factories and any
     * reader of these fields must handle null.
     */
    public ShapeContentFactory() {
        this(null, null, null, null, null, null, null, null, null);
    }

    @Override
    public final Callbacks createContent(SceneDrawable drawable, Composition composition, Registry registry) {
        return null;
    }

    public ShapeContentFactory(ActivityHolder drawingContext, AnimatableValue keyframeSource, KeyframeDataFactory xFactory, ShapeKeyframeFactory positionFactory, KeyframeDataFactory yFactory, ShapeKeyframeFactory widthFactory, ShapeKeyframeFactory heightFactory, ShapeKeyframeFactory rotationFactory, ShapeKeyframeFactory opacityFactory) {
        this.drawingContext = drawingContext;
        this.keyframeSource = keyframeSource;
        this.xFactory = xFactory;
        this.positionFactory = positionFactory;
        this.yFactory = yFactory;
        this.widthFactory = widthFactory;
        this.heightFactory = heightFactory;
        this.rotationFactory = rotationFactory;
        this.opacityFactory = opacityFactory;
    }
}
