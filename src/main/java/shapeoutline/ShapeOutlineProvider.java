/*
 * Builds a view outline from a ShapeableImageView's shape model. It creates an OutlineDrawable
 * once, caches it on the image view, sizes it to the view's destination rectangle rounded to whole
 * pixels, and copies that drawable's outline. When the view has no shape model, the outline is
 * left as it is.
 */
package shapeoutline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shapes.OutlineDrawable;

/**
 * OutlineProvider that sets the Outline to the ShapeDrawable's outline.
 */
public final class ShapeOutlineProvider extends ViewOutlineProvider {

  public final ShapeableImageView view;

  public ShapeOutlineProvider(ShapeableImageView view) {
    super();
    this.view = view;
  }

  /**
   * Reused on every call so that outline queries allocate no new Rect; round() overwrites all four
   * edges each time.
   */
  public final Rect bounds = new Rect();

  @Override
  public void getOutline(View view, Outline outline) {
    ShapeableImageView view2 = this.view;
    if (view2.shapeAppearanceModel == null) {
      return;
    }
    if (view2.shadowDrawable == null) {
      view2.shadowDrawable = new OutlineDrawable(view2.shapeAppearanceModel);
    }
    view2.destination.round(bounds);
    view2.shadowDrawable.setBounds(bounds);
    view2.shadowDrawable.getOutline(outline);
  }
}
