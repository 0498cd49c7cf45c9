/*
 * Routes clicks from a PeaceDialogController's buttons by matching the clicked view, by identity,
 * against the controller's three button fields. A copy of that button's stored Message is sent to
 * its target. Then, unless the button's dismiss flag is false, a message with what 1 and the
 * dialog as obj goes to the controller's handler. Both messages pass through the message queue, so
 * the dismiss request is queued after the button's own message.
 */
package app.ui.peacedialog;

import android.os.Message;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener
{
    public final PeaceDialogController controller;

        public ButtonClickListener(PeaceDialogController controller)
        {
            this.controller = controller;
        }

        @Override
        public void onClick(View v)
        {
            PeaceDialogController c = this.controller;
            Message m = null;

            // The default is to dismiss, so a button with no stored message, or a view matching no
            // button, still closes the dialog.
            boolean shouldDismiss = true;

            if (v == c.positiveButton)
            {
                if (c.positiveMessage != null)
                {
                    // Message.obtain(Message) sends a fresh copy, so the stored template can be
                    // sent again on every later click.
                    m = Message.obtain(c.positiveMessage);
                    shouldDismiss = c.positiveDismisses;
                }
            }
            else if (v == c.negativeButton)
            {
                if (c.negativeMessage != null)
                {
                    m = Message.obtain(c.negativeMessage);
                    shouldDismiss = c.negativeDismisses;
                }
            }
            else if (v == c.neutralButton)
            {
                if (c.neutralMessage != null)
                {
                    m = Message.obtain(c.neutralMessage);
                    shouldDismiss = c.neutralDismisses;
                }
            }

            if (m != null)
            {
                m.sendToTarget();
            }

            // Post a message so we dismiss after the above handlers are executed
            if (shouldDismiss)
            {
                // This goes out after sendToTarget above, so the button's message reaches the
                // queue before the dismiss request.
                c.handler.obtainMessage(1, c.dialog).sendToTarget();
            }
        }
}
