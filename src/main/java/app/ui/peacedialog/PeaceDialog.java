/*
 * A Dialog that hands its content, buttons and window styling to a PeaceDialogController built in
 * the constructor. It recomputes its window size after onCreate, after each title change and after
 * show. The width comes from the controller's theme-based width unless the width field or
 * fullScreen overrides it. The height is the decor view's measured height, clamped between the
 * controller's minimum and the screen height minus the status bar and a 10dp margin. Key events go
 * to the controller's scroll view first, so keys that scroll the content are used there before the
 * Dialog sees them.
 */
package app.ui.peacedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.widget.NestedScrollView;

import com.allevia.ghamdi.R;

import notification.UiHelper;

public class PeaceDialog extends Dialog {
    public final PeaceDialogController controller;
    /**
     * -1 is MATCH_PARENT and keeps the controller's computed width. WRAP_CONTENT (-2) caps that
     * width at the content's natural width. Any other value is used directly as a width in pixels.
     */
    public int width = -1;
    /**
     * This flag drives sizing only; background, animation and dimming read the controller's own
     * fullScreen field.
     */
    public boolean fullScreen;

    
    public PeaceDialog(Context context, int themeResId) {
        super(context, themeResId);

        // createController is public and non-final, so a subclass can return its own controller;
        // it runs during construction, before any subclass fields are initialized.
        this.controller = this.createController(this.getContext(), this);
    }
    
    
    public PeaceDialog(Context context)
    {
        this(context, R.style.PeaceDialogTheme);
    }

    public PeaceDialogController createController(Context context, PeaceDialog dialog)
    {
        return new PeaceDialogController(context, dialog);
    }

    public static final int DEFAULT_MODE = 0;

    // Método para ajustar la altura de la ventana
    public int computeMaxHeight(View view)
    {
        // MATCH_PARENT makes window.setLayout fill the screen height, with no clamping.
        if (this.fullScreen)
        {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }

        PeaceDialogController c = this.controller;

        Context cx = c.context;

        DisplayMetrics metrics = UiHelper.getDisplayMetrics2(cx);

        int maxHeight = metrics.heightPixels;

        int statusBarHeight = 0;

        {
            // A lookup that fails yields 0, so the status bar is then simply not subtracted.
            int resourceId = cx.getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");

            if (resourceId > 0)
            {
                try
                {
                    statusBarHeight = cx.getResources().getDimensionPixelSize(resourceId);
                }
                catch (Exception e)
                {
                    statusBarHeight = 0;
                }
            }
        }

        // Example: a 2000px-tall display at density 2.5 with a 60px status bar gives 2000 − (25 +
        // 60) = 1915.
        maxHeight -= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, UiHelper.getDisplayMetrics2(cx)) + statusBarHeight;

        int minHeight = c.getMinHeight();

        // Example with a 150dp minimum of 375px and a maximum of 1915: a measured height of 300
        // gives 375, and 2500 gives 1915.
        return Math.min(Math.max(view.getMeasuredHeight(), minHeight), maxHeight);
    }

    public final void updateWindowLayout()
    {
        Window window = this.getWindow();
        if (window == null)
        {
            return;
        }
        View root = window.getDecorView();

        // This first unconstrained pass gives the content's natural width, which only the
        // WRAP_CONTENT case reads.
        root.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        int desiredWidth;

        if (this.fullScreen)
        {
            desiredWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        else
        {
            desiredWidth = this.controller.getDialogWidth();
            if (this.width == ViewGroup.LayoutParams.WRAP_CONTENT)
            {
                desiredWidth = Math.min(desiredWidth, root.getMeasuredWidth());
            }
            else if (this.width != ViewGroup.LayoutParams.MATCH_PARENT)
            {
                desiredWidth = this.width;
            }
        }
        // The second pass measures at the exact chosen width, so the measured height reflects text
        // wrapped at that width. MATCH_PARENT becomes the screen width here because a measure spec
        // needs a pixel size.
        root.measure(
                View.MeasureSpec.makeMeasureSpec(desiredWidth == ViewGroup.LayoutParams.MATCH_PARENT ? UiHelper.getDisplayMetrics2(this.getContext()).widthPixels : desiredWidth, View.MeasureSpec.EXACTLY),
                0
        );
        // The height is computed from the second measurement, so it must follow the measure call
        // above.
        window.setLayout(desiredWidth, this.computeMaxHeight(root));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // installContent must run before updateWindowLayout, because the decor view has nothing to
        // measure until the content is set.
        this.controller.installContent();
        // Después de que el diálogo esté listo, ajustamos la altura máxima
        this.updateWindowLayout();
    }

    @Override
    public final void setTitle(CharSequence title)
    {
        super.setTitle(title);
        this.controller.setTitle(title);
        this.updateWindowLayout(); // we need to re-adjust layout according to title
    }

    @Override
    public final void show()
    {
        super.show();
        // Layout is recomputed after super.show, and then the window parameters are applied again
        // over whatever state the window has by then.
        this.updateWindowLayout();
        this.controller.applyWindowParams();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NestedScrollView scrollView = this.controller.scrollView;
        // When executeKeyEvent reports the event consumed, the Dialog's default key handling is
        // skipped.
        if (scrollView != null && scrollView.executeKeyEvent(event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event)
    {
        NestedScrollView scrollView = this.controller.scrollView;
        if (scrollView != null && scrollView.executeKeyEvent(event))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void setTitle(int titleId)
    {
        // Going through the CharSequence overload keeps the controller's title view and the window
        // layout updated as well.
        this.setTitle(this.getContext().getString(titleId));
    }
}
