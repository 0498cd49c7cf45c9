package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.SessionHolder;

/**
 * androidx.fragment.app.Fragment under its obfuscated name. The app's fragments override the short
 * lifecycle names and call the short helpers; each is reached from, or reaches, the real Fragment method.
 */
public class a0_2 extends Fragment {
    /** The "super was called" flag the subclasses set in their lifecycle overrides. */
    public boolean h0;

    /** onCreate */
    public void M(Bundle savedInstanceState) {
    }

    /** onCreateView */
    public View N(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onDestroy */
    public void O() {
    }

    /** onPause */
    public void P() {
    }

    /** onResume */
    public void U() {
    }

    /** onViewCreated */
    public void Y(View view, Bundle savedInstanceState) {
    }

    /** setArguments */
    public void h0(Bundle args) {
        setArguments(args);
    }

    /** getActivity: the app's fragments are hosted by its base activity */
    public SessionHolder u() {
        return (SessionHolder) getActivity();
    }

    /** getContext */
    public Context w() {
        return getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        M(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return N(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Y(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        U();
    }

    @Override
    public void onPause() {
        super.onPause();
        P();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        O();
    }
}
