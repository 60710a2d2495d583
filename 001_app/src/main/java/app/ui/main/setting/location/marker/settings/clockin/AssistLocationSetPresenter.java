/*
 * Turns the telephony cell list into one VCell for the assist-location dialog. initialize supplies
 * the presenter's only Context, and refresh then reads the cells on the caller's thread and hands
 * the result straight to the view. Every failure along the way, whether a missing service, a
 * refused permission or an empty list, ends as a null cell rather than an exception.
 */
package app.ui.main.setting.location.marker.settings.clockin;

import android.app.Activity;
import android.content.Context;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import com.ixvirex.adocker.virtual.remote.vloc.VCell;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

/**
 * Reads the device's serving cell for the assist-location dialog.
 */
public class AssistLocationSetPresenter<V extends AssistLocationSetContract.View> extends BasePresenter<V>
        implements AssistLocationSetContract.Presenter<V> {

    /**
     * Holds the application context rather than the Activity, so the presenter keeps no reference
     * to the screen. It stays null until initialize runs.
     */
    private Context context;

    @Inject
    public AssistLocationSetPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                      CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void initialize(Activity activity) {
        context = activity.getApplicationContext();
    }

    /**
     * Gives the view the first registered GSM, WCDMA or LTE cell, or null when there is none or
     * the location permission is missing.
     */
    @Override
    public void refresh() {
        // Both guards return silently. With no view there is nobody to receive the cell, and with
        // no context initialize has not run.
        if (!isViewAttached() || context == null) {
            return;
        }
        getMvpView().onCellReceived(readServingCell());
    }

    private VCell readServingCell() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        List<CellInfo> cells;
        try {
            // getAllCellInfo throws SecurityException when the location permission is missing. The
            // exception is logged and the result becomes a null cell.
            cells = tm.getAllCellInfo();
        } catch (SecurityException e) {
            Logger.error("ADocker", e);
            return null;
        }
        if (cells == null) {
            return null;
        }
        // Entries are taken in list order. Neighbouring cells fail isRegistered, and a registered
        // cell of another type, such as CDMA, is skipped, so the scan moves to the next entry.
        for (CellInfo info : cells) {
            if (!info.isRegistered()) {
                continue;
            }
            VCell cell = new VCell();
            if (info instanceof CellInfoGsm) {
                CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
                cell.area = id.getLac();
                cell.cell = id.getCid();
            } else if (info instanceof CellInfoWcdma) {
                CellIdentityWcdma id = ((CellInfoWcdma) info).getCellIdentity();
                cell.area = id.getLac();
                cell.cell = id.getCid();
            } else if (info instanceof CellInfoLte) {
                CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
                // LTE has no LAC, so the tracking area code fills area and the cell identity fills
                // cell. For example, TAC 4660 and CI 123456 give area 4660 and cell 123456.
                cell.area = id.getTac();
                cell.cell = id.getCi();
            } else {
                continue;
            }
            return cell;
        }
        return null;
    }
}
