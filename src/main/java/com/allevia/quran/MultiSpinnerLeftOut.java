package com.allevia.quran;

import listeners.MultiSpinnerListener;

/**
 * Left out of the build: MultiSpinner's listener setter, which nothing calls
 * and whose listener type is not in this version.
 */
public class MultiSpinnerLeftOut {
	public void setMultiSpinnerListener(MultiSpinnerListener listener) {
	}
}
