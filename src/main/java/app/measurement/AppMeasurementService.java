/*
 * Declares the binder interface of a measurement service: calls that set or read user properties,
 * log and fetch raw events, and start, reset or disable collection. Most calls carry a
 * SessionRecord for the calling app's session, while the rest are keyed only by origin and name
 * strings. Some results come back directly as raw Lists, byte arrays or records, and others arrive
 * through listener or callback objects.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AppMeasurementService extends IInterface
{
    /**
     * The raw List return type leaves element types unchecked, so callers must cast each entry.
     */
    List fetchUserProperties(
        String origin,
        String name,
        boolean includeInternal,
        SessionRecord runtime
    );

    void setUserProperty(
        UserAttribute attribute,
        SessionRecord runtime
    );

    void setDefaultEventParameters(
        Bundle params,
        SessionRecord runtime
    );

    void setConditionalUserProperty(
        EventParcel parcel,
        SessionRecord runtime
    );

    List getUserProperties(
        String origin,
        String name,
        String conditionalUserProperties,
        boolean sizeString
    );

    List getConditionalUserProperties(
        String origin,
        String name,
        SessionRecord runtime
    );

    List getConditionalUserPropertiesFiltered(
        String origin,
        String name,
        String conditionalUserProperties
    );

    void logRawEvent(RawEvent event, SessionRecord runtime);

    byte[] getRawEventData(String origin, RawEvent event);

    void recordEventTime(long timestamp, String origin, String name, String value);

    void fetchConfiguration(SessionRecord runtime);

    void startSession(SessionRecord runtime);

    void disableDataCollection(SessionRecord runtime);

    String getAppInstanceId(SessionRecord sessionRecord);

    AppInstanceInfo getAppInstance(SessionRecord sessionRecord);

    void registerEventListener(SessionRecord runtime, EventListener listener);

    void queryEvents(SessionRecord runtime, EventParams eventData, RemoteEventListener eventListener);

    void onAppForeground(SessionRecord sessionRecord);

    /**
     * The callback can be an AppMeasurementServiceProxy, which forwards event lists over its own
     * binder.
     */
    void performWithCallback(SessionRecord sessionRecord, Bundle bundle, MeasurementServiceInterface measurementServiceInterface);

    void uploadPendingData(SessionRecord runtime);

    void resetAnalyticsData(SessionRecord runtime);
    void resetMeasurementData(SessionRecord runtime);
}
