/*
 * Pairs a view that displays a list of VCell entries with a presenter whose loadCells takes a
 * context, package name and user id and fetches those cells for that view.
 */
package app.location.marker.presenter;

import android.content.Context;

import com.ixvirex.adocker.virtual.remote.vloc.VCell;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

public interface LocationAdjustContract {

    interface AdjustViewContract extends MvpView {
        void showCells(List<VCell> list);
    }

    interface AdjustPresenterContract<V extends AdjustViewContract> extends MvpPresenter<V> {
        void loadCells(Context context, String packageName, int userId);
    }
}
