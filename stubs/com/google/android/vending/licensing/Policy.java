package com.google.android.vending.licensing;

/** Stand-in for the Play licensing library's Policy: the verdict code its checker reports. */
public final class Policy {
    public static final int NOT_LICENSED = 0x0231;

    private Policy() {
    }
}
