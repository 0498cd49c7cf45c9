package com.allevia.quran.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Behaves as GridLayoutManager except for the overridden supportsPredictiveItemAnimations. Only the four-argument XML inflation
 * constructor is provided.
 */
public class NpaGridLayoutManager extends GridLayoutManager
{
    public NpaGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Always returns false to turn off predictive animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations()
    {
        return false;
    }
}
