package app.delegate;

import app.delegate.b_2;
import app.delegate.d_2;

import ad.g0_2;
import ad.g_2;
import ad.l_2;
import ad.n_2;

import ah.p_2;
import ah.r_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.emoji2.text.q_2;
import androidx.emoji2.text.x_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.r0;
import androidx.recyclerview.widget.RecyclerView;

import c9.t_2;

import ch.o_2;

import com.allevia.quran.compass.CompassActivity;
import com.allevia.quran.reader.activities.ActivityReader;
import com.google.android.gms.internal.ads.b3_2;
import app.util.StringAndLocaleUtils;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import ea.f_2;

import app.sets.e_2;

import i.f0_2;

import items.DetailedSpinnerItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import je.l0_2;
import je.v0_2;

import ka.s0_2;

import listener.OnItemSelectedListener;

import app.prayer.LocationCallback;

import logging.LogProvider;

import model.ChapterText;

import o.k_2;
import o.m_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import spinner.SpinnerItem;

import ui.ViewPostRunnable;

import paths.PathHelper;

/**
 * One object implements many unrelated callbacks, and each method casts target to the type it
 * expects. Calling a method on a handler built around a different target therefore throws
 * ClassCastException. The kind field only matters to get() and zza().
 */
/** The dead roles of DelegatingHandler: nothing in this version constructs them. Left out of the build. */
public final class DelegatingHandlerLeftOut implements o_2, q_2, f.b_2, wa.d_2, eb.a_2, ze.a_2, wa.a_2, i.b_2, k_2,
		OnItemSelectedListener, le.b_2, s0_2, UserMessagingPlatform.OnConsentFormLoadFailureListener {
	private final int kind;

	private Object target;

	/**
	 * True if either the short or the long form of the key holds "1". A missing key counts as
	 * false.
	 */
	public static boolean hasPriorityFlag(Bundle bundle) {
		if (!"1".equals(bundle.getString("gcm.n.e"))) {
			return "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
		}
		return true;
	}

	public static void stripNotificationPrefix(String str) {
		if (str.startsWith("gcm.n.")) {
			str.substring(6);
		}
	}

	/**
	 * Every non-word character of the url is removed. The result is capped at 242 minus the
	 * extension length. With a 5-character extension the cap is 237, so a 300-character result
	 * becomes its 32-character MD5 hex digest. If MD5 is unavailable, the result is cut to the cap
	 * instead.
	 */
	public static String cacheFileName(String url, b_2 format, boolean temporary) {
		String extension = format.C;
		if (temporary) {
			extension = StringAndLocaleUtils.concat(".temp", extension);
		}
		String replaceAll = url.replaceAll("\\W+", "");
		int length = 242 - extension.length();
		// Over-long names are replaced by their MD5 hex digest.
		if (replaceAll.length() > length) {
			try {
				MessageDigest instance = MessageDigest.getInstance("MD5");
				byte[] digest = instance.digest(replaceAll.getBytes());
				StringBuilder sb2 = new StringBuilder();
				for (byte value : digest) {
					// For a Byte argument, %x treats negative bytes as unsigned, so every byte
					// yields exactly two hex digits.
					sb2.append(String.format("%02x", Byte.valueOf(value)));
				}
				replaceAll = sb2.toString();
			} catch (NoSuchAlgorithmException unused) {
				replaceAll = replaceAll.substring(0, length);
			}
		}
		return PathHelper.concat("lottie_cache_", replaceAll, extension);
	}

	/**
	 * A literal value in the bundle takes precedence over a localized resource. An unknown
	 * resource name (identifier 0) or too few format arguments yields null rather than an
	 * exception.
	 */
	public String getLocalizedString(Resources resources, String packageName, String key) {
		String bundleString = getBundleString(key);
		if (!TextUtils.isEmpty(bundleString)) {
			return bundleString;
		}
		String localizationKey = getLocalizationKey(key);
		if (!TextUtils.isEmpty(localizationKey)) {
			int identifier = resources.getIdentifier(localizationKey, "string", packageName);
			if (identifier == 0) {
				stripNotificationPrefix(key.concat("_loc_key"));
				return null;
			}
			Object[] localizationArgs = getLocalizationArgs(key);
			if (localizationArgs == null) {
				return resources.getString(identifier);
			}
			try {
				return resources.getString(identifier, localizationArgs);
			} catch (MissingFormatArgumentException unused) {
				stripNotificationPrefix(key);
				Arrays.toString(localizationArgs);
				return null;
			}
		}
		return null;
	}

	/**
	 * The exact key wins. A "gcm.n." key falls back to its "gcm.notification." form only when the
	 * exact key is absent and the long form is present. Otherwise a missing key yields null.
	 */
	public String getBundleString(String str) {
		Bundle bundle = (Bundle) this.target;
		if (!bundle.containsKey(str)) {
			if (str.startsWith("gcm.n.")) {
				String replace = !str.startsWith("gcm.n.") ? str : str.replace("gcm.n.", "gcm.notification.");
				if (bundle.containsKey(replace)) {
					str = replace;
				}
			}
		}
		return bundle.getString(str);
	}

	/**
	 * At least two timings are required; a single entry or invalid JSON yields null. A non-numeric
	 * entry becomes 0 through optLong.
	 */
	public long[] getVibratePattern() {
		JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
		if (jsonArray == null) {
			return null;
		}
		try {
			if (jsonArray.length() > 1) {
				int length = jsonArray.length();
				long[] pattern = new long[length];
				for (int i = 0; i < length; i++) {
					pattern[i] = jsonArray.optLong(i);
				}
				return pattern;
			}
			throw new JSONException("vibrateTimings have invalid length");
		} catch (JSONException | NumberFormatException unused) {
			jsonArray.toString();
			return null;
		}
	}

	/**
	 * Synchronizing on the controller serializes crashes reported from several threads at once.
	 * Any exception thrown by g0_2.a is swallowed, so the handler itself never throws.
	 */
	public void handleUncaughtException(t_2 settingsProvider, Thread thread, Throwable th) {
		n_2 controller = (n_2) this.target;
		synchronized (controller) {
			Objects.toString(th);
			thread.getName();
			Log.isLoggable("FirebaseCrashlytics", 3);
			f_2.j();
			long currentTimeMillis = System.currentTimeMillis();
			com.google.android.gms.tasks.PendingResult task = controller.e.a.b(new l_2(controller, currentTimeMillis, th, thread, settingsProvider));
			try {
				g0_2.a(task);
			} catch (Exception unused) {
			}
		}
	}

	public Bundle getFilteredBundle() {
		Bundle bundle = (Bundle) this.target;
		Bundle bundle2 = new Bundle(bundle);
		// The loop iterates the original bundle's keys and removes from the copy, so it never
		// changes the set it walks. Only "from" and keys starting "google.c.a." survive.
		for (String str : bundle.keySet()) {
			if (!str.startsWith("google.c.a.")) {
				if (!str.equals("from")) {
					bundle2.remove(str);
				}
			}
		}
		return bundle2;
	}

	/**
	 * A plain file occupying the directory name is deleted first, otherwise mkdirs could not
	 * create the directory.
	 */
	public File ensureCacheDir() {
		ViewPostRunnable holder = (ViewPostRunnable) this.target;
		File cacheDir = new File(((Context) holder.context).getCacheDir(), "lottie_network_cache");
		if (cacheDir.isFile()) {
			cacheDir.delete();
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		return cacheDir;
	}

	public void processAppeared(RecyclerView.ViewHolder holder, b3_2 preInfo, b3_2 postInfo) {
		RecyclerView recyclerView = (RecyclerView) this.target;
		holder.q(false);
		m2.h_2 animator = (m2.h_2) recyclerView.p0;
		boolean runPending;
		// An item whose position changed is animated from the old to the new position. Otherwise
		// it starts fully transparent and is queued in animator.i. V() runs only when the animator
		// reports pending work.
		if (preInfo != null && (preInfo.a != postInfo.a || preInfo.b != postInfo.b)) {
			runPending = animator.g(holder, preInfo.a, preInfo.b, postInfo.a, postInfo.b);
		} else {
			animator.l(holder);
			holder.itemView.setAlpha(0.0f);
			animator.i.add(holder);
			runPending = true;
		}
		if (runPending) {
			recyclerView.V();
		}
	}

	public void processDisappeared(RecyclerView.ViewHolder holder, b3_2 preInfo, b3_2 postInfo) {
		RecyclerView recyclerView = (RecyclerView) this.target;
		recyclerView.D.j(holder);
		recyclerView.f(holder);
		holder.q(false);
		m2.h_2 animator = (m2.h_2) recyclerView.p0;
		int oldLeft = preInfo.a;
		int oldTop = preInfo.b;
		View itemView = holder.itemView;
		// With no postInfo, the view's current position serves as the end point. Before animating,
		// the view is laid out at the new position, keeping its width and height.
		int newLeft = postInfo == null ? itemView.getLeft() : postInfo.a;
		int newTop = postInfo == null ? itemView.getTop() : postInfo.b;
		boolean runPending;
		if (!holder.k() && (oldLeft != newLeft || oldTop != newTop)) {
			itemView.layout(newLeft, newTop, itemView.getWidth() + newLeft, itemView.getHeight() + newTop);
			runPending = animator.g(holder, oldLeft, oldTop, newLeft, newTop);
		} else {
			animator.l(holder);
			animator.h.add(holder);
			runPending = true;
		}
		if (runPending) {
			recyclerView.V();
		}
	}

	/**
	 * Returns null when the file is missing or cannot be read or parsed. The stream is closed in
	 * every case.
	 */
	public JSONObject readCachedSettings() {
		Log.isLoggable("FirebaseCrashlytics", 3);
		FileInputStream fileInputStream = null;
		JSONObject jSONObject = null;
		try {
			File file = (File) this.target;
			if (file.exists()) {
				fileInputStream = new FileInputStream(file);
				jSONObject = new JSONObject(g_2.i(fileInputStream));
			} else {
				Log.isLoggable("FirebaseCrashlytics", 2);
				jSONObject = null;
			}
		} catch (Exception unused) {
			return jSONObject;
		} finally {
			g_2.b(fileInputStream);
		}
		return jSONObject;
	}

	/**
	 * Streams in 1 KiB chunks into the temporary name. Both streams are closed even when copying
	 * fails, and the IOException reaches the caller.
	 */
	public File writeToCache(String str, InputStream inputStream, b_2 format) throws IOException {
		String cacheFileName = cacheFileName(str, format, true);
		File file = new File(ensureCacheDir(), cacheFileName);
		try {
			OutputStream fileOutputStream = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[1024];
				while (true) {
					int read = inputStream.read(buffer);
					if (read == -1) {
						break;
					}
					fileOutputStream.write(buffer, 0, read);
				}
				fileOutputStream.flush();
			}
			finally {
				fileOutputStream.close();
			}
		}
		finally {
			inputStream.close();
		}
		return file;
	}

	@Override
	public Object a() {
		return this;
	}

	@Override
	public void d(Drawable drawable, int mode) {
		f0_2 delegate = (f0_2) this.target;
		delegate.C();
		x7.c_2 actionBar = delegate.Q;
		if (actionBar != null) {
			actionBar.I(drawable);
			actionBar.H(mode);
		}
	}

	@Override
	public void e(p_2 node, int depth) {
		if (node instanceof r_2) {
			ah.k_2.A((StringBuilder) this.target, (r_2) node);
			return;
		}
		if (node instanceof ah.k_2) {
			ah.k_2 element = (ah.k_2) node;
			StringBuilder sb2 = (StringBuilder) this.target;
			// Block elements and br get a separating space, but never at the start of the buffer.
			if (sb2.length() > 0 && (element.F.E || element.F.C.equals("br")) && !r_2.B(sb2)) {
				sb2.append(' ');
			}
		}
	}

	@Override
	public void onItemSelected(SpinnerItem item) {
		DetailedSpinnerItem selectedItem = (DetailedSpinnerItem) item;
		ActivityReader activityReader = (ActivityReader) this.target;
		ChapterText chapterText = activityReader.chapterState.currentChapter;
		ChapterText chapterText2 = selectedItem.chapter;
		// Reselecting the chapter already shown does nothing. With no current chapter, the
		// selection is always opened.
		if (chapterText != null) {
			if (chapterText.number == chapterText2.number) {
				return;
			}
		}
		activityReader.chapterNavigator.openChapter(chapterText2.number);
	}

	@Override
	public boolean g(CharSequence charSequence, int start, int end, x_2 metadata) {
		if (!TextUtils.equals(charSequence.subSequence(start, end), (String) this.target)) {
			return true;
		}
		// Keeps the low two bits of c and sets the bit with value 4. Returning false stops
		// processing at the matching text; true continues past text that differs.
		metadata.c = (metadata.c & 3) | 4;
		return false;
	}

	/**
	 * Kind 12 returns target itself. Any other kind wraps the v0_2 supplied by target in a new
	 * l0_2.
	 */
	@Override
	public Object get() {
		switch (this.kind) {
			case 12:
				return this.target;
			default:
				v0_2 instance = (v0_2) ((ze.a_2) this.target).get();
				return new l0_2(instance);
		}
	}

	/**
	 * Pops the most recent pending request. The result is dropped when nothing is pending or the
	 * fragment no longer exists.
	 */
	@Override
	public void h(Object obj) {
		f.a_2 result = (f.a_2) obj;
		r0 fragmentManager = (r0) this.target;
		m0_2 pollLast = (m0_2) fragmentManager.F.pollLast();
		if (pollLast != null) {
			String who = pollLast.C;
			Fragment fragment = fragmentManager.c.e(who);
			if (fragment != null) {
				int resultCode = result.C;
				fragment.J(pollLast.D, resultCode, result.D);
			}
		}
	}

	@Override
	public void i(p_2 node, int depth) {
		if (node instanceof ah.k_2 && ((ah.k_2) node).F.E && node.o() instanceof r_2) {
			StringBuilder sb2 = (StringBuilder) this.target;
			if (!r_2.B(sb2)) {
				sb2.append(' ');
			}
		}
	}

	/**
	 * Status codes 43001, 43002, 43003 and 17 switch to the fallback from client.E. Codes 43000
	 * and 15 become failed tasks with a readable message. Any other code, a non-v9.d_2 exception,
	 * or a task where k() or d is true is returned unchanged.
	 */
	@Override
	public Object j(com.google.android.gms.tasks.PendingResult task) {
		d_2 client = (d_2) this.target;
		if (!task.k() && !task.d) {
			Exception exception = task.g();
			if (exception instanceof v9.d_2) {
				int statusCode = ((v9.d_2) exception).C.C;
				if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
					if (statusCode == 43000) {
						task = wg.b_2.l(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
					} else if (statusCode == 15) {
						task = wg.b_2.l(new Exception("The operation to get app set ID timed out. Please try again later."));
					}
				} else {
					task = ((e_2) client.E).c();
				}
			}
		}
		return task;
	}

	@Override
	public boolean k() {
		f0_2 delegate = (f0_2) this.target;
		delegate.C();
		x7.c_2 actionBar = delegate.Q;
		// Tests only the bit with value 4 of the action bar's m() flags.
		return actionBar != null && (actionBar.m() & 4) != 0;
	}

	@Override
	public boolean l(m_2 menu, MenuItem menuItem) {
		return false;
	}

	@Override
	public Drawable m() {
		o5.b_2 typedArray = o5.b_2.n(((f0_2) this.target).y(), null, new int[]{h.a_2.homeAsUpIndicator});
		Drawable drawable = typedArray.j(0);
		// The typed array is released once the drawable has been read.
		typedArray.p();
		return drawable;
	}

	@Override
	public void n(int mode) {
		f0_2 delegate = (f0_2) this.target;
		delegate.C();
		x7.c_2 actionBar = delegate.Q;
		if (actionBar != null) {
			actionBar.H(mode);
		}
	}

	@Override
	public void o(Exception exc) {
		String msg = "Failed to get location: " + exc.getMessage();
		((LocationCallback) this.target).onCityFound(msg);
	}

	@Override
	public void onConsentFormLoadFailure(FormError formError) {
		((ConsentForm.OnConsentFormDismissedListener) this.target).onConsentFormDismissed(formError);
	}

	@Override
	public Context q() {
		return ((f0_2) this.target).y();
	}

	@Override
	public void r(m_2 menu) {
		i.m0_2 toolbarActionBar = (i.m0_2) this.target;
		boolean isOverflowShowing = toolbarActionBar.c.a.p();
		Window.Callback callback = toolbarActionBar.d;
		// With the overflow showing, the panel is closed. Otherwise it opens only if
		// onPreparePanel agrees.
		if (isOverflowShowing) {
			callback.onPanelClosed(108, menu);
		} else if (callback.onPreparePanel(0, null, menu)) {
			callback.onMenuOpened(108, menu);
		}
	}

	/**
	 * True for "1" or any case of "true". A missing key is false.
	 */
	public boolean getBoolean(String str) {
		String bundleString = getBundleString(str);
		return "1".equals(bundleString) || Boolean.parseBoolean(bundleString);
	}

	/**
	 * Probes JSON, then ZIP, then GZIP, and returns the first that exists. Only the final
	 * (non-temporary) names are checked.
	 */
	public File findCachedFile(String str) {
		File cacheFileName = new File(ensureCacheDir(), cacheFileName(str, b_2.JSON, false));
		if (cacheFileName.exists()) {
			return cacheFileName;
		}
		File cacheFileName2 = new File(ensureCacheDir(), cacheFileName(str, b_2.ZIP, false));
		if (cacheFileName2.exists()) {
			return cacheFileName2;
		}
		File cacheFileName3 = new File(ensureCacheDir(), cacheFileName(str, b_2.GZIP, false));
		if (cacheFileName3.exists()) {
			return cacheFileName3;
		}
		return null;
	}

	/**
	 * Missing, empty or non-numeric values all yield null.
	 */
	public Integer getInteger(String str) {
		String bundleString = getBundleString(str);
		if (TextUtils.isEmpty(bundleString)) {
			return null;
		}
		try {
			return Integer.valueOf(Integer.parseInt(bundleString));
		} catch (NumberFormatException unused) {
			stripNotificationPrefix(str);
			return null;
		}
	}

	public JSONArray getJsonArray(String str) {
		String bundleString = getBundleString(str);
		if (!TextUtils.isEmpty(bundleString)) {
			try {
				return new JSONArray(bundleString);
			} catch (JSONException unused) {
				stripNotificationPrefix(str);
			}
		}
		return null;
	}

	/**
	 * Exactly three entries are required. A colour that parses to -16777216, or one that cannot be
	 * parsed at all, also yields null.
	 */
	public int[] getLightSettings() {
		JSONArray jsonArray = getJsonArray("gcm.n.light_settings");
		if (jsonArray == null) {
			return null;
		}
		int[] settings = new int[3];
		try {
			if (jsonArray.length() == 3) {
				int parseColor = Color.parseColor(jsonArray.optString(0));
				if (parseColor != -16777216) {
					settings[0] = parseColor;
					settings[1] = jsonArray.optInt(1);
					settings[2] = jsonArray.optInt(2);
					return settings;
				}
				throw new IllegalArgumentException("Transparent color is invalid");
			}
			throw new JSONException("lightSettings don't have all three fields");
		} catch (JSONException unused) {
			jsonArray.toString();
		} catch (IllegalArgumentException e) {
			jsonArray.toString();
			e.getMessage();
		}
		return null;
	}

	public Object[] getLocalizationArgs(String str) {
		JSONArray jsonArray = getJsonArray(str.concat("_loc_args"));
		if (jsonArray == null) {
			return null;
		}
		int length = jsonArray.length();
		String[] args = new String[length];
		for (int i = 0; i < length; i++) {
			// Non-string entries are stored in their string form.
			args[i] = jsonArray.optString(i);
		}
		return args;
	}

	public String getLocalizationKey(String str) {
		return getBundleString(str.concat("_loc_key"));
	}

	/**
	 * Kind 22 builds a new ka.e_2. Any other kind delegates to target and throws
	 * IllegalStateException when target is null.
	 */
	@Override
	public Object zza() {
		switch (this.kind) {
			case 22:
				return new ka.e_2((ka.d_2) ((ka.d_2) this.target).C);
			default:
				s0_2 provider = (s0_2) this.target;
				if (provider == null) {
					throw new IllegalStateException();
				}
				return provider.zza();
		}
	}

	/**
	 * Target stays null here.
	 */
	public DelegatingHandlerLeftOut(int kind, boolean unused) {
		this.kind = kind;
	}

	public DelegatingHandlerLeftOut(gd.c_2 fileStore) {
		this.kind = 19;
		this.target = new File((File) fileStore.c, "com.crashlytics.settings.json");
	}

	public DelegatingHandlerLeftOut(boolean value) {
		this.kind = 25;
		this.target = new AtomicBoolean(value);
	}

	/**
	 * The bundle is copied, so later changes to the caller's bundle are not seen.
	 */
	public DelegatingHandlerLeftOut(Bundle bundle) {
		this.kind = 8;
		if (bundle == null) {
			throw new NullPointerException("data");
		}
		this.target = new Bundle(bundle);
	}

	/**
	 * Kind 14 gets a counter starting at 0; every other kind gets an empty ThreadLocal.
	 */
	public DelegatingHandlerLeftOut(int kind) {
		this.kind = kind;
		switch (kind) {
			case 14:
				this.target = new AtomicInteger(0);
				return;
			default:
				this.target = new ThreadLocal<>();
				return;
		}
	}
}
