/*
 * Supplies view outlines for three kinds of owner, chosen by type. Type 0 expects a Chip, whose
 * background drawable writes the outline. Type 1 expects a RoundRectShape, whose outline is built
 * from its bounds and corner radius. Any other type expects a PathShape, whose path is used. Each
 * branch casts parent to its expected class, so type and delegate must agree or getOutline throws
 * ClassCastException.
 */
package app.chip;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import app.chip.shape.OutlineShape;
import app.chip.shape.PathShape;
import app.chip.shape.RoundRectShape;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider
{
    public final int type;
    public final Object parent;

    public ChipOutlineProvider(int type, Object delegate)
    {
        super();
        this.type = type;
        this.parent = delegate;
    }

    @Override
    public void getOutline(View view, @NonNull Outline outline)
    {
        switch (type)
        {
            case 0:
                ChipBackgroundDrawable drawable = ((Chip) parent).G;
                // Without a drawable the outline is made fully transparent, so no visible shadow
                // is cast.
                if (drawable != null)
                    drawable.getOutline(outline);
                else
                    outline.setAlpha(0.0f);
                break;
            case 1:
                RoundRectShape roundRectShape = (RoundRectShape) parent;
                // A null content or empty bounds leaves the outline unset; float bounds are
                // truncated, so left 2.7 becomes 2.
                if (
                        roundRectShape.content != null && !roundRectShape.bounds.isEmpty())
                {
                    RectF rectF = roundRectShape.bounds;
                    outline.setRoundRect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom, roundRectShape.cornerRadius);
                }
                break;
            default:
                OutlineShape pathShape = (PathShape) parent;
                // An empty path leaves the outline unset rather than passing it to setPath.
                if (!pathShape.path.isEmpty())
                    outline.setPath(pathShape.path);
                break;
        }
    }
}
