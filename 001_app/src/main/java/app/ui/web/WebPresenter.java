package app.ui.web;

import android.os.Environment;

import com.ixvirex.adocker.ADockerApp;
import com.qq.e.R;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.core.client.util.common.PermissionChecker;
import app.core.client.util.common.ToastUtils;
import app.core.client.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class WebPresenter<V extends WebContact.View2>
        extends BasePresenter<V>
        implements WebContact.Presenter<V> {

    @Inject
    public WebPresenter(UserDataManager dataManager,
                        SchedulerProvider schedulerProvider,
                        CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void download(final String url) {
        final String fileName = ADockerApp.getApp().getResources().getString(
                R.string.app_name) + "Pro.apk";
        g.e.a_2.d(url, Environment.getExternalStorageDirectory().toString(), fileName)
                .setTag("downloadProPlugin")
                .o(g.e.d.g_2.MEDIUM)
                .N()
                .q0((downloadedLength, totalLength) -> {

                })
                .z0(new g.e.i.d_2() {
                    @Override
                    public void a(g.e.f.a_2 error) {
                        ToastUtils.showToast(ADockerApp.getApp(), com.ixvirex.adocker.R.string.download_anerror_tips);
                    }

                    @Override
                    public void b() {
                        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
                        PermissionChecker.installApk(ADockerApp.getApp(), filePath);
                        ToastUtils.showToast(ADockerApp.getApp(), com.ixvirex.adocker.R.string.download_done);
                    }
                });
    }
}
