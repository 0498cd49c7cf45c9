package app.sets;

import ad.l_2;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;

import androidx.emoji2.text.a0_2;
import androidx.emoji2.text.q_2;
import androidx.emoji2.text.x_2;
import androidx.emoji2.text.y_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.allevia.quran.reader.views.reader.QuranPageHeadView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.internal.util.zzbo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.common.internal.c0_2;
import com.google.android.gms.internal.ads.bc0;
import com.google.android.gms.internal.ads.bl;
import com.google.android.gms.internal.ads.bn0;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.cb_2;
import com.google.android.gms.internal.ads.ce1;
import com.google.android.gms.internal.ads.f00;
import com.google.android.gms.internal.ads.f20;
import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.fh1;
import com.google.android.gms.internal.ads.gb1;
import com.google.android.gms.internal.ads.gd1;
import com.google.android.gms.internal.ads.gl;
import com.google.android.gms.internal.ads.i20;
import com.google.android.gms.internal.ads.kf0;
import com.google.android.gms.internal.ads.km0;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.ml;
import com.google.android.gms.internal.ads.mu;
import com.google.android.gms.internal.ads.my0;
import com.google.android.gms.internal.ads.nl;
import com.google.android.gms.internal.ads.ol;
import com.google.android.gms.internal.ads.on1;
import com.google.android.gms.internal.ads.p21;
import com.google.android.gms.internal.ads.p30;
import com.google.android.gms.internal.ads.po0;
import com.google.android.gms.internal.ads.py0;
import com.google.android.gms.internal.ads.qy0;
import com.google.android.gms.internal.ads.rh1;
import com.google.android.gms.internal.ads.ri0;
import com.google.android.gms.internal.ads.ry0;
import com.google.android.gms.internal.ads.si0;
import com.google.android.gms.internal.ads.ug_2;
import com.google.android.gms.internal.ads.ut;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.vu;
import com.google.android.gms.internal.ads.vy0;
import com.google.android.gms.internal.ads.wg_2;
import com.google.android.gms.internal.ads.wi0;
import com.google.android.gms.internal.ads.yt;
import com.google.android.gms.internal.ads.yv1;
import com.google.android.gms.internal.ads.yw0;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.u_2;

import d2.m_2;
import d2.v_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import m2.r0;
import m2.s0_2;

import refresh.k_2;

import org.xmlpull.v1.XmlPullParserException;

import surah.SurahEntry;
import app.favorites.SurahInfo;

import com.google.android.gms.tasks.PendingResult;

/**
 * Left out of the build: the roles of TaggedHolder that nothing in this
 * version constructs (ads, measurement, emoji, preference, constraint and crypto internals).
 * TaggedHolder keeps kind 24 and buildSurahList.
 *
 * One holder for many unrelated roles. The meaning and type of first and second depend on kind,
 * and each method casts them for the kind it serves, so a method called on the wrong kind fails
 * with a ClassCastException.
 */
public final class TaggedHolderLeftOut implements p9.a_2, wa.g_2, q_2, com.google.android.gms.common.internal.c_2, MediationAdLoadCallback, fh1, p30, my0, py0, bc0, on1, u_2, m_2, k_2, m4.b_2
{
  public static TaggedHolder instance;
  public final int kind;
  public Object first;
  public Object second;

  /**
   * Kind 24 holds two lists for buildSurahList, kind 28 holds a list head plus a map for toString,
   * and every other kind gets a byte buffer with a DataOutputStream writing into it.
   */
  public TaggedHolderLeftOut(int kind)
  {
    this.kind = kind;
    switch (kind)
    {
    case 16:
      TaggedHolder source = yv1.E;
      this.first = new gb1((gb1)source.first);
      // Copies exactly 10 longs. A shorter source array is padded with zeros and a longer one is
      // cut off.
      this.second = Arrays.copyOf((long[])source.second, 10);
      return;
    case 28:
      this.first = new o4.b_2(null);
      this.second = new HashMap<>();
      return;
    default:
      ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
      this.first = stream;
      this.second = new DataOutputStream(stream);
      return;
    }
  }

  /**
   * first and second are left null.
   */
  public TaggedHolderLeftOut(int kind, boolean flag)
  {
    this.kind = kind;
  }

  public TaggedHolderLeftOut(uu adapter, mu listener, lt callback)
  {
    this.kind = 7;
    this.first = listener;
    this.second = callback;
    Objects.requireNonNull(adapter);
  }

