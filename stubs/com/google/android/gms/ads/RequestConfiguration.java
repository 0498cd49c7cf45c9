package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' RequestConfiguration: holds the two tags the app sets. */
public final class RequestConfiguration {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;

    private RequestConfiguration(Builder builder) {
        tagForChildDirectedTreatment = builder.childDirected;
        tagForUnderAgeOfConsent = builder.underAge;
    }

    public static final class Builder {
        private int childDirected = -1;
        private int underAge = -1;

        public Builder setTagForChildDirectedTreatment(int tag) {
            childDirected = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            underAge = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
