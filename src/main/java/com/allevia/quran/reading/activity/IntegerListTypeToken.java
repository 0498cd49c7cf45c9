package com.allevia.quran.reading.activity;

import java.util.List;

import reflect.TypeTokenWrapper;

/**
 * Subclassing fixes List<? extends Integer> into the generic superclass. Reflection can read it
 * there, whereas it would be erased at a plain call site.
 */
class IntegerListTypeToken extends TypeTokenWrapper<List<? extends Integer>> {
    public IntegerListTypeToken() {
        super();
    }
}
