/*
 * Shows a building's unit layouts in a horizontal RecyclerView and opens the layout detail screen
 * when one is tapped. The data comes from the three-argument constructor, which also stores it in
 * the arguments bundle. After the system re-creates the fragment through the empty constructor,
 * onChildViewCreated reads the data back from those arguments. The click listener passes the
 * building info, building id and tapped position on to HouseholdActivity.
 */
package com.ixsarex.daidaixiong.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.HouseholdActivity;
import com.ixsarex.daidaixiong.adp.BuildingDetailFragmentAdp;
import com.ixsarex.daidaixiong.base.BaseFragment;
import com.ixsarex.daidaixiong.bean.HouseholdList;
import com.ixsarex.daidaixiong.bean.NewBuilingInfo;
import com.ixsarex.daidaixiong.common.SpaceItemDecoration;
import com.ixsarex.daidaixiong.util.Util;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Suppresses the lint check that flags fragments with constructors that take arguments.
 */
@SuppressLint("ValidFragment")
public class BuildingDetailInfoFragment extends BaseFragment {
    private List<HouseholdList> dataLists;
    private RecyclerView recyclerView;
    private NewBuilingInfo buildingInfo;
    private String buildingId;

    /**
     * The system re-creates the fragment through this constructor after a restart, and the data
     * then comes back from the arguments.
     */
    public BuildingDetailInfoFragment() {
    }

    /**
     * The data goes into these fields and into the arguments that a re-created fragment reads.
     */
    public BuildingDetailInfoFragment(List<HouseholdList> dataList, String buildingId, NewBuilingInfo buildingInfo) {
        this.dataLists = dataList;
        this.buildingId = buildingId;
        this.buildingInfo = buildingInfo;
        Bundle args = new Bundle();
        // The cast throws ClassCastException if the given list type is not Serializable.
        args.putSerializable("dataList", (Serializable) dataList);
        args.putString("buildingId", buildingId);
        // The key "bulindInfo" must stay the same as the one read back in onChildViewCreated.
        args.putSerializable("bulindInfo", buildingInfo);
        setArguments(args);
    }

    @Override
    protected int onGetChildView() {
        return R.layout.fragment_building_detail_info;
    }

    @Override
    protected void onBindChildViews() {
        isShowTitle(false);
        recyclerView = (RecyclerView) getChildView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void onBindChildListeners() {

    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onChildViewCreated() {
        // The fields are null only when the fragment came through the empty constructor, so the
        // arguments are read just in that case.
        if (dataLists == null && getArguments() != null) {
            dataLists = (List<HouseholdList>) getArguments().getSerializable("dataList");
            buildingId = getArguments().getString("buildingId");
            buildingInfo = (NewBuilingInfo) getArguments().getSerializable("bulindInfo");
        }
        // Puts a 24dp gap, converted to pixels, between the horizontal items.
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(24)));
        getChildView().setBackgroundResource(android.R.color.white);
        // A null or empty list shows the empty state instead of an adapter.
        if (ValidatorUtil.isValidList(dataLists)) {
            BuildingDetailFragmentAdp adapter = new BuildingDetailFragmentAdp(getActivity(), dataLists, listener);
            recyclerView.setAdapter(adapter);
        } else {
            isShowEmpty(true);
        }
    }

    @Override
    protected void onReloadData(boolean isRefresh) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private BuildingDetailFragmentAdp.OnItemClickListener listener = new BuildingDetailFragmentAdp.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            //用户点击了某个户型，跳转到对应户型详情
            Bundle data = new Bundle();
            data.putSerializable("bulindInfo", buildingInfo);
            data.putString("buildingId", buildingId);
            // The position is passed under the key "postion", as spelled here.
            data.putInt("postion", position);
            Util.moveTo(getActivity(), HouseholdActivity.class, false, data);
        }
    };
}
