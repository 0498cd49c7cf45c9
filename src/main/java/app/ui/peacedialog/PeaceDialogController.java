/*
 * Builds and maintains the view tree and window settings of a PeaceDialog. Texts, messages,
 * colors, alignments, position, buttonMode and fullScreen are plain fields set on this object.
 * installContent, called from PeaceDialog.onCreate, inflates layout_peace_dialog and adds a themed
 * title view. It then fills the scroll view with a custom layout or a message view and builds the
 * button row. setButton stores one Message per button, which ButtonClickListener copies and sends
 * on click. applyWindowParams sets background, elevation, gravity, animation and dimming, and runs
 * both at install and on every show.
 */
package app.ui.peacedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import compat.ColorUtils;

import com.allevia.ghamdi.R;
import app.util.PrayerAndResourceUtils;
import app.ui.ViewUtils;

import notification.UiHelper;

public class PeaceDialogController
{
    public CharSequence positiveButtonText;
    public CharSequence negativeButtonText;
    public CharSequence neutralButtonText;

      public Message positiveMessage;

      public Message negativeMessage;

      public Message neutralMessage;
      public TextView titleView;
      public int titleAlignment = View.TEXT_ALIGNMENT_CENTER;
      public int messageAlignment = View.TEXT_ALIGNMENT_CENTER;
      /**
       * 0 means no override; the title keeps the look from the theme's windowTitleStyle.
       */
      public int titleTextAppearance;
      public CharSequence title;
      public CharSequence message;

    public boolean positiveBold, negativeBold, neutralBold;
    public NestedScrollView scrollView;
    public TextView messageView;
      public LinearLayout buttonLayout;
      public AppCompatTextView positiveButton;
      public AppCompatTextView negativeButton;
      public AppCompatTextView neutralButton;
    public View customView;
    public boolean fullScreen;

     /**
      * ButtonClickListener reads these flags; false keeps the dialog open after that button's
      * message is sent.
      */
     public boolean negativeDismisses = true;

     public boolean positiveDismisses = true;

     public boolean neutralDismisses = true;

    /** Listener utilized for the buttons, delegates given click actions
            to the handler with dismissing if required */
    public final ButtonClickListener clickListener;

    /**
     * setButton creates the Messages here, and ButtonClickListener sends dismiss requests here.
     */
    public final ButtonHandler handler;
    public final PeaceDialog dialog;
    public final Context context;

    /**
     * 0 is resolved in setupButtons to 2 (stacked vertically) or 1 (side by side). Once resolved
     * it is never reset to 0, so later rebuilds keep the first choice.
     */
    public int buttonMode = PeaceDialog.DEFAULT_MODE;

    /**
     * In applyWindowParams, 5 means top-centered and 6 means bottom-centered; any other value, or
     * fullScreen, centers the dialog.
     */
    public int position = 4;

    /**
     * -1 is a sentinel meaning the default elevation of 16dp.
     */
    public float elevation = -1f;

    /**
     * Applied only when fullScreen is false; full-screen dialogs use 0.
     */
    public float dimAmount = 0.6f;

    /**
     * With -1, inflation in setupContent throws and the exception is swallowed, so only a view
     * assigned directly to customView is used.
     */
    public int customLayoutRes = -1;

    /**
     * 0 means no explicit color; createButton then falls back to the primary color or the style's
     * default.
     */
    public int positiveButtonColor = 0, negativeButtonColor = 0, neutralButtonColor = 0;

    public PeaceDialogController(Context context, PeaceDialog dialog)
    {
        this.clickListener = new ButtonClickListener(this);

        this.context = context;
        this.dialog = dialog;
        this.handler = new ButtonHandler(dialog);

        // Aquí se evita que el Dialog muestre su propio title por defecto
        Window window = dialog.getWindow();
        // This runs in the constructor because requestFeature must come before content is added;
        // installContent adds the content later with setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
    }

