/*
 * Supplies a field injector that fills a batch-uninstall activity's presenter field from a
 * provider. create only wraps the provider; injectMembers pulls one presenter from it on each call
 * and hands it to injectPresenter, which assigns the activity's presenter field.
 */
package app.ui.batchuninstall;

import com.ixvirex.adocker.ui.main.home.batchuninst.BatchUninstallActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BatchUninstallActivity_MembersInjector implements MembersInjector<BatchUninstallActivity> {
  private final Provider<BatchUninstallPresenter<BatchUninstallContract.View>> presenterProvider;

  public BatchUninstallActivity_MembersInjector(Provider<BatchUninstallPresenter<BatchUninstallContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BatchUninstallActivity> create(Provider<BatchUninstallPresenter<BatchUninstallContract.View>> presenterProvider) {
    return new BatchUninstallActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BatchUninstallActivity instance) {
    // The provider is asked again on every injection, so whether activities share a presenter
    // depends on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.batchuninst.BatchUninstallActivity.mPresenter")
  public static void injectPresenter(BatchUninstallActivity instance,
      BatchUninstallPresenter<BatchUninstallContract.View> presenter) {
    instance.presenter = presenter;
  }
}
