package app.fragments;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing to Fragment. ResultFragment extends it.
 */
public class BaseFragment extends Fragment {
}
