package app.home;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Wraps a raw List so HomePresenter.enrichAppInfos can run as a Callable.
 */
public final class AppListCallable implements Callable<List<VirtualAppInfo>> {
    public final List apps;

   public AppListCallable(List apps) {
      this.apps = apps;
   }

   // Processes the list in place and hands back the same list
   @Override
   public final List<VirtualAppInfo> call() throws Exception {
      HomePresenter.enrichAppInfos(apps);
      return apps;
   }
}