    public int getDialogWidth()
    {
        Context c = this.context;

        DisplayMetrics metrics = UiHelper.getDisplayMetrics2(c);

        float width = metrics.widthPixels;

        // Fetch width default stylization attribute
        int widthAttribute = c.getResources().getBoolean(R.bool.isLandscape) ? android.R.attr.windowMinWidthMajor : android.R.attr.windowMinWidthMinor;

        TypedValue value = new TypedValue();

        // Resolve the attribute value from the theme
        c.getTheme().resolveAttribute(widthAttribute, value, true);

        // Example: a 1080px-wide screen with a minor-axis fraction of 65% gives 702.
        width *= value.getFraction(1f, 1f);

        return (int) width;
    }

    public int getMinHeight()
    {
        // 150dp converted to pixels; computeMaxHeight uses it as the lower clamp.
        return UiHelper.dpToPx(this.context, 150f);
    }

    public AppCompatTextView createTitleView(Context context)
    {
        TypedValue typedValue = new TypedValue();

        // The theme's windowTitleStyle resolves to a style id, which wraps the context so the new
        // view picks up that style.
        context.getTheme().resolveAttribute(android.R.attr.windowTitleStyle, typedValue, true);

        Context contextThemeWrapper = new ContextThemeWrapper(context, typedValue.resourceId);

        AppCompatTextView textView = new AppCompatTextView(contextThemeWrapper, null);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        textView.setLayoutParams(layoutParams);

        textView.setText(this.title);

        textView.setTextAlignment(this.titleAlignment);

        if (this.titleTextAppearance != 0)
        {
            // The appearance is applied after construction, so it overrides text settings coming
            // from the wrapped style.
            textView.setTextAppearance(this.titleTextAppearance);
        }

        return textView;
    }

