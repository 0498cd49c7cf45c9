package com.allevia.quran.reading.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing fixes ArrayList<Integer> into the generic superclass. Reflection can read it
 * there, whereas it would be erased at a plain call site.
 */
class IntegerListTypeToken extends TypeToken<ArrayList<Integer>> {
    public IntegerListTypeToken() {
        super();
    }
}
