/*
 * Holds DEFAULT_VALUE, which is 0; its static block builds a Random and discards it.
 */
package com.allevia.quran.reading.activity;

import java.util.Random;

public abstract class ReadingConstants {
    public static final int DEFAULT_VALUE = 0;

    static {
        new Random();
    }
}
