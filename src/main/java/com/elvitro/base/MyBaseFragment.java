/*
 * Runs tab pages in a fixed order: the layout is inflated and bound, and once the view exists the
 * fragment registers with EventBus, receives its arguments and starts its work. onDestroyView()
 * undoes both steps by unregistering and unbinding, so the next view creation binds afresh.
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
import butterknife.Unbinder;

/**
 * Template of the tab pages: the view is inflated and bound, then getNeedArguments() and processBusiness() run.
 */
public abstract class MyBaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutView(), container, false);
        // Kept for onDestroyView(), where unbinding clears the bound view fields so the fragment
        // does not keep views it no longer shows.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseActivity.register(this);
        // getArguments() is null when no arguments were set, and that null is passed straight on.
        getNeedArguments(getArguments());
        processBusiness();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    protected abstract int getLayoutView();

    protected abstract void getNeedArguments(Bundle arguments);

    protected abstract void processBusiness();
}
