/*
 * Shows the fragment2 layout, reading no arguments and running nothing in processBusiness.
 */
package com.elvitro.ui.fragment;

import android.os.Bundle;

import com.elvitro.R;
import com.elvitro.base.MyBaseFragment;

public class Fragment2 extends MyBaseFragment {
    @Override
    protected int getLayoutView() {
        return R.layout.fragment2;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {

    }

    @Override
    protected void processBusiness() {

    }

    /**
     * Each call builds a new instance; nothing is cached.
     */
    public static synchronized Fragment2 newInstance() {
        return new Fragment2();
    }
}
