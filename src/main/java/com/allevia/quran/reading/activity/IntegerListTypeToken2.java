package com.allevia.quran.reading.activity;

import java.util.List;

/**
 * An empty subclass keeps List<Integer> in its generic superclass signature, so the element type
 * stays readable at runtime despite erasure.
 */
class IntegerListTypeToken2 extends reflect.TypeTokenWrapper<List<Integer>> {
    public IntegerListTypeToken2() {}
}
