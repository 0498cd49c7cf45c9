/*
 * SeekBar listener for the two reading font size controls; mode 0 drives the Arabic text and any
 * other mode the translation text. While the user drags, the percent label and a preview line
 * update, and the chosen scale is saved only when the drag ends. Preview sizes are the fragment's
 * base pixel sizes multiplied by the scale.
 */
package app.reader.fragments;

import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import m0.ReaderHelper;
import wg.ScaleUtils;

// ─────────────────────────────────────────────────────────────────────────────
// SeekBar listeners
// ─────────────────────────────────────────────────────────────────────────────
public final class TextScaleListener
    implements SeekBar.OnSeekBarChangeListener {

  public final int mode;
  public final ReaderSettingsFragment fragment;

  public TextScaleListener(ReaderSettingsFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean changed) {
    switch (mode) {
      case 0:
        {
          // The bar starts at 50 percent, so progress 0 shows "50%" and progress 50 shows "100%".
          int p = progress + 50;
          ((AppCompatTextView) fragment.fontSizeViews.valueText)
              .setText(p + "%");
          if (fragment.fontSizeViews != null) {
            float scale = fragment.textSizes.arabicSize;
            // The preview size in pixels is the scale for the percentage times the base Arabic
            // size; it is applied with COMPLEX_UNIT_PX so no extra density conversion happens.
            float size = ScaleUtils.toScale(p) * scale;
            ((AppCompatTextView) fragment.fontSizeViews.previewText)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
          }
          break;
        }
      default:
        {
          int p = progress + 50;
          ((AppCompatTextView) fragment.translationSizeViews.valueText)
              .setText(p + "%");
          if (fragment.translationSizeViews != null) {
            // Same calculation as mode 0, but based on the translation base size.
            float scale = fragment.textSizes.translationSize;
            float size = ScaleUtils.toScale(p) * scale;
            ((AppCompatTextView) fragment.translationSizeViews.previewText)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
          }
          break;
        }
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}

  /**
   * Persisting only on release avoids a write for every progress step during a drag.
   */
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    switch (mode) {
      case 0:
        ReaderHelper.saveArabicFontScale(
            seekBar.getContext(),
            ScaleUtils.toScale(seekBar.getProgress() + 50));
        break;
      default:
        ReaderHelper.saveTranslationFontScale(
            seekBar.getContext(),
            ScaleUtils.toScale(seekBar.getProgress() + 50));
        break;
    }
  }
}
