/*
 * A fragment that uses the base class with the same layout id as FuZhuangFragment, reads no
 * arguments and does nothing in processBusiness.
 */
package com.elvitro.ui.fragment;

import android.os.Bundle;

import com.elvitro.R;
import com.elvitro.base.MyBaseFragment;

public class MessageFragment extends MyBaseFragment {


    @Override
    protected int getLayoutView() {
        // Returns the layout id also used by FuZhuangFragment, but binds none of its views.
        return R.layout.fragment_fu_zhuang;
    }

    @Override
    protected void getNeedArguments(Bundle savedInstanceState) {
    }

    public static synchronized MessageFragment newInstance() {
        return new MessageFragment();
    }


    @Override
    protected void processBusiness() {
    }

}
