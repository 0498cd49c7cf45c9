/*
 * A vertical, horizontally centred row with a centred text and, beneath it, a button that stays
 * hidden until setAction gives it a non-null Runnable. The view itself handles the button's clicks
 * and runs whatever action is set at that moment, so replacing or clearing the action needs no new
 * listener. setMessageStyle switches the background between a card colour and transparent.
 */
package app.message;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allevia.ghamdi.R;

/**
 * A message row with an optional action button.
 */
public final class MessageView extends LinearLayout implements View.OnClickListener {
    public final TextView messageText;
    public final Button actionButton;
    public Runnable action;

    public MessageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp in pixels, truncated by the cast: at density 2.0 this is 32 px, at 1.5 it is 24
        // px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        addView(messageText);
        actionButton = new Button(context);
        actionButton.setVisibility(GONE);
        actionButton.setOnClickListener(this);
        addView(actionButton);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    /** Style 1 sets the message on a card background; 0 leaves it plain. */
    public void setMessageStyle(int style) {
        setBackgroundColor(style == 1 ? ContextCompat.getColor(getContext(), R.color.colorReaderMessageBg) : Color.TRANSPARENT);
    }

    public void setAction(Runnable action, String label) {
        this.action = action;
        actionButton.setText(label);
        actionButton.setVisibility(action == null ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (action != null) {
            action.run();
        }
    }
}
