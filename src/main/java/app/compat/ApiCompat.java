/*
 * Static one-line wrappers around Android platform calls for audio volume, precomputed text
 * parameters, job constraints, display cutout insets and modes, and accessibility headings. No
 * method keeps state, and most take the platform object to act on as their first argument.
 */
package app.compat;

import android.app.job.JobInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;

public abstract class ApiCompat {
	
	public static int getMinStreamVolume(AudioManager obj) {
		
		// Always queries the music stream, whatever stream the caller plays on.
		return obj.getStreamMinVolume(AudioManager.STREAM_MUSIC);
		
	}
	
	public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(TextPaint textPaint) {
		
		return new PrecomputedText.Params.Builder(textPaint);
		
	}
	
	public static void setJobImportantWhileForeground(JobInfo.Builder obj) {
		
		obj.setImportantWhileForeground(true);
		
	}
	
	public static void setJobRequiredNetwork(JobInfo.Builder obj, NetworkRequest request) {
		
		obj.setRequiredNetwork(request);
		
	}
	
	public static void buildPrecomputedParams(PrecomputedText.Params.Builder obj) {
		
		obj.build();
		
	}
	
	public static void getSafeBottomInset(DisplayCutout obj) {
		
		obj.getSafeInsetBottom();
		
	}
	
	public static void setAccessibilityHeadingEnabled(View obj) {
		
		obj.setAccessibilityHeading(true);
		
	}
	
	public static void setLayoutInDisplayCutoutModeDefault(WindowManager.LayoutParams obj) {
		
		// Assigns the short-edges cutout mode, which lets the window extend into the cutout on the
		// short edges of the screen.
		obj.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		
	}
	
	public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams obj, int val) {
		
		// Stores the given value unchecked, so callers must pass one of the
		// LAYOUT_IN_DISPLAY_CUTOUT_MODE constants.
		obj.layoutInDisplayCutoutMode = val;
		
	}
	
}
