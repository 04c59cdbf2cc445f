/*
 * Gives each tab fragment a shared view lifecycle: onCreateView inflates the subclass layout,
 * binds the views with ButterKnife, then calls initTitle and initView, and onDestroyView releases
 * the bindings. Subclasses also get a Navigator, the application instance and the host's fragment
 * manager.
 */
package com.calrenor.norsatia.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.navigation.Navigator;

/**
 * Base of the tab fragments: inflates getLayout(), binds the views (the header optionally), then
 * runs initTitle() and initView().
 */
public abstract class BaseFragment extends Fragment {

    public TextView head_title;
    public View head_back;
    protected Navigator navigator = new Navigator();

    private Unbinder unbinder;

    public abstract int getLayout();

    public void initTitle() {
    }

    public void initView() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        // Binding comes before initTitle and initView, so the header fields are already set, or
        // null, when subclasses read them.
        unbinder = ButterKnife.bind(this, view);
        initTitle();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is nulled after use because a second unbind throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public NorsatiaApplication getApp() {
        return NorsatiaApplication.getInstance();
    }

    /** The host activity's fragment manager (the one dialogs are shown in). */
    public FragmentManager getSupportFragmentManager() {
        // Falls back to getFragmentManager() when the fragment has no activity.
        return getActivity() != null ? getActivity().getSupportFragmentManager() : getFragmentManager();
    }
}
