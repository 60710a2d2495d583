/*
 * Pairs an empty presenter contract with an empty view contract for the permission check screen,
 * adding nothing to the base MVP types.
 */
package app.permission.check;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface PermissionCheckContract {

    interface PermissionCheckPresenterContract<V extends PermissionCheckView> extends MvpPresenter<V> {
    }

    interface PermissionCheckView extends MvpView {
    }
}
