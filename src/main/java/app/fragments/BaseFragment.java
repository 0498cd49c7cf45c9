package app.fragments;

import androidx.fragment.app.a0_2;

/**
 * Adds nothing to a0_2. ResultFragment extends it.
 */
public class BaseFragment extends a0_2 {
}
