/*
 * Exposes a Chip to accessibility services as two virtual views, id 0 for the chip body and id 1
 * for its close icon. addVisibleVirtualViewIds decides which ids exist, and
 * onPopulateNodeForVirtualView then fills each node's description and bounds. The close icon node
 * also gets a click action and an enabled state. Node contents are read from the chip field, while
 * the superclass is given the separate view argument.
 */
package app.chip;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;

import app.res.StringIds;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import touch.VirtualViewHelper;
import accessibility.ViewPostRunnable;
import accessibility.NodeAction;

// virtual view 0 is the chip itself, virtual view 1 is its close icon
public final class ChipAccessibilityHelper extends VirtualViewHelper
{
    public final Chip chip;

    /**
     * The first argument supplies the state read for the nodes, and the second is the host view
     * handed to the superclass.
     */
    public ChipAccessibilityHelper(Chip chip, Chip view)
    {
        super(view);
        this.chip = chip;
    }

    @Override
    public final void addVisibleVirtualViewIds(@NonNull ArrayList arrayList)
    {
        // Id 0 is added unconditionally, so the chip body is reported even when the icon is not.
        arrayList.add(0);
        // static read; the value is not used
        int chipConstant = Chip.c0;
        if (chip.c())
        {
            ChipBackgroundDrawable drawable = chip.G;
            // The icon id is added only when the drawable exists, flags its close icon visible and
            // chip.J is non-null; a missing drawable hides the icon from accessibility.
            if (drawable != null && drawable.closeIconVisible && chip.J != null)
                arrayList.add(1);
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualId, @NonNull ViewPostRunnable info)
    {
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        // Any id other than 1 takes the else branch and is described as the chip body.
        if (virtualId == 1)
        {
            Chip chip = this.chip;

            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            // An explicit description wins; otherwise the resource string is formatted with the
            // chip text, with empty or null text passed as "", and trimmed.
            if (closeIconContentDescription != null)
            {
                nodeInfo.setContentDescription(closeIconContentDescription);
            }
            else
            {
                CharSequence text = chip.getText();
                nodeInfo.setContentDescription(chip.getContext().getString(StringIds.mtrl_chip_close_icon_content_description, TextUtils.isEmpty(text) ? "" : text).trim());
            }

            nodeInfo.setBoundsInParent(Chip.a(chip));
            info.addAction(NodeAction.CLICK);
            nodeInfo.setEnabled(chip.isEnabled());
        }
        else
        {
            // The body node carries an empty description and takes its bounds from Chip.d0.
            nodeInfo.setContentDescription("");
            nodeInfo.setBoundsInParent(Chip.d0);
        }
    }
}
