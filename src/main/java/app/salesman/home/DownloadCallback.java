/*
 * Receives FileDownloader results for a wgt package and posts the follow-up to the activity's UI
 * thread with runOnUiThread. A success posts a ReleaseWgtTask and a failure posts a
 * LoadFailedTask. The file name and refresh flag are kept so that releaseWgt can use the name as
 * the app id.
 */
package app.salesman.home;

import app.ui.dialog.FileDownloader;

import java.io.File;

public class DownloadCallback implements FileDownloader.DownloadListener
{
    public final HomePresenter presenter;
    public final String fileName;
    public final boolean refresh;

    public DownloadCallback(HomePresenter presenter, String fileName, boolean refresh)
    {
        this.presenter = presenter;
        this.fileName = fileName;
        this.refresh = refresh;
    }

    @Override
    public void onProgress(int progress)
    {

    }

    @Override
    public void onSuccess(File file)
    {
        // 文件下载成功后执行的操作
        presenter.view.activity.runOnUiThread(new ReleaseWgtTask(this, file));
    }

    @Override
    public void onFailure2()
    {
        // 文件下载失败时执行的操作
        presenter.view.activity.runOnUiThread(new LoadFailedTask(this));
    }
}
