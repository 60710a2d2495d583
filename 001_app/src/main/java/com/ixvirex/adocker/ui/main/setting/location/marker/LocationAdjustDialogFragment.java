/*
 * Dialog that lists the cell towers given to one clone. show stores the clone's package name and
 * user id as arguments. onCreateView builds the list and injects and attaches the presenter.
 * initView then reads the arguments and asks the presenter to load that clone's cells, so it must
 * run after onCreateView has set up mPresenter and the adapter. The result comes back through
 * showCells, which replaces the list. OK only dismisses, and the presenter is detached in
 * onDestroyView.
 */
package com.ixvirex.adocker.ui.main.setting.location.marker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.virtual.remote.vloc.VCell;

import app.common.core.ui.base.dialog.BaseDialogFragment;
import app.location.marker.presenter.LocationAdjustContract;
import app.location.marker.presenter.LocationAdjustPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * The cell towers a clone is shown with its fake location.
 */
public class LocationAdjustDialogFragment extends BaseDialogFragment
        implements LocationAdjustContract.AdjustViewContract {

    public static final String TAG = "LocationAdjustDialogFragment";
    private static final String KEY_PACKAGE_NAME = "key_package_name";
    private static final String KEY_USER_ID = "key_user_id";

    @Inject
    public LocationAdjustPresenter<LocationAdjustContract.AdjustViewContract> mPresenter;

    private BaseAdapter<VCell, BaseViewHolder> adapter;

    public static LocationAdjustDialogFragment show(FragmentManager fragmentManager, String packageName, int userId) {
        LocationAdjustDialogFragment fragment = new LocationAdjustDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PACKAGE_NAME, packageName);
        bundle.putInt(KEY_USER_ID, userId);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, TAG);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_dialog_location_adjust, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.location_cell_list);
        root.findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
        adapter = new BaseAdapter<VCell, BaseViewHolder>(R.layout.item_cell) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, VCell item) {
                // Each row shows item.area and item.cell through location_cell_format, area first.
                holder.setText(R.id.tv_cell, getString(R.string.location_cell_format, item.area, item.cell));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        if (getActivityComponent() != null) {
            getActivityComponent().injectLocationAdjustDialogFragment(this);
            // Attaching here, before initView starts the load, gives showCells a view to reach.
            mPresenter.attachView(this);
        }
        return root;
    }

    @Override
    public void initView(View view) {
        // requireArguments throws IllegalStateException when the fragment was not made through
        // show.
        Bundle args = requireArguments();
        // requireContext passes the attached context to the presenter; a missing user id argument
        // becomes 0.
        mPresenter.loadCells(requireContext(), args.getString(KEY_PACKAGE_NAME), args.getInt(KEY_USER_ID));
    }

    @Override
    public void showCells(List<VCell> list) {
        // Replaces any earlier list; an empty list leaves the dialog without rows.
        adapter.setNewData(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching pairs with the attachView in onCreateView and runs after the view is gone.
        mPresenter.detachView();
    }
}
