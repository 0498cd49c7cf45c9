/*
 * Passes each MeasurementApi call on to a wrapped instance with the same arguments and returns
 * that instance's result unchanged. The wrapper keeps no state besides the delegate, so the
 * wrapped implementation decides the behaviour, threading and error handling.
 */
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.MeasurementApi;

/**
 * Forwarding version of {@link MeasurementApi}.
 */
public final class AnalyticsDelegate extends AnalyticsBase {

  /**
   * Receives every call; it is public and final, so it is fixed at construction but other code can
   * read it.
   */
  public final MeasurementApi delegate;

  /**
   * No null check is made here; a null delegate only shows up as a NullPointerException on the
   * first forwarded call.
   */
  public AnalyticsDelegate(MeasurementApi delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void logEvent(String name, Bundle params, String origin) {
    delegate.logEvent(name, params, origin);
  }

  @Override
  public final List getEntries(String eventName, String eventMessage) {
    return delegate.getEntries(eventName, eventMessage);
  }

  @Override
  public final int getCount(String eventMessage) {
    return delegate.getCount(eventMessage);
  }

  @Override
  public final Map getValues(String eventMessage, String condition, boolean resultList) {
    return delegate.getValues(eventMessage, condition, resultList);
  }

  @Override
  public final void sendEvent(String eventMessage, Bundle originalEvent, String condition) {
    delegate.sendEvent(eventMessage, originalEvent, condition);
  }

  @Override
  public final void begin(String eventMessage) {
    delegate.begin(eventMessage);
  }

  @Override
  public final String getCurrentName() {
    return delegate.getCurrentName();
  }

  @Override
  public final String getCurrentClass() {
    return delegate.getCurrentClass();
  }

  @Override
  public final String getAppId() {
    return delegate.getAppId();
  }

  @Override
  public final String getInstanceId() {
    return delegate.getInstanceId();
  }

  /**
   * The id sequence comes wholly from the delegate; this wrapper keeps no counter of its own.
   */
  @Override
  public final long nextId() {
    return delegate.nextId();
  }

  @Override
  public final void end(String condition) {
    delegate.end(condition);
  }

  @Override
  public final void setValues(Bundle originalEvent) {
    delegate.setValues(originalEvent);
  }
}
