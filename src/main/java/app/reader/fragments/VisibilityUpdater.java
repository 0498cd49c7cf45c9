/*
 * Reacts to a new integer theme value by applying it and showing or hiding the translation-related
 * settings views to match.
 */
package app.reader.fragments;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import b4.HeaderViews;
import cc.ValueHolder;
import com.google.android.gms.internal.ads.r02;
import m0.ReaderHelper;
import w7.ValueConsumer;

public final class VisibilityUpdater extends ValueConsumer {

  public final ReaderSettingsFragment fragment;
  public final Context context;

  public VisibilityUpdater(ReaderSettingsFragment fragment, Context context) {
    this.fragment = fragment;
    this.context = context;
  }

  @Override
  public final void onValue(ValueHolder valueHolder) {
    Integer value;

    value = (Integer) valueHolder.value;
    // A null value is ignored completely, so neither the theme nor the visibility changes.
    if (value == null) {
      return;
    }

    ReaderHelper.applyTheme(this.context, value);

    ReaderSettingsFragment fragment = this.fragment;
    int visibility;
    // Value 2 hides the views with View.GONE (8), which also removes their space; every other
    // value shows them with View.VISIBLE (0).
    if (value == 2) {
      visibility = 8;
    } else {
      visibility = 0;
    }

    r02 authorsChipBinding = fragment.author1Views;
    // Bindings that are still null are skipped, so this can run before those views exist.
    if (authorsChipBinding != null) {
      ((CardView) authorsChipBinding.D).setVisibility(visibility);
    }

    HeaderViews translationSizeViews = fragment.translationSizeViews;
    if (translationSizeViews != null) {
      ((LinearLayout) translationSizeViews.container).setVisibility(visibility);
    }
  }
}
