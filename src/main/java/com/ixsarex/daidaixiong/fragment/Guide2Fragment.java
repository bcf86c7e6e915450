/*
 * Second guide screen: shows its fixed layout with the title hidden, sets no listeners, loads no
 * data and returns false for every back press.
 */
package com.ixsarex.daidaixiong.fragment;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.base.BaseFragment;

//引导界面2
public class Guide2Fragment extends BaseFragment {
    @Override
    protected int onGetChildView() {
        return R.layout.fragment_guide2;
    }

    @Override
    protected void onBindChildViews() {

    }

    @Override
    protected void onBindChildListeners() {

    }

    @Override
    protected void onChildViewCreated() {
        isShowTitle(false);
    }

    @Override
    protected void onReloadData(boolean isRefresh) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
