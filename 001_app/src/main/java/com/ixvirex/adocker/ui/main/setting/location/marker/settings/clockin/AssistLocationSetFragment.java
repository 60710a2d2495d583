/*
 * Shows a bottom dialog with a chosen address, its name and its distance, and lets the user
 * confirm it with or without a collected cell. showWithAddress packs these values into the
 * arguments. onCreateView injects the presenter, binds the views and passes the arguments to the
 * setters, where the distance value decides whether the collect switch and the return link can be
 * used. OK sends the host activity's Listener the cell stored by onCellReceived, or null when the
 * switch is off. The return link asks the host to go back to its location.
 */
package com.ixvirex.adocker.ui.main.setting.location.marker.settings.clockin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.virtual.remote.vloc.VCell;

import app.common.core.ui.base.dialog.BaseDialogFragment;
import app.ui.main.setting.location.marker.settings.clockin.AssistLocationSetContract;
import app.ui.main.setting.location.marker.settings.clockin.AssistLocationSetPresenter;
import app.util.screen.ScreenUtils;
import app.common.core.util.sim.SimCardUtils;
import app.statistics.AnalyticsLogger;

import javax.inject.Inject;

/**
 * @Desc 辅助定位设置
 */
public class AssistLocationSetFragment extends BaseDialogFragment implements AssistLocationSetContract.View {

    public static final String KEY_ADDRESS_LOCATION = "key_address_location";
    public static final String KEY_ADDRESS_NAME = "key_address_name";
    public static final String KEY_ADDRESS_DISTANCE = "key_address_distance";
    public static final String KEY_ADDRESS_DISTANCE_VALUE = "key_address_distance_value";
    /**
     * Boundary used by setAddressDistance: values above it block cell collection, and values in
     * (0, this] allow it.
     */
    public static final double DISTANCE_THRESHOLD = 0.1;

    public static final String TAG = "AssistLocationSetFragment";
    @Inject
    public AssistLocationSetPresenter<AssistLocationSetContract.View> presenter;
    @BindView(R.id.tv_address_location)
    public TextView mTvAddressLocation;
    @BindView(R.id.tv_address_name)
    public TextView mTvAddressName;
    @BindView(R.id.tv_address_distance)
    public TextView mTvAddressDistance;
    @BindView(R.id.tv_return_location)
    public TextView mTvReturnLocation;
    @BindView(R.id.tv_simulate_location_message)
    public TextView mTvMessage;
    @BindView(R.id.switch_collect_cell)
    public SwitchCompat mScCollectCell;
    @BindView(R.id.btn_cancel)
    public Button mBtnCancel;
    @BindView(R.id.btn_ok)
    public Button mBtnOk;
    /**
     * Holds the last cell passed to onCellReceived; until one arrives it is null, and OK then
     * passes null even with the switch on.
     */
    private VCell selectedCell;
    /**
     * Set only in onAttach, and only when the host context implements Listener.
     */
    private Listener listener;

