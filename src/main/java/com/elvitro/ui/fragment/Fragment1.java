/*
 * Shows the fragment1 layout, reads no arguments and starts no work.
 */
package com.elvitro.ui.fragment;

import android.os.Bundle;

import com.elvitro.R;
import com.elvitro.base.MyBaseFragment;

public class Fragment1 extends MyBaseFragment {
    @Override
    protected int getLayoutView() {
        return R.layout.fragment1;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {

    }
    @Override
    protected void processBusiness() {

    }

    /**
     * Returns a fresh instance on each call.
     */
    public static synchronized Fragment1 newInstance() {
        return new Fragment1();
    }
}
