package app.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.allevia.quran.compass.CompassActivity;

import logging.LogProvider;

/**
 * The live roles of a merged class (its dead roles are in DelegatingHandlerLeftOut): the log tree that
 * LogProvider's forest hands out (it records nothing), the static log calls, the "ad_units_pref" wrapper
 * (ctor(Context) + getTrimmedPref), and kind 27, the compass rotation of CompassActivity.
 */
public final class DelegatingHandler {
	// Selects the role: 1 the ad-units prefs, 27 the compass; the log tree has no target.
	public final int kind;
	public Object target;

	public DelegatingHandler(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	public static void logInfo(Object... objArr) {
		for (DelegatingHandler handler : LogProvider.handlers) {
			handler.logInfo((Object) objArr);
		}
	}

	public static void logError(Object... objArr) {
		for (DelegatingHandler handler : LogProvider.handlers) {
			handler.logError((Object) objArr);
		}
	}

	public static void logWarning(Object... objArr) {
		for (DelegatingHandler handler : LogProvider.handlers) {
			handler.logWarning((Object) objArr);
		}
	}

	public static void logDebug(Object... objArr) {
		for (DelegatingHandler handler : LogProvider.handlers) {
			handler.logDebug((Object) objArr);
		}
	}

	/**
	 * Missing, empty or whitespace-only values fall back to defaultValue.
	 */
	public String getTrimmedPref(String key, String defaultValue) {
		String string = ((SharedPreferences) this.target).getString(key, "");
		if (string == null) {
			return defaultValue;
		}
		String trimmed = string.trim();
		return !trimmed.isEmpty() ? trimmed : defaultValue;
	}

	/**
	 * Angles are negated so the images turn opposite to the heading. For example, a previous
	 * heading of 30 and a new one of 90 rotate the compass from -30 to -90 over 500 ms. Because
	 * fillAfter is set, the image stays at the end angle.
	 */
	public void rotateCompass(float degree) {
		CompassActivity activity = (CompassActivity) this.target;
		float toDegree = -degree;
		float fromDegree = -activity.currentAzimuth;
		Animation compassAnimation = new RotateAnimation(-activity.currentAzimuth, toDegree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		activity.currentAzimuth = degree;
		compassAnimation.setDuration(500L);
		compassAnimation.setRepeatCount(0);
		compassAnimation.setFillAfter(true);
		activity.dialImage.startAnimation(compassAnimation);
		float qiblaBearing = activity.getSavedQiblaDirection();
		Animation qiblaAnimation = new RotateAnimation(fromDegree + qiblaBearing, toDegree + qiblaBearing,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		activity.currentAzimuth = degree;
		qiblaAnimation.setDuration(500L);
		qiblaAnimation.setRepeatCount(0);
		qiblaAnimation.setFillAfter(true);
		activity.qiblaImage.startAnimation(qiblaAnimation);
		// A bearing of zero or less hides the qibla image and removes it from layout.
		if (qiblaBearing > 0.0f) {
			activity.qiblaImage.setVisibility(View.VISIBLE);
		} else {
			activity.qiblaImage.setVisibility(View.INVISIBLE);
			activity.qiblaImage.setVisibility(View.GONE);
		}
	}

	public DelegatingHandler(Context context) {
		this.kind = 1;
		this.target = context.getSharedPreferences("ad_units_pref", Context.MODE_PRIVATE);
	}

	/** A tree's own calls: this tree records nothing. */
	public void logInfo(Object message) {
	}

	public void logError(Object message) {
	}

	public void logWarning(Object message) {
	}

	public void logDebug(Object message) {
	}

	public static void log(Object... objArr) {
		logDebug(objArr);
	}

	public static void syncCall(Object... objArr) {
		logDebug(objArr);
	}

	/** The hook the screens call after setContentView; it has no visible effect in this version. */
	public static void setup(Activity activity) {
	}
}
