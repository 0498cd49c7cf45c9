/*
 * Static wrappers that request package checksums from the PackageManager and fill fields of a
 * media-metrics track change event builder. The three checksum methods make the identical call, so
 * any of them gives the same result through the listener, and exceptions from the platform call
 * propagate to the caller. The builder setters each write one field and return nothing, so the
 * caller keeps its own builder reference to continue and build it.
 */
package app.compat;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.pm.PackageManager;
import android.media.metrics.TrackChangeEvent;

import android.content.pm.PackageManager.OnChecksumsReadyListener;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class TrackEventCompat {
	
	public static void requestPackageChecksums(PackageManager obj, String packageName, ArrayList certificateInputStreams, OnChecksumsReadyListener listener)
			throws PackageManager.NameNotFoundException, CertificateEncodingException {
		
		// Passes false and the fixed mask 8 to the platform call; results arrive through the
		// listener rather than as a return value.
		obj.requestChecksums(packageName, false, 8, certificateInputStreams, listener);
		
	}
	
	public static void setTrackLanguageRegion(TrackChangeEvent.Builder obj, String languageRegion) {
		
		obj.setLanguageRegion(languageRegion);
		
	}
	
	public static void requestPackageChecksumsCompat(PackageManager obj, String packageName, ArrayList certificateInputStreams, OnChecksumsReadyListener listener)
			throws PackageManager.NameNotFoundException, CertificateEncodingException {
		
		obj.requestChecksums(packageName, false, 8, certificateInputStreams, listener);
		
	}
	
	public static void getForegroundStartErrorMessage(ForegroundServiceStartNotAllowedException obj) {
		
		obj.getMessage();
		
	}
	
	public static void requestPackageChecksumsLegacy(PackageManager obj, String packageName, ArrayList certificateInputStreams, OnChecksumsReadyListener listener)
			throws PackageManager.NameNotFoundException, CertificateEncodingException {
		
		obj.requestChecksums(packageName, false, 8, certificateInputStreams, listener);
		
	}
	
	public static void setTrackStateUnknown(TrackChangeEvent.Builder obj) {
		
		// Writes the constant 0 as the track state whatever the event.
		obj.setTrackState(0);
		
	}
	
	public static void setTrackVideoFrameRate(TrackChangeEvent.Builder obj, float videoFrameRate) {
		
		obj.setVideoFrameRate(videoFrameRate);
		
	}
	
	public static void setTrackAudioSampleRate(TrackChangeEvent.Builder obj, int sampleRate) {
		
		obj.setAudioSampleRate(sampleRate);
		
	}
	
	public static void setTrackLanguage(TrackChangeEvent.Builder obj, String language) {
		
		obj.setLanguage(language);
		
	}
	
}
