/*
 * Turns a loaded bitmap into a circular drawable and shows it in imageView. The generic resource
 * callback only casts to Bitmap and delegates, so only Bitmap resources may arrive there.
 */
package app.callbacks2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.widget.ImageView;

import imageload.BitmapTarget;
import drawables.CircularBitmapDrawable;

public final class CircleBitmapTarget extends BitmapTarget {
    public final Context context;
    public final ImageView imageView;

    public CircleBitmapTarget(ImageView target, Context context, ImageView imageView) {
        super(target, 0);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void onResourceLoaded(Object resource) {
        onBitmapLoaded((Bitmap) resource);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        Resources res = context.getResources();
        CircularBitmapDrawable roundDrawable = new CircularBitmapDrawable(res, bitmap);
        roundDrawable.circular = true;
        roundDrawable.applyGravity = true;
        BitmapShader shader = roundDrawable.shader;
        Paint mPaint = roundDrawable.paint;
        // The radius is half the shorter side with integer division, e.g. 200 by 121 gives 60, so
        // the circle fits the smaller dimension. The shader is attached and the drawable
        // invalidated after the radius is set, so the next draw uses it.
        roundDrawable.radius = Math.min(roundDrawable.width, roundDrawable.height) / 2;
        mPaint.setShader(shader);
        roundDrawable.invalidateSelf();
        imageView.setImageDrawable(roundDrawable);
    }
}
