/*
 * Receives FileDownloader callbacks for one .wgt download and moves the outcome onto the UI
 * thread. Success posts an InstallTask and failure posts a DownloadFailTask. Progress updates are
 * ignored.
 */
package app.ui.home;

import app.ui.dialog.FileDownloader;

import java.io.File;

public class WgtDownloadListener implements FileDownloader.DownloadListener {
    public final HomePresenter presenter;
    public final String uniappName;

    public WgtDownloadListener(HomePresenter presenter, String uniappName) {
        this.presenter = presenter;
        this.uniappName = uniappName;
    }

    @Override
    public void onProgress(int n) {
    }

    @Override
    public void onSuccess(File file) {
        // A released presenter has a null fragment. Returning here keeps a late callback from
        // posting UI work to a destroyed screen.
        if (this.presenter.fragment == null) {
            return;
        }
        this.presenter.fragment.activity.runOnUiThread(new InstallTask(this, file));
    }

    @Override
    public void onFailure2() {
        if (this.presenter.fragment == null) {
            return;
        }
        this.presenter.fragment.activity.runOnUiThread(new DownloadFailTask(this));
    }
}