    /**
     * The distance is passed in two forms: the text is only displayed, while distanceValue picks
     * the state of the switch and the return link. An empty or null distance string skips both,
     * because onCreateView calls setAddressDistance only for non-empty text.
     */
    public static void showWithAddress(FragmentManager fragmentManager, String location, String name, String distance, double distanceValue) {
        AssistLocationSetFragment assistLocationSetFragment = new AssistLocationSetFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ADDRESS_LOCATION, location);
        bundle.putString(KEY_ADDRESS_NAME, name);
        bundle.putString(KEY_ADDRESS_DISTANCE, distance);
        bundle.putDouble(KEY_ADDRESS_DISTANCE_VALUE, distanceValue);
        assistLocationSetFragment.setArguments(bundle);
        assistLocationSetFragment.show(fragmentManager, TAG);
    }

    @OnClick({R.id.tv_return_location, R.id.btn_cancel, R.id.btn_ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_return_location:
                listener.onReturnToLocation();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // The switch state is read twice, once for logging and once to choose between
                // selectedCell and null; dismiss then closes the dialog after the listener
                // returns.
                AnalyticsLogger.logCollectCell(mScCollectCell.isChecked());
                listener.onLocationSelected(mScCollectCell.isChecked() ? selectedCell : null);
                dismiss();
                break;
        }
    }

    @Override
    public String getFragmentName() {
        return AssistLocationSetFragment.class.getSimpleName();
    }

    @Override
    public void onCellReceived(VCell cell) {
        selectedCell = cell;
    }

    @Override
    public void initView(View view) {
        // Both this call and setAddressDistance write the message text and the switch's enabled
        // state, so whichever of the two runs later decides what the user sees.
        setupCollectCellSwitch();
        presenter.initialize(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_dialog_assist_location, container, false);
        // Without an activity component nothing is injected or bound, so the presenter and every
        // view field stay null and the arguments are never shown.
        if (getActivityComponent() != null) {
            // Injection has to come first: attachView below needs the presenter, and the setters
            // need the views that ButterKnife binds.
            getActivityComponent().inject(this);
            setUnbinder(ButterKnife.bind(this, rootView));
            presenter.attachView(this);
            Bundle bundle = getArguments();
            if (bundle != null) {
                String addressLocation = bundle.getString(KEY_ADDRESS_LOCATION);
                String addressName = bundle.getString(KEY_ADDRESS_NAME);
                String addressDistance = bundle.getString(KEY_ADDRESS_DISTANCE);
                // -1 is the fallback when the key is missing; it matches no branch of
                // setAddressDistance, so the switch and the return link keep their layout
                // defaults.
                double addressDistanceValue = bundle.getDouble(KEY_ADDRESS_DISTANCE_VALUE, -1);
                if (!TextUtils.isEmpty(addressLocation)) {
                    setAddressLocation(addressLocation);
                }
                if (!TextUtils.isEmpty(addressName)) {
                    setAddressName(addressName);
                }
                if (!TextUtils.isEmpty(addressDistance)) {
                    setAddressDistance(addressDistance, addressDistanceValue);
                }
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onCreateView, so the presenter stops holding this view once the
        // views are gone.
        presenter.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog's window exists, and runs again on every
        // start.
        applyDialogLayout();
        presenter.refresh();
    }

    private void setupCollectCellSwitch() {
        // Without a SIM the switch is disabled and the message explains why; the click listener is
        // attached in either case.
        if (!SimCardUtils.hasSimCard(getContext())) {
            mTvMessage.setText(R.string.location_no_sim_card_to_collect_cell);
            mScCollectCell.setEnabled(false);
        }
        mScCollectCell.setOnClickListener(this::onCollectCellClicked);
    }

    private void onCollectCellClicked(View view) {
    }

    private void applyDialogLayout() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                // Leaves a dp_16 margin on each side: on a 1080 px screen with dp_16 at 48 px, the
                // dialog is 984 px wide. Because gravity is BOTTOM, y lifts it dp_20 above the
                // bottom edge.
                layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - 2 * getResources().getDimensionPixelSize(R.dimen.dp_16);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.y = getResources().getDimensionPixelSize(R.dimen.dp_20);
                window.setBackgroundDrawableResource(R.drawable.bg_dialog);
                // The changes are made to the attributes object from getAttributes and take effect
                // only once it is set back here.
                window.setAttributes(layoutParams);
            }
        }
    }

    public void setAddressLocation(String addressLocation) {
        mTvAddressLocation.setText(addressLocation);
    }

    public void setAddressName(String addressName) {
        mTvAddressName.setText(addressName);
    }

    /**
     * Three ranges. Above DISTANCE_THRESHOLD (for example 0.5), collection is disabled and
     * unchecked, and the return link is enabled. In (0, DISTANCE_THRESHOLD], for example 0.05 or
     * exactly 0.1, collection is enabled and checked, and the return link stays usable. At exactly
     * 0, collection is enabled and checked, but the return link is disabled and dimmed. Negative
     * values and NaN match no branch and change nothing.
     */
    public void setAddressDistance(String distance, double distanceValue) {
        mTvAddressDistance.setText(distance);
        if (distanceValue > DISTANCE_THRESHOLD) {
            mTvMessage.setText(R.string.location_return_current_location_to_collect_cell);
            mScCollectCell.setEnabled(false);
            mScCollectCell.setChecked(false);
            mTvReturnLocation.setEnabled(true);
            mTvReturnLocation.setTextColor(getResources().getColor(R.color.theme_color));
        } else if (0 < distanceValue && distanceValue <= DISTANCE_THRESHOLD) {
            mTvMessage.setText(R.string.location_simulate_cell_message);
            mScCollectCell.setEnabled(true);
            mScCollectCell.setChecked(true);
            mTvReturnLocation.setEnabled(true);
            mTvReturnLocation.setTextColor(getResources().getColor(R.color.theme_color));
        } else if (distanceValue == 0) {
            mTvMessage.setText(R.string.location_simulate_cell_message);
            mScCollectCell.setEnabled(true);
            mScCollectCell.setChecked(true);
            mTvReturnLocation.setEnabled(false);
            mTvReturnLocation.setTextColor(getResources().getColor(R.color.theme_color_60));
        }
    }

    /**
     * Implemented by the host activity; onLocationSelected receives null whenever no cell is to be
     * used.
     */
    public interface Listener {
        void onLocationSelected(VCell cell);

        void onReturnToLocation();
    }
}
