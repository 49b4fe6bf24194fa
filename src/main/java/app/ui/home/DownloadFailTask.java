/*
 * A Runnable that WgtDownloadListener.onFailure2 posts to the UI thread. It hides the progress
 * dialog and shows the load-failure toast on the presenter's fragment.
 */
package app.ui.home;

import android.widget.Toast;

public class DownloadFailTask
implements Runnable {
    public final WgtDownloadListener listener;

    public DownloadFailTask(WgtDownloadListener wgtDownloadListener) {
        this.listener = wgtDownloadListener;
    }

    @Override
    public void run() {
        this.listener.presenter.fragment.dismissProgress();
        this.listener.presenter.fragment.showToast("加载失败", Toast.LENGTH_SHORT, this.listener.presenter.fragment.activity);
    }
}
