package com.google.android.ump;

/** Stand-in for UMP's ConsentRequestParameters: an empty request. */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
