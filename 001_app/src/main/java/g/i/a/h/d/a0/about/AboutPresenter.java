/*
 * Presenter for the about view that adds no behaviour and only hands its three collaborators to
 * the base presenter.
 */
package g.i.a.h.d.a0.about;

import android.content.Context;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;

import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class AboutPresenter<V extends AboutContract.View> extends BasePresenter<V>
    implements AboutContract.Presenter<V> {

    @Inject
    public AboutPresenter(UserDataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    /**
     * Left empty without calling super.onAttach, so the base class's attach step does not run for
     * this presenter.
     */
    @Override
    public void onAttach(Context context) {
    }
}
