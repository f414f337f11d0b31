// Stand-in for androidx.fragment's Fragment under its renamed name: the lifecycle calls under their short names.
package n1;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public class p_2 extends fragment.BaseFragment {

    /** The "super was called" flag of the short-named calls (the framework keeps its own). */
    public boolean U;
    /** The view made by onCreateView. */
    public View W;
    public final androidx.lifecycle.y_2 f0 = new androidx.lifecycle.y_2(getLifecycle());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        E(savedInstanceState);
    }

    public void E(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return F(inflater, container);
    }

    public View F(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        W = view;
        P(view, savedInstanceState);
    }

    public void P(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        N();
    }

    public void N() {
    }

    @Override
    public void onPause() {
        super.onPause();
        O();
    }

    public void O() {
    }

    @Override
    public void onStop() {
        super.onStop();
        K();
    }

    public void K() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        H();
    }

    public void H() {
    }

    public FragmentActivity S() {
        return requireActivity();
    }

    public Context T() {
        return requireContext();
    }

    public Resources s() {
        return getResources();
    }

    public LayoutInflater p() {
        return getLayoutInflater();
    }

    public String t(int resId) {
        return getString(resId);
    }

    public String u(Object[] formatArgs, int resId) {
        return getString(resId, formatArgs);
    }

    public void Y(android.content.Intent intent, Bundle options) {
        startActivity(intent, options);
    }

    public LifecycleOwner v() {
        return getViewLifecycleOwner();
    }
}
