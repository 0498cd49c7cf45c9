/*
 * Immutable Parcelable record of one app's session and install state: identifiers, consent and
 * pause flags, timing values, version and install details, and a list of strings. Two constructors
 * fill every field. The first passes appId to c0_2.e and turns an empty appInstanceId into null,
 * while the second takes its parameters in a different order and stores each argument as given.
 * writeToParcel serialises the record as a header-bracketed block in which every value carries a
 * numeric field id, and CREATOR supplies the matching Parcelable factory.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.c0_2;
import app.parcel.ParcelBase;
import app.serialization.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class SessionRecord extends ParcelBase {
    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild instances; here it is
     * a RecordCreator built with 27.
     */
    public static final Parcelable.Creator<SessionRecord> CREATOR = new app.creator.RecordCreator(27);
    public final String appId;
    /**
     * The first constructor maps empty or null input to null, so it never stores an empty string;
     * the second constructor keeps whatever it is given.
     */
    public final String appInstanceId;
    public final String firebaseInstanceId;
    public final String ownerKey;
    public final String versionName;
    public final String campaignSource;
    public final String installSource;
    public final String installReferrer;
    public final String trackingConsent;
    public final String userId;
    public final String userProperty;
    public final String region;
    /**
     * Three-state value: null means no override and is left out of the parcel, so only true or
     * false is ever written.
     */
    public final Boolean consentOverride;
    /**
     * Raw List with no element type; writeToParcel sends it through writeStringList, so its
     * elements are expected to be strings.
     */
    public final List events;
    public final long startTimeMillis;
    public final long endTimeMillis;
    public final long lastActivityMillis;
    public final long sessionTimeoutMillis;
    public final long expiryTime;
    public final long deadline;
    public final long installTime;
    public final long durationMillis;
    public final int startSequence;
    public final int versionCode;
    public final int priority;
    /**
     * Written as field 38; inside writeToParcel the flags parameter shadows this name, so that
     * method reads it as this.flags.
     */
    public final int flags;
    public final boolean isVisible;
    public final boolean debugEnabled;
    public final boolean analyticsPaused;
    public final boolean adsPaused;
    public final boolean sampled;

    /**
     * Full constructor with startTimeMillis as the fourth argument; appId is handed to c0_2.e
     * before being stored. For example appInstanceId "" is stored as null, while "abc" stays
     * "abc".
     */
    public SessionRecord(String appId, String appInstanceId, String firebaseInstanceId, long startTimeMillis, String campaignSource, long endTimeMillis, long lastActivityMillis, String trackingConsent, boolean isVisible, boolean debugEnabled, String ownerKey, long sessionTimeoutMillis, int startSequence, boolean analyticsPaused, boolean adsPaused, Boolean consentOverride, long expiryTime, List events, String userId, String userProperty, String region, boolean sampled, long deadline, int priority, String versionName, int versionCode, long installTime, String installSource, String installReferrer, long durationMillis, int flags) {
        c0_2.e(appId);
        this.appId = appId;
        this.appInstanceId = true == TextUtils.isEmpty(appInstanceId) ? null : appInstanceId;
        this.firebaseInstanceId = firebaseInstanceId;
        this.startTimeMillis = startTimeMillis;
        this.campaignSource = campaignSource;
        this.endTimeMillis = endTimeMillis;
        this.lastActivityMillis = lastActivityMillis;
        this.trackingConsent = trackingConsent;
        this.isVisible = isVisible;
        this.debugEnabled = debugEnabled;
        this.ownerKey = ownerKey;
        this.sessionTimeoutMillis = sessionTimeoutMillis;
        this.startSequence = startSequence;
        this.analyticsPaused = analyticsPaused;
        this.adsPaused = adsPaused;
        this.consentOverride = consentOverride;
        this.expiryTime = expiryTime;
        this.events = events;
        this.userId = userId;
        this.userProperty = userProperty;
        this.region = region;
        this.sampled = sampled;
        this.deadline = deadline;
        this.priority = priority;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.installTime = installTime;
        this.installSource = installSource;
        this.installReferrer = installReferrer;
        this.durationMillis = durationMillis;
        this.flags = flags;
    }

    /**
     * Alternate constructor taking an ArrayList, with startTimeMillis moved after debugEnabled and
     * campaignSource moved up to fourth, so callers must match positions to this order. No
     * argument is checked or normalised here.
     */
    public SessionRecord(String appId, String appInstanceId, String firebaseInstanceId, String campaignSource, long endTimeMillis, long lastActivityMillis, String trackingConsent, boolean isVisible, boolean debugEnabled, long startTimeMillis, String ownerKey, long sessionTimeoutMillis, int startSequence, boolean analyticsPaused, boolean adsPaused, Boolean consentOverride, long expiryTime, ArrayList events, String userId, String userProperty, String region, boolean sampled, long deadline, int priority, String versionName, int versionCode, long installTime, String installSource, String installReferrer, long durationMillis, int flags) {
        this.appId = appId;
        this.appInstanceId = appInstanceId;
        this.firebaseInstanceId = firebaseInstanceId;
        this.startTimeMillis = startTimeMillis;
        this.campaignSource = campaignSource;
        this.endTimeMillis = endTimeMillis;
        this.lastActivityMillis = lastActivityMillis;
        this.trackingConsent = trackingConsent;
        this.isVisible = isVisible;
        this.debugEnabled = debugEnabled;
        this.ownerKey = ownerKey;
        this.sessionTimeoutMillis = sessionTimeoutMillis;
        this.startSequence = startSequence;
        this.analyticsPaused = analyticsPaused;
        this.adsPaused = adsPaused;
        this.consentOverride = consentOverride;
        this.expiryTime = expiryTime;
        this.events = events;
        this.userId = userId;
        this.userProperty = userProperty;
        this.region = region;
        this.sampled = sampled;
        this.deadline = deadline;
        this.priority = priority;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.installTime = installTime;
        this.installSource = installSource;
        this.installReferrer = installReferrer;
        this.durationMillis = durationMillis;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginHeader returns a start position that endHeader needs to close the block, so every
        // field write must sit between these two calls.
        int start = ParcelWriter.beginHeader(20293, out);
        ParcelWriter.writeString(out, 2, this.appId);
        ParcelWriter.writeString(out, 3, this.appInstanceId);
        ParcelWriter.writeString(out, 4, this.firebaseInstanceId);
        ParcelWriter.writeString(out, 5, this.campaignSource);
        // Each fixed-size value gets a header whose size argument matches the bytes that follow: 8
        // before every writeLong and 4 before every writeInt.
        ParcelWriter.writeFieldHeader(out, 6, 8);
        out.writeLong(this.endTimeMillis);
        ParcelWriter.writeFieldHeader(out, 7, 8);
        out.writeLong(this.lastActivityMillis);
        ParcelWriter.writeString(out, 8, this.trackingConsent);
        ParcelWriter.writeFieldHeader(out, 9, 4);
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(this.isVisible ? 1 : 0);
        ParcelWriter.writeFieldHeader(out, 10, 4);
        out.writeInt(this.debugEnabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(out, 11, 8);
        out.writeLong(this.startTimeMillis);
        ParcelWriter.writeString(out, 12, this.ownerKey);
        // Ids are not contiguous: 13, 17, 19, 20, 24 and 33 are never written, and values go out
        // in id order rather than declaration order, so startTimeMillis is id 11.
        ParcelWriter.writeFieldHeader(out, 14, 8);
        out.writeLong(this.sessionTimeoutMillis);
        ParcelWriter.writeFieldHeader(out, 15, 4);
        out.writeInt(this.startSequence);
        ParcelWriter.writeFieldHeader(out, 16, 4);
        out.writeInt(this.analyticsPaused ? 1 : 0);
        ParcelWriter.writeFieldHeader(out, 18, 4);
        out.writeInt(this.adsPaused ? 1 : 0);
        Boolean bool = this.consentOverride;
        // Only a non-null value gets field 21; for null nothing is written, so the field's absence
        // stands for no override.
        if (bool != null) {
            ParcelWriter.writeFieldHeader(out, 21, 4);
            out.writeInt(bool.booleanValue() ? 1 : 0);
        }
        ParcelWriter.writeFieldHeader(out, 22, 8);
        out.writeLong(this.expiryTime);
        ParcelWriter.writeStringList(out, 23, this.events);
        ParcelWriter.writeString(out, 25, this.userId);
        ParcelWriter.writeString(out, 26, this.userProperty);
        ParcelWriter.writeString(out, 27, this.region);
        ParcelWriter.writeFieldHeader(out, 28, 4);
        out.writeInt(this.sampled ? 1 : 0);
        ParcelWriter.writeFieldHeader(out, 29, 8);
        out.writeLong(this.deadline);
        ParcelWriter.writeFieldHeader(out, 30, 4);
        out.writeInt(this.priority);
        ParcelWriter.writeString(out, 31, this.versionName);
        ParcelWriter.writeFieldHeader(out, 32, 4);
        out.writeInt(this.versionCode);
        ParcelWriter.writeFieldHeader(out, 34, 8);
        out.writeLong(this.installTime);
        ParcelWriter.writeString(out, 35, this.installSource);
        ParcelWriter.writeString(out, 36, this.installReferrer);
        ParcelWriter.writeFieldHeader(out, 37, 8);
        out.writeLong(this.durationMillis);
        ParcelWriter.writeFieldHeader(out, 38, 4);
        // Writes the field, not the flags argument the Parcelable caller passes in.
        out.writeInt(this.flags);
        // Closes the block using the position saved from beginHeader.
        ParcelWriter.endHeader(start, out);
    }
}
