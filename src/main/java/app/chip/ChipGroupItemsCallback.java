/*
 * Single-method callback handed a ChipGroup together with a list of chips.
 */
package app.chip;

import androidx.annotation.NonNull;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

public interface ChipGroupItemsCallback
{
    void updateChips(@NonNull ChipGroup selectedChips, @NonNull ArrayList chips);
}