    public AppCompatTextView createMessageView(Context context)
    {
        Context in = new ContextThemeWrapper(context, R.style.PeaceDialogMessageStyle);

        AppCompatTextView message = new AppCompatTextView(in, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        message.setLayoutParams(layoutParams);

        message.setTextAlignment(this.messageAlignment);

        message.setText(this.message);

        // We measure message view first without any specs to get its max width
        message.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The width of the text on a single line, used only to decide whether to cap the view at
        // the dialog width.
        int messageTextWidth = message.getMeasuredWidth();

        int dialogWidth = this.getDialogWidth();

        // Now we account for custom width if any
        if (this.dialog.width != ViewGroup.LayoutParams.MATCH_PARENT && this.dialog.width != ViewGroup.LayoutParams.WRAP_CONTENT)
        {
            // A fixed dialog width in pixels also pins the message view to that width.
            layoutParams.width = this.dialog.width;
            message.measure(this.dialog.width, View.MeasureSpec.AT_MOST);
        } else if (messageTextWidth > dialogWidth) {
            // If text message is greater than as of dialog width, we lock
            // the width of the message view to the dialog width, else it remains
            // WRAP_CONTENT, causing a shrink for the text message view
            layoutParams.width = dialogWidth;
            // Example: a natural width of 900 with a dialog width of 702 locks the view at 702 so
            // the text wraps; a natural width of 500 stays WRAP_CONTENT.
            message.measure(dialogWidth, View.MeasureSpec.AT_MOST);
        }

        return message;
    }

    public void installContent()
    {
        // Window parameters are applied before any inflation; the window null check comes after
        // this call, and applyWindowParams repeats that check itself.
        this.applyWindowParams();
        Dialog dialog = this.dialog;
        Window window = dialog.getWindow();
        if (window == null)
            return;
        LayoutInflater layoutInflater = dialog.getWindow().getLayoutInflater();
        // The root attaches to the window only at the end through setContentView, after every
        // panel is filled.
        View root = layoutInflater.inflate(R.layout.layout_peace_dialog, null, false);
        View parentPanel = root.findViewById(R.id.parentPanel);
        ViewGroup topPanel = parentPanel.findViewById(R.id.topPanel); // top panel
        ViewGroup contentPanel = parentPanel.findViewById(R.id.contentPanel); // content
        LinearLayout buttonPanel = parentPanel.findViewById(R.id.buttonPanel);

        ViewGroup template = topPanel.findViewById(R.id.title_template); // template for title view

        Context context = this.context;
        TextView titleView = this.createTitleView(context);

        this.titleView = titleView;
        // The title view is always added, so a later setTitle can reveal it even when it starts
        // out hidden.
        template.addView(titleView);

        if (TextUtils.isEmpty(this.title))
        {
            titleView.setVisibility(View.GONE);
        }

        this.setupContent(contentPanel);
        // The buttons must exist before the focus step below, which reads the button fields.
        this.setupButtons(buttonPanel);

        // Focus determination and setting
        if (!parentPanel.isInTouchMode())
        {
            if (contentPanel.requestFocus())
            {
                // let the content have focus
            }
            else if (this.positiveButton != null &&
                    this.positiveButton.getVisibility() == View.VISIBLE)
            {
                this.positiveButton.requestFocus();
            }
            else if (this.negativeButton != null &&
                    this.negativeButton.getVisibility() == View.VISIBLE)
            {
                this.negativeButton.requestFocus();
            }
            else if (this.neutralButton != null &&
                    this.neutralButton.getVisibility() == View.VISIBLE)
            {
                this.neutralButton.requestFocus();
            }
        }

        NestedScrollView scrollView = this.scrollView;
        if (scrollView != null)
        {
            // A 25dp fading edge replaces the scrollbar as the cue that there is more content.
            scrollView.setVerticalFadingEdgeEnabled(true);
            scrollView.setFadingEdgeLength(UiHelper.dpToPx(context, 25f));
            scrollView.setVerticalScrollBarEnabled(false);
        }

        window.setContentView(root);
    }

    public final void addDivider(ViewGroup parent)
    {
        Context context = this.context;
        View divider = new View(context);

        // Buttons laid out side by side get vertical dividers
        boolean horizontalButtons = this.buttonMode == 1;

        // Buttons side by side get a 1dp-wide, full-height divider; stacked buttons get a
        // 1dp-tall, full-width divider.
        int dividerWidth = (horizontalButtons ? UiHelper.dpToPx(context, 1f) : LinearLayout.LayoutParams.MATCH_PARENT);
        int dividerHeight = !horizontalButtons ? UiHelper.dpToPx(context, 1f) : LinearLayout.LayoutParams.MATCH_PARENT;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dividerWidth, dividerHeight);
        // The margins are raw pixels (30 and 20), not scaled by density.
        params.setMargins(horizontalButtons ? 0 : 30, horizontalButtons ? 20 : 0, horizontalButtons ? 0 : 30,
                horizontalButtons ? 20 : 0);

        divider.setLayoutParams(params);
        TypedValue value = new TypedValue();

        context.getTheme().resolveAttribute(R.attr.peaceDialogButtonsDividerColor, value, true);

        // value.data holds the color that the theme attribute resolves to.
        divider.setBackgroundColor(value.data);
        parent.addView(divider);
    }

    public final void setButton(int whichButton, CharSequence text, int buttonColor, DialogInterface.OnClickListener listener)
    {
        Message msg = null;
        if (listener != null)
        {
            // The Message carries whichButton as what and the listener as obj, and is addressed to
            // the handler.
            msg = this.handler.obtainMessage(whichButton, listener);
        }

        if (whichButton == Dialog.BUTTON_POSITIVE)
        {
            this.positiveButtonText = text;
            this.positiveMessage = msg;
            this.positiveButtonColor = buttonColor;
        }
        else if (whichButton == Dialog.BUTTON_NEGATIVE)
        {
            this.negativeButtonText = text;
            this.negativeMessage = msg;
            this.negativeButtonColor = buttonColor;
        }
        else if (whichButton == Dialog.BUTTON_NEUTRAL)
        {
            this.neutralButtonText = text;
            this.neutralMessage = msg;
            this.neutralButtonColor = buttonColor;
        }
        else
        {
            throw new IllegalArgumentException("Button does not exist");
        }

        // While the dialog is showing the row is rebuilt in place; before that, installContent
        // builds it from these fields.
        if (this.dialog.isShowing() && this.buttonLayout != null)
        {
            this.setupButtons(this.buttonLayout);
        }
    }

