/*
 * Runs on the UI thread after a successful download. It passes the saved file, the name used as
 * app id and the refresh flag to releaseWgt.
 */
package app.salesman.home;

import java.io.File;

public class ReleaseWgtTask implements java.lang.Runnable{
    public final DownloadCallback callback;
    public final File file;
    public ReleaseWgtTask(DownloadCallback callback, File file){
        this.callback = callback;
        this.file = file;
    }
    @Override
    public void run() {
        callback.presenter.releaseWgt(file, callback.fileName, callback.refresh);
    }
}
