/*
 * Gives list pages a fixed setup order. onCreateView() inflates getContentLayout() and binds the
 * views; onViewCreated() then registers the fragment with EventBus and calls init(), so bound
 * fields are ready inside init(). onDestroyView() undoes the registration, pairing each view
 * creation with one register and one unregister.
 */
package com.elvitro.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Template of the list pages: the view is inflated and bound, then init() runs.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseActivity.register(this);
        init();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public abstract int getContentLayout();

    protected abstract void init();
}
