/*
 * Shows a bottom dialog with longitude and latitude fields and reports the typed pair to the host
 * activity. onCreateView injects the presenter and binds the fields, and onStart sizes the window.
 * OK parses both fields, clamps them and passes them to the CoordinateListener. It then closes the
 * dialog whether or not a pair was sent.
 */
package com.ixvirex.adocker.ui.main.setting.location.marker.settings.location;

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
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;

import app.common.core.ui.base.dialog.BaseDialogFragment;
import app.ui.main.setting.location.marker.settings.location.LonAndLatSetContract;
import app.ui.main.setting.location.marker.settings.location.LonAndLatSetPresenter;
import app.util.screen.ScreenUtils;

import javax.inject.Inject;

/**
 * @Desc 经纬度设置
 */
public class LonAndLatSetFragment extends BaseDialogFragment implements LonAndLatSetContract.View {

    private static final String TAG = "LonAndLatSetFragment";

    private static final double MIN_LATITUDE = -90;
    private static final double MAX_LATITUDE = 90;
    /**
     * These two bounds keep any finite longitude as typed; they only turn an infinite parse result
     * into the largest finite double of the same sign.
     */
    private static final double POSITIVE_MAX_DOUBLE = Double.MAX_VALUE;
    private static final double NEGATIVE_MAX_DOUBLE = -Double.MAX_VALUE;

    @Inject
    public LonAndLatSetPresenter<LonAndLatSetContract.View> presenter;

    @BindView(R.id.et_longitude)
    public EditText mEtLongtitude;
    @BindView(R.id.et_latitude)
    public EditText mEtLatitude;
    @BindView(R.id.btn_cancel)
    public Button mBtnCancel;
    @BindView(R.id.btn_ok)
    public Button mBtnOk;

    /**
     * Set only when the host context implements CoordinateListener.
     */
    private CoordinateListener listener;

    /**
     * No arguments are set, so both fields open with whatever the layout holds.
     */
    public static void showDialog(FragmentManager manager) {
        LonAndLatSetFragment fragment = new LonAndLatSetFragment();
        fragment.show(manager, TAG);
    }

    private void applyDialogLayout() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                // Same sizing as the other location dialogs: screen width minus a dp_16 margin on
                // each side, placed dp_20 above the bottom.
                layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - 2 * getResources().getDimensionPixelSize(R.dimen.dp_16);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.y = getResources().getDimensionPixelSize(R.dimen.dp_20);
                window.setBackgroundDrawableResource(R.drawable.bg_dialog);
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public String getFragmentName() {
        return LonAndLatSetFragment.class.getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CoordinateListener) {
            listener = (CoordinateListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_longitude_and_latitude_set, container, false);
        // Without an activity component the fields stay unbound and the presenter stays null.
        if (getActivityComponent() != null) {
            getActivityComponent().inject(this);
            setUnbinder(ButterKnife.bind(this, rootView));
            presenter.attachView(this);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyDialogLayout();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                String longitude = mEtLongtitude.getText().toString();
                String latitude = mEtLatitude.getText().toString();
                // Both fields must be non-empty; if either is empty, nothing is reported and the
                // dialog just closes.
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    try {
                        // Example: "1e400" parses to Infinity and becomes Double.MAX_VALUE, while
                        // "200" stays 200, because no longitude range is applied.
                        double longitudeInput = Math.max(Math.min(Double.parseDouble(longitude), POSITIVE_MAX_DOUBLE), NEGATIVE_MAX_DOUBLE);
                        // Latitude is clamped to [-90, 90]: "95" becomes 90 and "-120" becomes
                        // -90.
                        double latitudeInput = Math.max(Math.min(Double.parseDouble(latitude), MAX_LATITUDE), MIN_LATITUDE);
                        // Latitude is passed first, the reverse of the order in which the fields
                        // are read above.
                        listener.onCoordinatesChosen(latitudeInput, longitudeInput);
                    } catch (NumberFormatException e) {
                        // A lone "-" or "." is not a number; like an empty field, it chooses nothing.
                    }
                }
                // Reached on every OK path, including a parse failure.
                dismiss();
                break;
        }
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Implemented by the host activity to receive the chosen coordinates.
     */
    public interface CoordinateListener {
        void onCoordinatesChosen(double latitude, double longitude);
    }
}
