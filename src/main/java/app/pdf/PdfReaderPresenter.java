/*
 * Downloads the membership agreement PDF for a member car into the app's storage folder and shows
 * it. Both download outcomes switch to the UI thread before changing views. On success the file is
 * shown, the agreement is marked as agreed, and the load button is swapped for the PDF view. On
 * failure the PDF view is hidden and the load button is shown again.
 */
package app.pdf;

import android.view.View;

import com.car.club.acvtivity.pdf_reader.PdfReaderActivity;

import app.ServerUrls;
import app.ui.dialog.FileDownloader;

import java.io.File;

public class PdfReaderPresenter {
    public PdfReaderActivity activity;

    public PdfReaderPresenter(PdfReaderActivity activity) {
        this.activity = activity;
    }

    public void loadAgreement(int memberCarId) {
        activity.showProgress("正在加载中...");
        // The memberCarId is appended as a query parameter. The file is always saved as
        // membership_agreement.PDF under a pdf subfolder of the storage path, so every car's
        // agreement uses the same file name.
        FileDownloader.getInstance().download(ServerUrls.getApiUrl() + "capi/membercar/userServiceGreement?memberCarId=" + memberCarId,
                activity.getStoragePath(activity) + "/pdf/", "membership_agreement.PDF", new FileDownloader.DownloadListener() {
                    @Override
                    public void onSuccess(final File file) {
                        if (activity != null) {
                            // Views are updated inside runOnUiThread, so this work runs on the
                            // main thread whatever thread the downloader calls back on.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.showPdf(file);
                                    activity.dismissProgress();
                                    activity.setAgreed(true);
                                    activity.setPdfVisibility(View.VISIBLE);
                                    activity.setLoadButtonVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    // Progress updates are ignored; the progress dialog stays open until success
                    // or failure.
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFailure2() {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.dismissProgress();
                                    activity.setPdfVisibility(View.GONE);
                                    activity.setLoadButtonVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }

        );
    }
}
