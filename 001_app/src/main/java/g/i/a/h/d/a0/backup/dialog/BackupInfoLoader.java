/*
 * Wraps one app info as a Callable whose call fills that same object's backup time and size in
 * place via DialogPresenter.fillBackupInfo and returns it.
 */
package g.i.a.h.d.a0.backup.dialog;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import java.util.concurrent.Callable;

public final class BackupInfoLoader implements Callable<VirtualAppInfo> {
  public final VirtualAppInfo appInfo;

  public BackupInfoLoader(VirtualAppInfo appInfo) {
    this.appInfo = appInfo;
  }

  @Override public final VirtualAppInfo call() throws Exception {
    VirtualAppInfo info = appInfo;
    DialogPresenter.fillBackupInfo(info);
    return info;
  }
}