  public TaggedHolderLeftOut(yt adapter, lt callback)
  {
    this.kind = 6;
    this.first = callback;
    Objects.requireNonNull(adapter);
    this.second = adapter;
  }

  public TaggedHolderLeftOut(si0 reporter)
  {
    this.kind = 11;
    Objects.requireNonNull(reporter);
    this.second = reporter;
    this.first = new ConcurrentHashMap<>();
  }

  public TaggedHolderLeftOut(int kind, Object first, Object second, boolean flag)
  {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * The arguments are stored crosswise: the first parameter goes to second and the last goes to
   * first.
   */
  public TaggedHolderLeftOut(Object first, int kind, Object second)
  {
    this.kind = kind;
    this.second = first;
    this.first = second;
  }

  public TaggedHolderLeftOut(ce1 source, int[] values)
  {
    this.kind = 15;
    this.first = gd1.p(source);
    this.second = values;
  }

  /**
   * Kind 17 holds an AES key and a provider. The check makes construction fail rather than the
   * first MAC call. SecretKeySpec itself rejects a null or empty key.
   */
  public TaggedHolderLeftOut(byte[] key, Provider provider)
    throws GeneralSecurityException
  {
    this.kind = 17;
    if (!km0.o(1))
      throw new GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
    this.first = new SecretKeySpec(key, "AES");
    this.second = provider;
  }

  public TaggedHolderLeftOut(Context context, int kind)
  {
    this.kind = kind;
    switch (kind)
    {
    default:
      // The scheduler is not kept in a field, so nothing here can stop the daily task. second is a
      // single-thread executor, so jobs sent through c() run one at a time in submission order.
      ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
      this.second = Executors.newSingleThreadExecutor();
      this.first = context;
      // Runs once a day, starting immediately.
      scheduler.scheduleAtFixedRate(new app.ui.ScreenActionRunnable(15, this), 0L, 86400L, TimeUnit.SECONDS);
      break;
    case 3:
      c0_2.h(context);
      Resources resources = context.getResources();
      this.first = resources;
      // The package name comes from a known resource of that package, so getString looks names up
      // there.
      this.second = resources.getResourcePackageName(u9.k_2.common_google_play_services_unknown_issue);
      break;
    case 19:
      // A null context is allowed and leaves first null.
      this.first = context == null ? null : context.getApplicationContext();
      break;
    }
  }

  public TaggedHolderLeftOut(s0_2 bounds)
  {
    this.kind = 26;
    this.first = bounds;
    r0 boundFlags = new r0();
    boundFlags.a = 0;
    this.second = boundFlags;
  }

  public TaggedHolderLeftOut(LinearLayout layout, QuranPageHeadView headView, LinearLayout headLayout)
  {
    this.kind = 29;
    this.first = headView;
    this.second = headLayout;
  }

  public static final SharedPreferences getAppSetPreferences(Context context)
  {
    return context.getSharedPreferences("app_set_id_storage", 0);
  }

  public static final void storeLastUsedTime(Context context)
  {
    try
    {
      SharedPreferences preferences = getAppSetPreferences(context);
      long currentTimeMillis = System.currentTimeMillis();
      // commit() writes synchronously and returns false when the write fails, which is turned into
      // an AppSetStorageException.
      if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit())
      {
        String packageName = String.valueOf(context.getPackageName());
        if (packageName.length() != 0)
          "Failed to store app set ID last used time for App ".concat(packageName);
        throw new AppSetStorageException("Failed to store the app set ID last used time.");
      }
    }
    catch (Throwable thrown)
    {
      // sneakyThrow never returns. The throw keyword only ends the method's flow for the language;
      // the caught throwable itself propagates, including the AppSetStorageException thrown just
      // above.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Object a()
  {
    return (a0_2)this.first;
  }

  @Override
  public Object b(int index)
  {
    // index is ignored. Every call opens a new stream that starts at byte 0 of the same array.
    return new ByteArrayInputStream((byte[])this.first);
  }

  @Override
  public PendingResult c()
  {
    wa.h_2 completionSource = new wa.h_2();
    p21 task = new p21(this, 11, completionSource);
    ((ExecutorService)this.second).execute(task);
    return completionSource.a;
  }

  @Override
  public void cancel()
  {
  }

  @Override
  public boolean d(Preference preference)
  {
    ((PreferenceGroup)this.first).t0 = Integer.MAX_VALUE;
    v_2 adapter = (v_2)this.second;
    Handler handler = adapter.I;
    app.ui.ScreenActionRunnable syncRunnable = adapter.J;
    handler.removeCallbacks(syncRunnable);
    handler.post(syncRunnable);
    return true;
  }

  @Override
  public byte[] e(int outputLength, byte[] data)
    throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException
  {
    // A CMAC tag over AES is 16 bytes, so at most 16 can be returned. For example, outputLength 10
    // keeps the first 10 bytes and 0 gives an empty array. A negative length makes Arrays.copyOf
    // throw NegativeArraySizeException.
    if (outputLength > 16)
      throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
    SecretKeySpec keySpec = (SecretKeySpec)this.first;
    // A fresh Mac is created on every call, so concurrent calls share no MAC state.
    Mac mac = Mac.getInstance("AESCMAC", (Provider)this.second);
    mac.init(keySpec);
    byte[] result = mac.doFinal(data);
    if (outputLength == result.length)
      return result;
    return Arrays.copyOf(result, outputLength);
  }

  @Override
  public k3.g_2 f(n_2 value)
  {
    k3.g_2 copy = ((k3.g_2)this.first).p();
    String str = (String)this.second;
    copy.s(str, value);
    ((HashMap)copy.F).put(str, Boolean.TRUE);
    return copy;
  }

  @Override
  public boolean g(CharSequence sequence, int start, int end, x_2 rasterizer)
  {
    // When bit 4 of rasterizer.c is set, no span is added, but true is still returned.
    if ((rasterizer.c & 4) > 0)
      return true;
    if (this.first == null)
      this.first = new a0_2(sequence instanceof Spannable ? (Spannable)sequence : new SpannableString(sequence));
    ((sd.d_2)this.second).getClass();
    y_2 span = new y_2(rasterizer);
    ((a0_2)this.first).setSpan(span, start, end, 33);
    return true;
  }

  @Override
  public String getId()
  {
    return (String)this.second;
  }


  @Override
  public void i(u9.b_2 result)
  {
    synchronized (((j4_2)this.second).F)
    {
      ((f00)this.first).zzd(new RuntimeException("Connection failed."));
    }
  }

  public View findViewWithinBounds(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags)
  {
    s0_2 bounds = (s0_2)this.first;
    int boundsStart = bounds.d();
    int boundsEnd = bounds.a();
    // The scan runs from fromIndex toward toIndex and excludes toIndex. Equal indices scan nothing
    // and return null.
    int step = toIndex > fromIndex ? 1 : -1;
    View acceptableMatch = null;
    for (; fromIndex != toIndex; fromIndex += step)
    {
      View child = bounds.c(fromIndex);
      int childStart = bounds.b(child);
      int childEnd = bounds.e(child);
      // The same r0 in second is overwritten for every child and every call, so calls on one
      // holder must not overlap.
      r0 boundFlags = (r0)this.second;
      boundFlags.b = boundsStart;
      boundFlags.c = boundsEnd;
      boundFlags.d = childStart;
      boundFlags.e = childEnd;
      if (preferredFlags != 0)
      {
        boundFlags.a = preferredFlags;
        // The first child that passes the preferred flags is returned at once.
        if (boundFlags.a())
          return child;
      }
      if (acceptableFlags != 0)
      {
        boundFlags.a = acceptableFlags;
        // Among acceptable matches, the last one scanned wins. A zero flag value skips that test.
        if (boundFlags.a())
          acceptableMatch = child;
      }
    }
    return acceptableMatch;
  }

  public String getString(String name)
  {
    String packageName = (String)this.second;
    Resources resources = (Resources)this.first;
    int identifier = resources.getIdentifier(name, "string", packageName);
    // getIdentifier returns 0 when no such string exists, and that case maps to null.
    if (identifier == 0)
      return null;
    return resources.getString(identifier);
  }

  public boolean isViewWithinBounds(View view)
  {
    s0_2 bounds = (s0_2)this.first;
    int boundsStart = bounds.d();
    int boundsEnd = bounds.a();
    int childStart = bounds.b(view);
    int childEnd = bounds.e(view);
    r0 boundFlags = (r0)this.second;
    boundFlags.b = boundsStart;
    boundFlags.c = boundsEnd;
    boundFlags.d = childStart;
    boundFlags.e = childEnd;
    // This uses a fixed flag set on the shared r0, so its a field keeps this value afterwards.
    boundFlags.a = 24579;
    return boundFlags.a();
  }

  @Override
  public void m()
  {
  }

  public void loadConstraintSet(Context context, XmlResourceParser parser)
  {
    androidx.constraintlayout.widget.d_2 constraintSet = new androidx.constraintlayout.widget.d_2();
    int attributeCount = parser.getAttributeCount();
    int index = 0;
    while (index < attributeCount)
    {
      if (!"id".equals(parser.getAttributeName(index)))
      {
        index++;
        continue;
      }
      String attributeValue = parser.getAttributeValue(index);
      int identifier;
      if (attributeValue.contains("/"))
      {
        String name = attributeValue.substring(attributeValue.indexOf('/') + 1);
        identifier = context.getResources().getIdentifier(name, "id", context.getPackageName());
      }
      else
        identifier = -1;
      // An id without a slash drops its first character and parses the rest. A non-numeric rest
      // throws NumberFormatException, which nothing here catches. A value of length 1 or less
      // leaves the id at -1.
      if (identifier == -1 && attributeValue.length() > 1)
        identifier = Integer.parseInt(attributeValue.substring(1));
      try
      {
        int eventType = parser.getEventType();
        androidx.constraintlayout.widget.c_2 constraint = null;
        // These are the XmlPullParser event codes: 0 is start document, 1 end document, 2 start
        // tag, 3 end tag.
        for (; eventType != 1; eventType = parser.next())
        {
          if (eventType != 0)
          {
            // The default section 3 is the one used for PropertySet tags.
            int section = 3;
            if (eventType != 2)
            {
              if (eventType == 3)
              {
                String name = parser.getName();
                // Parsing stops at the closing ConstraintSet tag.
                if ("ConstraintSet".equals(name))
                  break;
                if (name.equalsIgnoreCase("Constraint"))
                {
                  // A finished Constraint is filed under its own a field, and the slot is cleared
                  // for the next one.
                  constraintSet.c.put(constraint.a, constraint);
                  constraint = null;
                }
              }
            }
            else
            {
              String name = parser.getName();
              switch (name)
              {
              case "Layout":
                section = 5;
                break;
              case "Motion":
                section = 6;
                break;
              case "PropertySet":
                break;
              case "Transform":
                section = 4;
                break;
              case "Guideline":
                section = 1;
                break;
              case "Barrier":
                section = 2;
                break;
              case "CustomAttribute":
                section = 7;
                break;
              case "Constraint":
                section = 0;
                break;
              default:
                section = -1;
                break;
              }
              switch (section)
              {
              case 0:
                constraint = androidx.constraintlayout.widget.d_2.d(context, Xml.asAttributeSet(parser));
                break;
              case 1:
                constraint = androidx.constraintlayout.widget.d_2.d(context, Xml.asAttributeSet(parser));
                constraint.d.a = true;
                break;
              case 2:
                constraint = androidx.constraintlayout.widget.d_2.d(context, Xml.asAttributeSet(parser));
                constraint.d.c0 = 1;
                break;
              case 3:
                // Child tags outside an open Constraint are rejected, with the XML line number in
                // the message.
                if (constraint == null)
                  throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                constraint.b.a(context, Xml.asAttributeSet(parser));
                break;
              case 4:
                if (constraint == null)
                  throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                constraint.e.a(context, Xml.asAttributeSet(parser));
                break;
              case 5:
                if (constraint == null)
                  throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                constraint.d.a(context, Xml.asAttributeSet(parser));
                break;
              case 6:
                if (constraint == null)
                  throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                constraint.c.a(context, Xml.asAttributeSet(parser));
                break;
              case 7:
                if (constraint == null)
                  throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                f0.a_2.a(context, parser, constraint.f);
                break;
              default:
                break;
              }
            }
          }
          else
            parser.getName();
        }
      }
      catch (XmlPullParserException e)
      {
        // After a parse error, the partly filled set is still stored below.
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      ((SparseArray)this.second).put(identifier, constraintSet);
      // Only the first id attribute is handled. Without any id attribute, nothing is stored.
      break;
    }
  }

  public void addAdInfo(yw0 adInfo)
  {
    // Fields that are null or empty on adInfo are simply left out of the map.
    putParam("aai", adInfo.w);
    putParam("request_id", adInfo.n0);
    putParam("ad_format", yw0.a(adInfo.b));
  }

  @Override
  public void onFailure(AdError error)
  {
    // Kind 6 keeps an lt callback in first and a yt in second. Other kinds keep an mu listener in
    // first. A RemoteException from any callback is logged and not rethrown.
    switch (this.kind)
    {
    case 6:
      try
      {
        if (false)
          throw (RemoteException)null;
        String canonicalName = ((yt)this.second).C.getClass().getCanonicalName();
        int code = error.getCode();
        String message = error.getMessage();
        String domain = error.getDomain();
        zzo.zzd(canonicalName + "failed to loaded mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + domain);
        lt callback = (lt)this.first;
        callback.O(error.zza());
        callback.r2(error.getCode(), error.getMessage());
        callback.f(error.getCode());
      }
      catch (RemoteException e)
      {
        zzo.zzg("", e);
      }
      return;
    default:
      try
      {
        if (false)
          throw (RemoteException)null;
        ((mu)this.first).a(error.zza());
      }
      catch (RemoteException e)
      {
        zzo.zzg("", e);
      }
      return;
    }
  }

  @Override
  public Object onSuccess(Object loadedAd)
  {
    // Kind 6 stores the interstitial on the yt before calling zzj(), and returns a wrapper even if
    // that call failed.
    switch (this.kind)
    {
    case 6:
    {
      lt callback = (lt)this.first;
      MediationInterstitialAd interstitialAd = (MediationInterstitialAd)loadedAd;
      try
      {
        if (false)
          throw (RemoteException)null;
        ((yt)this.second).H = interstitialAd;
        callback.zzj();
      }
      catch (RemoteException e)
      {
        zzo.zzg("", e);
      }
      return new ut(callback);
    }
    default:
    {
      NativeAdMapper mapper = (NativeAdMapper)loadedAd;
      mu listener = (mu)this.first;
      vu result;
      // A null mapper is reported to the listener and makes the method return null.
      if (mapper == null)
      {
        zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
        result = null;
        try
        {
          if (false)
            throw (RemoteException)null;
          listener.zzf("Adapter returned null.");
        }
        catch (RemoteException e)
        {
          zzo.zzg("", e);
        }
      }
      else
      {
        try
        {
          if (false)
            throw (RemoteException)null;
          listener.M0(new bu(mapper));
        }
        catch (RemoteException e)
        {
          zzo.zzg("", e);
        }
        result = new vu((lt)this.second);
      }
      return result;
    }
    }
  }

  /**
   * Empty or null keys and values are dropped. A repeated key overwrites the earlier value.
   */
  public void putParam(String key, String value)
  {
    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
      ((ConcurrentHashMap)this.first).put(key, value);
  }

  public void scheduleRefresh()
  {
    ri0 task = new ri0(this, 2);
    ((si0)this.second).b.execute(task);
  }

  public zzt sendPing()
  {
    bl flag = gl.If;
    // When the flag is off, nothing is sent: a refresh is scheduled and SUCCESS is returned.
    if ((Boolean)zzbd.zzc().a(flag))
    {
      ConcurrentHashMap params = (ConcurrentHashMap)this.first;
      wi0 reporter = ((si0)this.second).a;
      reporter.getClass();
      zzt status;
      // An empty map counts as SUCCESS without any request being made.
      if (params.isEmpty())
      {
        zzo.zzd("Empty paramMap.");
        status = zzt.SUCCESS;
      }
      else
      {
        String url = reporter.f.generateUrl(params);
        zze.zza(url);
        status = reporter.d.zzc(url, null);
      }
      return status;
    }
    scheduleRefresh();
    return zzt.SUCCESS;
  }

  @Override
  public PendingResult t(Object value)
  {
    id.a_2 settings = (id.a_2)value;
    String token = null;
    PendingResult task;
    // A null settings value yields a task whose result is null, without touching the owner.
    if (settings == null)
      task = wg.b_2.m(null);
    else
    {
      l_2 owner = (l_2)this.second;
      PendingResult fetchTask = ad.n_2.a(owner.f);
      ad.n_2 client = owner.f;
      gd.c_2 handler = client.m;
      bd.c_2 config = client.e.a;
      // The token is sent only when owner.e is true; otherwise null is passed.
      task = wg.b_2.F(Arrays.asList(new PendingResult[] { fetchTask, handler.l(owner.e ? (String)this.first : token, config) }));
    }
    return task;
  }

  @Override
  public String toString()
  {
    switch (this.kind)
    {
    case 28:
    {
      StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
      o4.b_2 head = (o4.b_2)this.first;
      o4.b_2 entry = head.c;
      boolean hasEntries = false;
      // The list is circular with head as a sentinel, so the walk ends on returning to head. Two
      // entries print as "GroupedLinkedMap( {k:2}, {j:0} )". A null value list counts as 0.
      while (!entry.equals(head))
      {
        builder.append('{');
        builder.append(entry.a);
        builder.append(':');
        ArrayList values = entry.b;
        builder.append(values != null ? values.size() : 0);
        builder.append("}, ");
        entry = entry.c;
        hasEntries = true;
      }
      // Drops the trailing ", " after the last entry.
      if (hasEntries)
        builder.delete(builder.length() - 2, builder.length());
      // With no entries the result is "GroupedLinkedMap(  )", with two spaces inside.
      return builder.append(" )").toString();
    }
    default:
      return super.toString();
    }
  }

  public void scheduleFlush()
  {
    ri0 task = new ri0(this, 0);
    ((si0)this.second).b.execute(task);
  }

  @Override
  public void zza_4(Object listener)
  {
    vy0 target = (vy0)listener;
    qy0 source = (qy0)this.first;
    ry0 request = (ry0)source.C;
    Throwable error = (Throwable)this.second;
    target.t(request, source.D, error);
  }

  @Override
  public rh1 zza_7()
  {
    i20 config = (i20)this.first;
    config.getClass();
    // The inner result comes from second and is wrapped together with the label, number and
    // context taken from config.
    rh1 inner = ((fh1)this.second).zza_7();
    f51 callback = new f51(12, config);
    String label = config.P;
    int number = config.Q;
    Context context = config.C;
    return new f20(context, inner, label, number, config, callback);
  }

  @Override
  public Object zza(Object db)
  {
    SQLiteDatabase database = (SQLiteDatabase)db;
    bn0 owner = (bn0)this.first;
    owner.getClass();
    ContentValues values = new ContentValues();
    cb_2 ping = (cb_2)this.second;
    values.put("timestamp", Long.valueOf(ping.a));
    values.put("gws_query_id", (String)ping.c);
    values.put("url", (String)ping.d);
    // event_state is stored one below ping.b, so b = 1 is stored as 0.
    values.put("event_state", Integer.valueOf(ping.b - 1));
    database.insert("offline_buffered_pings", null, values);
    com.google.android.gms.ads.internal.zzt.zzc();
    Context context = owner.C;
    zzbo service = zzs.zzE(context);
    // Without a service, the row stays buffered and no sender is scheduled. The method always
    // returns null.
    if (service != null)
    {
      try
      {
        if (false)
          throw (RemoteException)null;
        service.zzf(new da.b_2(context));
      }
      catch (RemoteException e)
      {
        zze.zzb("Failed to schedule offline ping sender.", e);
      }
    }
    return null;
  }

  @Override
  public void onFailure(String message)
  {
    switch (this.kind)
    {
    case 6:
      // Both kinds wrap the message with code 0 and domain "undefined".
      onFailure(new AdError(0, message, "undefined"));
      return;
    default:
      onFailure(new AdError(0, message, "undefined"));
      return;
    }
  }

  @Override
  public void zza_3()
  {
    ug_2 binder = (nl)(ol)((po0)this.first).d;
    Parcel parcel = binder.zza();
    wg_2.e(parcel, (ml)this.second);
    // Sends transaction code 1 with the ml object written into the parcel.
    binder.zzda(1, parcel);
  }

  @Override
  public void zza(boolean success, int code, String message, String details)
  {
    // All four arguments are ignored. The message always reports htmlLoaded, and a missing "id" in
    // second is passed on as null.
    kf0 owner = (kf0)this.first;
    owner.getClass();
    HashMap map = new HashMap<>();
    map.put("messageType", "htmlLoaded");
    map.put("id", (String)((Map)this.second).get("id"));
    owner.b.d(map);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
