/*
 * Singleton Function returning a TimedTag's timeMillis; any other argument type throws
 * ClassCastException.
 */
package app.measurement;

import java.util.function.Function;

public final class TimestampExtractor implements Function {
    public static final TimestampExtractor INSTANCE = new TimestampExtractor();

    @Override
    public final Object apply(Object timed) {
        return ((TimedTag) timed).timeMillis;
    }
}
