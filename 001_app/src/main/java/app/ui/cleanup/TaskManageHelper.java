/*
 * Singleton that clears junk caches and reports the freed size through a single registered
 * listener instead of returning it. cleanJunk sums all junk sizes for user id -1, clears caches
 * for apps that are not ignored, and dispatches the difference from a fresh total, clamped at
 * zero. Every path through cleanJunk ends with exactly one dispatch.
 */
package app.ui.cleanup;

import com.ixvirex.adocker.entity.BaseAppInfo;

import app.virtual.VirtualAppManager;
import app.virtual.settings.AppSettingsManager;

import java.util.List;
import java.util.Map;

public final class TaskManageHelper {

    private static final String TAG = "TaskManageHelper";

    public interface ProgressListener {

        void onProgress(int value);
    }

    /**
     * volatile works with the double check in getInstance. The second null check under the class
     * lock stops two threads from each building an instance, and volatile makes the finished
     * instance visible to threads that skip the lock.
     */
    private static volatile TaskManageHelper instance = null;

    public static TaskManageHelper getInstance() {
        if (null == instance) {
            synchronized (TaskManageHelper.class) {
                if (null == instance) {
                    instance = new TaskManageHelper();
                }
            }
        }
        return instance;
    }

    private TaskManageHelper() {
    }

    public void dispatchProgress(int progress) {
        // With no listener, the value is dropped. setListener replaces any earlier listener, so
        // only the last one set hears results.
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
    public  int getTotalSize(){
        int total = 0;
        Map<BaseAppInfo, Integer> map = AppSettingsManager.get().getJunkSizes(-1);
        for (Map.Entry<BaseAppInfo, Integer> entry : map.entrySet()) {
            total += entry.getValue();
        }
        return total;
    }

    private ProgressListener listener;

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void cleanJunk(){
        //获取垃圾文件
        Map<BaseAppInfo, Integer> junkSizes = AppSettingsManager.get().getJunkSizes(-1);

        if (junkSizes != null && junkSizes.size() != 0) {
            // 获取不清理的应用
            List<BaseAppInfo> ignoredApps = AppSettingsManager.get().getIgnoredApps(-1);
            boolean cleanAll = ignoredApps == null || ignoredApps.size() == 0;
            int total = 0;
            //获取清理的文件
            for (Map.Entry<BaseAppInfo, Integer> entry : junkSizes.entrySet()) {
                BaseAppInfo app = entry.getKey();
                total += entry.getValue();
                if (cleanAll || !ignoredApps.contains(app)) {
                    VirtualAppManager.get().clearAppCache(app.getPackageName(), app.getUserId());
                }
            }
            if (total == 0) {
                // An empty map, or one whose sizes sum to 0, reports 0 without a second size read.
                dispatchProgress(0);
                return;
            }
            //清理缓存后的差值
            int freed = total - getTotalSize();
            dispatchProgress(freed < 0 ? 0 : freed);
            return;
        }

        dispatchProgress(0);
    }
}
