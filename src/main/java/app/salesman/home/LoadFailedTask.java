/*
 * Runs on the UI thread after a failed wgt download. It closes the loading dialog and shows a
 * load-failed toast through the presenter's view.
 */
package app.salesman.home;

import android.widget.Toast;

public class LoadFailedTask implements java.lang.Runnable {
    public final DownloadCallback callback;
    public LoadFailedTask(DownloadCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        callback.presenter.view.dismissProgress();
        callback.presenter.view.showToast("加载失败", Toast.LENGTH_SHORT,callback.presenter.view.activity);
    }
}
