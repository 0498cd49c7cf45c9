/*
 * Creates named, non-daemon, maximum-priority threads.
 */
package app.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Worker thread factory
public final class LottieThreadFactory implements ThreadFactory
{
    /**
     * Shared by all factories, so each new factory gets the next pool number. The second factory
     * built names its threads lottie-2-thread-1, lottie-2-thread-2 and so on.
     */
    public static final AtomicInteger poolCounter = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    public final String namePrefix;

    public LottieThreadFactory() {
        final SecurityManager s = System.getSecurityManager();
        // Uses the security manager's thread group when one is installed, and otherwise the
        // creating thread's group.
        group = s == null? Thread.currentThread().getThreadGroup() : s.getThreadGroup();
        namePrefix = "lottie-" + poolCounter.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        final Thread t = new Thread(group, r, namePrefix + threadCounter.getAndIncrement(), 0);
        // Non-daemon threads keep the JVM running while they are alive.
        t.setDaemon(false);
        t.setPriority(Thread.MAX_PRIORITY);
        return t;
    }
}
