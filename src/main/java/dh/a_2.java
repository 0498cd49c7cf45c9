package dh;

import app.delegate.DelegatingHandler;
import logging.LogProvider;

/** LogProvider.tag under its obfuscated name. */
public final class a_2 {
    private a_2() {
    }

    public static DelegatingHandler a(String tag) {
        return LogProvider.tag(tag);
    }
}
