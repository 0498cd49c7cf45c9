package net;

import compat.CompatHelper;

/** TLS 1.2 for downloads on Android before 7.1 (called only below API 25): see CompatHelper. */
public final class TlsSupport {
    private TlsSupport() {
    }

    public static void enable() {
        CompatHelper.applyLegacyFix();
    }
}
