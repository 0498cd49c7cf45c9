package compat;

import javax.net.ssl.SSLContext;

/**
 * Android before 7.1 leaves TLS 1.2 off by default; the download screen turns it on there before
 * it connects (it is called only below API 25).
 */
public final class CompatHelper {
    private CompatHelper() {
    }

    public static void applyLegacyFix() {
        try {
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            context.init(null, null, null);
            SSLContext.setDefault(context);
        } catch (Exception e) {
            // the platform keeps its default protocols
        }
    }
}
