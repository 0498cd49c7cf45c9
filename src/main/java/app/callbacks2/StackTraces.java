package app.callbacks2;

/**
 * kotlin.jvm.internal.Intrinsics's sanitizeStackTrace(Throwable, String), which kotlin-stdlib keeps
 * package-private, so Java code cannot call it.
 */
public final class StackTraces {
    private StackTraces() {
    }

    /** Drops the frames up to and including the last one of the named class. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (classNameToDrop.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
