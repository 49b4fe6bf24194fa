/*
 * A Runnable that WgtDownloadListener.onSuccess posts to the UI thread. It passes the downloaded
 * file and the listener's uniappName, used as the app id, to HomePresenter.runUniApp.
 */
package app.ui.home;

import java.io.File;

public class InstallTask
implements Runnable {
    public final File file;
    public final WgtDownloadListener listener;

    public InstallTask(WgtDownloadListener wgtDownloadListener, File file) {
        this.listener = wgtDownloadListener;
        this.file = file;
    }

    @Override
    public void run() {
        this.listener.presenter.runUniApp(this.file, this.listener.uniappName);
    }
}
