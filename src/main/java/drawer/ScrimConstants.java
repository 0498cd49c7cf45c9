/*
 * Alpha component of the scrim colour that the drawer animation listener restores.
 */
package drawer;

import android.graphics.Color;

public abstract class ScrimConstants {
    public static final int scrimAlpha = Color.alpha(-1728053248);
}
