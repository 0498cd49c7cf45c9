/*
 * Click listener for the reader settings buttons, where the action code given at construction
 * picks which settings screen the owning fragment opens.
 */
package app.reader.fragments;

import android.os.Bundle;

// ─────────────────────────────────────────────────────────────────────────────
// Button click listeners
// ─────────────────────────────────────────────────────────────────────────────
public final class ActionClickListener implements android.view.View.OnClickListener {
  public final int action;
  public final ReaderSettingsFragment fragment;

  public ActionClickListener(ReaderSettingsFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    // Action 0 opens DeepScanTask with no arguments; every other code, not only 1, falls through
    // to the translation settings screen.
    switch (action) {
      case 0:
        fragment.showFragment(DeepScanTask.class, null);
        break;
      default:
        {
          ReaderSettingsFragment fragment = this.fragment;
          // The new screen gets the fragment's current save flag and slug list, so it starts from
          // the state the settings fragment already holds.
          Bundle args = new Bundle();
          args.putBoolean("reader.save_translation_changes", fragment.saveTranslationChanges);
          args.putStringArray("reader.translation_slugs", fragment.translationSlugs);
          fragment.showFragment(TranslationSettingsFragment.class, args);
          break;
        }
    }
  }
}
