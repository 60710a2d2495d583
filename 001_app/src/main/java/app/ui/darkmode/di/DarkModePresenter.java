/*
 * Presenter for the dark mode screen. It reads and writes the UI mode through the data manager and
 * clears a stored flag when attached.
 */
package app.ui.darkmode.di;

import android.content.Context;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class DarkModePresenter<V extends DarkModeContract.View> extends BasePresenter<V> implements
        DarkModeContract.Presenter<V> {

    private static final int REQUEST_CODE =101;

    @Inject
    public DarkModePresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public int getMode(){
       // Returns the integer the data manager holds; this method applies no range check.
       return getDataManager().getUiMode();

    }

    @Override
    public void onAttach(Context context) {
        // The flag is written only while it is set, so later attaches find it false and write
        // nothing.
        if (getDataManager().isShowDarkModeNewCion()) {
            getDataManager().setShowDarkModeNewCion(false);
        }
    }

    @Override
    public void setMode(int mode) {
        // The mode is passed to the data manager unchanged, with no validation here.
        getDataManager().setUiMode(mode);

    }
}
