/*
 * Abstract base that makes analytics classes implement MeasurementApi and adds nothing to it.
 */
package analytics;

import measurement.MeasurementApi;

public abstract class AnalyticsBase implements MeasurementApi {}
