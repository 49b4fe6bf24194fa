/*
 * Displays the membership service agreement PDF for the member car id passed in the "memberCarId"
 * extra. initView asks PdfReaderPresenter to load it, and the presenter can then call showPdf,
 * setAgreed and the two visibility setters. The load button retries the load, and the open button
 * hands the file at a fixed path under getStoragePath to an external PDF viewer, but only once
 * agreed has been set to true.
 */
package com.car.club.acvtivity.pdf_reader;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;

import app.pdf.PdfReaderPresenter;
import app.common.android.util.StatusBarUtil;

import java.io.File;

public class PdfReaderActivity extends BaseActivity {
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.pdfView)
    public PDFView pdfView;
    @BindView(R.id.load_bt)
    public RelativeLayout loadBt;


    public PdfReaderPresenter presenter;
    public int memberCarId;
    /**
     * Gates openAgreement; when false, opening shows a "file not downloaded" toast instead.
     */
    public boolean agreed=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
        initView();
    }

    public final void initView(){
        // Binding happens here rather than in onCreate, and it has to precede the view calls that
        // follow.
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        titleTv.setText("会员服务协议");
        presenter=new PdfReaderPresenter(this);
        // Defaults to -1 when the extra is absent, and that value is still passed to the
        // presenter.
        memberCarId = getIntent().getIntExtra("memberCarId", -1);
        presenter.loadAgreement(memberCarId);
    }

    @OnClick({R.id.back_bt,R.id.load_bt,R.id.open_bt})
    public void click(View view){
        switch (view.getId()){
            case R.id.back_bt:
                finish();
                break;
            case R.id.load_bt:
                // Re-runs the same load with the saved id.
                presenter.loadAgreement(memberCarId);
                break;
            case R.id.open_bt:
                openAgreement();
                break;
        }
    }

    public void openAgreement(){
        if (agreed){
            // The file is always read from the pdf folder under getStoragePath with this exact
            // file name.
            startActivity(createViewPdfIntent(getStoragePath(this) +"/pdf/membership_agreement.PDF"));
        }else{
            showToast("文件未下载成功", Toast.LENGTH_SHORT);
        }
    }

    public Intent createViewPdfIntent(String path){
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(PdfReaderActivity.this,"com.car.club.fileprovider",new File(path));
            intent = new Intent(Intent.ACTION_VIEW);
            //为这个新开的窗口设置Task栈,设置FLAG_ACTIVITY_NEW_TASK标示。
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //加上可读的读的flag，授权给外部应用读文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //包含此Intent的常规category
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(uri, "application/pdf");
            return intent;
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            //为这个新开的窗口设置Task栈,设置FLAG_ACTIVITY_NEW_TASK标示。
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //加上可读的读的flag，授权给外部应用读文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //包含此Intent的常规category
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // On older releases a plain file URI is accepted and readable by the viewer.
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
            return intent;
        }
    }

    public void showPdf(File file){
        // Hands the file to the PDF view and starts rendering with the default settings.
        pdfView.fromFile(file).load();
    }

    public void setAgreed(boolean agreed){
        this.agreed=agreed;
    }

    public void setLoadButtonVisibility(int visibility){
        loadBt.setVisibility(visibility);
    }

    public void setPdfVisibility(int visibility){
        pdfView.setVisibility(visibility);
    }
}