    public final void setTitle(CharSequence title)
    {
        this.title = title;
        TextView v = this.titleView;
        if (v != null)
        {
            v.setText(title);
            v.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        // The window's own title is updated even when no title view exists yet.
        this.dialog.getWindow().setTitle(title);
    }

    public void setupContent(ViewGroup parent)
    {
        NestedScrollView scrollView = parent.findViewById(R.id.scrollView);
        this.scrollView = scrollView;
        // The scroll view is not focusable, so it is skipped when installContent hands out initial
        // focus.
        scrollView.setFocusable(false);
        View customView = null;
        // A failed inflation, for example with the default -1, leaves customView unchanged rather
        // than clearing it.
        try
        {
            customView = this.dialog.getWindow().getLayoutInflater()
                    .inflate(this.customLayoutRes,
                            scrollView, false);
        }
        catch (Exception ignoredE)
        {
        }
        if (customView != null)
            this.customView = customView;
        if (this.customView != null)
        {
            // addView throws if the child already has a parent, so detaching first lets the same
            // view be added again when content is installed again.
            ViewUtils.removeFromParent(this.customView);

            scrollView.addView(this.customView);
        }
        else
        {
            // The message view is always created, but attached only when there is message text.
            this.messageView = this.createMessageView(this.context);
            boolean hasMsg = !TextUtils.isEmpty(this.message);

            if (hasMsg)
                scrollView.addView(this.messageView);

            if (!hasMsg)
                parent.setVisibility(View.GONE); // hide the whole container
        }
    }

    public final void setupButtons(LinearLayout parent)
    {
        this.buttonLayout = parent;
        // Clearing the children first lets setButton call this repeatedly without duplicating
        // buttons.
        parent.removeAllViews();

        // A button exists only when it has non-empty text; a listener without text produces no
        // button.
        boolean hasNeutralButton = !TextUtils.isEmpty(this.neutralButtonText);
        boolean hasNegativeButton = !TextUtils.isEmpty(this.negativeButtonText);
        boolean hasPositiveButton = !TextUtils.isEmpty(this.positiveButtonText);

        boolean all = hasPositiveButton && hasNegativeButton && hasNeutralButton;

        Context context = this.context;

        if (this.buttonMode == 0)
        {
            // Example: three buttons in portrait give 2 (stacked); three in landscape, or any two,
            // give 1.
            this.buttonMode = (all && !context.getResources().getBoolean(R.bool.isLandscape)) ? 2 : 1;
        }

        boolean portraitMode = this.buttonMode == 2;

        parent.setOrientation(portraitMode ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        // In the horizontal row every weighted button takes the width of the widest one.
        parent.setMeasureWithLargestChildEnabled(!portraitMode);

        // Bit 4 is neutral, 2 is negative and 1 is positive; only whether the mask is nonzero is
        // used.
        int mask = 0;

        // create the buttons
        if (hasNeutralButton)
        {
            // Buttons are added in the order neutral, negative, positive. Dividers go only between
            // neighbours, so negative plus positive gives [negative, divider, positive].
            AppCompatTextView neutralButton = this.createButton(context, this.neutralButtonColor, this.neutralBold);
            this.neutralButton = neutralButton;
            this.neutralButton.setText(this.neutralButtonText);
            parent.addView(this.neutralButton);


            if (hasNegativeButton || hasPositiveButton)
                this.addDivider(parent);
            mask |= 4;
        }

        if (hasNegativeButton)
        {
            AppCompatTextView negativeButton = this.createButton(context, this.negativeButtonColor, this.negativeBold);
            this.negativeButton = negativeButton;
            this.negativeButton.setText(this.negativeButtonText);
            parent.addView(this.negativeButton);

            mask |= 2;

            if (hasPositiveButton)
                this.addDivider(parent);
        }

        if (hasPositiveButton)
        {
            AppCompatTextView positiveButton = this.createButton(context, this.positiveButtonColor, this.positiveBold);
            this.positiveButton = positiveButton;
            this.positiveButton.setText(this.positiveButtonText);
            parent.addView(this.positiveButton);

            mask |= 1;
        }

        boolean hasAnyButton = mask != 0;

        if (!hasAnyButton)
        {
            parent.setVisibility(View.GONE);
        }
        else
        {
            parent.setVisibility(View.VISIBLE);
        }
    }

    public final AppCompatTextView createButton(Context context, int color, boolean bold)
    {
        Context wrapper = new ContextThemeWrapper(context, R.style.PeaceDialogButtonStyle);
        AppCompatTextView button = new AppCompatTextView(wrapper, null);

        LinearLayout.LayoutParams params;

        // buttonMode must already be resolved, which setupButtons does before calling this.
        boolean horizontalButtons = this.buttonMode == 1;

        int width = horizontalButtons ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
        params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);

        // A weight of 1 on every button shares the row's free space equally among them.
        params.weight = 1;

        button.setLayoutParams(params);

        int style = bold ? Typeface.BOLD : Typeface.NORMAL;

        button.setTypeface(button.getTypeface(), style);

        // The order of precedence is an explicit color, then the primary color for bold buttons,
        // then the style's default color.
        if (color != 0)
        {
            button.setTextColor(color);
        }
        else
        {
            if (bold)
            {
                int pc = ColorUtils.getColor(this.context, R.color.colorPrimary);

                button.setTextColor(pc);
            }
        }

        // One shared listener serves all buttons; it tells them apart by comparing view identity.
        button.setOnClickListener(this.clickListener);

        return button;
    }

    public final void applyWindowParams()
    {
        Dialog dialog = this.dialog;
        Window window = dialog.getWindow();

        if (window == null)
            return;

        WindowManager.LayoutParams attributevar = window.getAttributes();

        // Full-screen dialogs use the plain background; the others use the cornered one.
        int backgroundResId = this.fullScreen ? R.drawable.dr_bg_peace_dialog : R.drawable.dr_bg_peace_dialog_cornered;

        Context context = this.context;

        window.setBackgroundDrawable(PrayerAndResourceUtils.getDrawable(context, backgroundResId));

        {
            View root = window.getDecorView();
            // Clipping to the outline trims the content to the background's shape, such as its
            // rounded corners.
            root.setClipToOutline(true);

            float f = this.elevation;

            if (f != -1f)
                window.setElevation(f);
            else
                window.setElevation(UiHelper.dpToPx(context, 16f));
        }

        {
            int p = this.position;

            // Top and bottom placement apply only to dialogs that are not full screen.
            boolean topCenter = !fullScreen && p == 5;
            boolean bottomCenter = !fullScreen && p == 6;

            if (topCenter)
            {
                // y is an offset measured from the chosen gravity edge: 20dp down from the top, or
                // 30dp up from the bottom below.
                attributevar.y = UiHelper.dpToPx(context, 20f);
                attributevar.gravity = Gravity.TOP;
                attributevar.windowAnimations = R.style.PeaceDialogAnimation_TOP;
            }
            else if (bottomCenter)
            {
                attributevar.y = UiHelper.dpToPx(context, 30f);
                attributevar.gravity = Gravity.BOTTOM;
                attributevar.windowAnimations = R.style.PeaceDialogAnimation_BOTTOM;
            }
            else
            {
                attributevar.gravity = Gravity.CENTER;
                attributevar.y = 0;
                if (this.fullScreen)
                {
                    attributevar.windowAnimations = R.style.PeaceDialogAnimation_Fullscreen;
                }
                else
                {
                    attributevar.windowAnimations = R.style.PeaceDialogAnimation;
                }
            }
        }

        window.setAttributes(attributevar);

        if (this.fullScreen)
        {
            // Full-screen dialogs turn dimming off and paint the status and navigation bars with
            // the dialog's background color.
            attributevar.dimAmount = 0f;

            int backgroundColor;
            {
                TypedValue value = new TypedValue();

                context.getTheme().resolveAttribute(R.attr.peaceDialogLayoutBackgroundColor, value, true);

                backgroundColor = value.data;
            }

            // The translucent flags are cleared and the bar-background flag is set, which lets
            // setStatusBarColor and setNavigationBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(backgroundColor);
            window.setNavigationBarColor(backgroundColor);
        }
        else
        {
            attributevar.dimAmount = this.dimAmount;
        }

        // FLAG_DIM_BEHIND lets dimAmount darken the screen behind the dialog. Clearing
        // FLAG_NOT_TOUCH_MODAL keeps touches outside the window with the dialog.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }
}
