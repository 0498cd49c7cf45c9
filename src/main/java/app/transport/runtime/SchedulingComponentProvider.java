/*
 * Builds one of three objects on each get() call, chosen by type and fed by the delegate provider.
 * The no-argument constructor gives type 0 with ClockModule.clockProvider as the delegate; type 0
 * builds a SchedulerConfig from the delegate's clock and one entry per EventType. Type 1 wraps the
 * delegate's Dispatcher in a DispatcherWrapper. Any other type builds an AndroidBackend from the
 * delegate's Context. Each call builds a new object.
 */
package app.transport.runtime;

import app.chip.shape.MultiTypeCallback;
import app.event.EventType;

import android.content.Context;

import scheduler.SchedulerConfig;
import scheduler.SchedulerConfigEntry;
import scheduler.SchedulerFlag;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import dispatch.Dispatcher;
import dispatch.DispatcherWrapper;

import factory.Factory;
import backends.AndroidBackend;
import time.ClockModule;
import time.WallClock;
import provider.Provider2;

public final class SchedulingComponentProvider implements Provider2, Factory
{
    public final int type;
    public final Provider2 delegate;

    public SchedulingComponentProvider()
    {
        this.type = 0;
        MultiTypeCallback defaultClock = ClockModule.clockProvider;
        this.delegate = defaultClock;
    }

    /**
     * The factory becomes the delegate; the type chosen here decides what get() expects the
     * delegate to yield.
     */
    public SchedulingComponentProvider(Factory factory, int type)
    {
        this.type = type;
        this.delegate = factory;
    }

    @Override
    public final Object get()
    {
        switch (type)
        {
            case 0:
                {
                    WallClock clock = (WallClock) delegate.get();
                    Map<EventType, SchedulerConfigEntry> entriesMap = new HashMap<>();
                    Set<SchedulerFlag> defaultFlags = Collections.emptySet();
                    if (defaultFlags == null)
                        throw new NullPointerException("Null flags");
                    // DEFAULT and HIGHEST both get empty flag sets and differ only in their first
                    // argument, 30000 against 1000.
                    entriesMap.put(EventType.DEFAULT, new SchedulerConfigEntry(30000L, 86400000L, defaultFlags));
                    Set<SchedulerFlag> highestFlags = Collections.emptySet();
                    if (highestFlags == null)
                        throw new NullPointerException("Null flags");
                    entriesMap.put(EventType.HIGHEST, new SchedulerConfigEntry(1000L, 86400000L, highestFlags));
                    if (Collections.emptySet() == null)
                        throw new NullPointerException("Null flags");
                    SchedulerFlag[] intArr = {SchedulerFlag.DEVICE_IDLE};
                    // VERY_LOW alone gets a flag, an unmodifiable one-element set holding
                    // DEVICE_IDLE, with 86400000 for both numeric arguments.
                    Set<SchedulerFlag> veryLowFlags = Collections.unmodifiableSet(new HashSet<SchedulerFlag>(Arrays.asList(intArr)));
                    if (veryLowFlags == null)
                        throw new NullPointerException("Null flags");
                    entriesMap.put(EventType.VERY_LOW, new SchedulerConfigEntry(86400000L, 86400000L, veryLowFlags));
                    // The clock is checked only after the entries are built, but a null clock
                    // still throws before any config is returned.
                    if (clock == null)
                        throw new NullPointerException("missing required property: clock");
                    // Three entries are added, so this passes only while EventType has at most
                    // three constants; a fourth makes every type-0 get() throw
                    // IllegalStateException.
                    if (entriesMap.keySet().size() < EventType.values().length)
                        throw new IllegalStateException("Not all priorities have been configured");
                    new HashMap<>();
                    return new SchedulerConfig(clock, entriesMap);
                }
            case 1:
                // The delegate must yield a Dispatcher here and a Context in the default branch,
                // or the cast throws ClassCastException.
                return new DispatcherWrapper((Dispatcher)(delegate.get()));
            default:
                return new AndroidBackend((Context)(delegate.get()));
        }
    }
}
