/*
 * Shows one member car card. onCreate binds the views, then initView parses the MemberCar JSON
 * passed in the "json" intent extra and asks a QrCodePresenter, built with this activity, to
 * create a QR code for the car's id. It then fills the card with one of two layouts, depending on
 * whether the membership is active. showQrCode turns a Base64 image string into the shared
 * qrcodeBitmap and shows it. Clicks open the collection, PDF or payment screens, and the payment
 * screen gets the same raw JSON this screen received.
 */
package com.car.club.acvtivity.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.car_collection.CarCollectionActivity;
import com.car.club.acvtivity.pay.PayActivity;
import com.car.club.acvtivity.pdf_reader.PdfReaderActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.android.util.StatusBarUtil;
import h.e.a.b.qrcode.QrCodePresenter;
import app.model.MemberCar;

/**
 *会员卡界面
 */
public class CarLicenseActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.qrcode_imag)
    public ImageView qrcodeImag;
    @BindView(R.id.member_rl)
    public RelativeLayout memberRl;
    @BindView(R.id.shop_no_tv)
    public TextView shopNoTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.number_tv)
    public TextView numberTv;
    @BindView(R.id.plate_tv)
    public TextView plateTv;
    @BindView(R.id.time_tv)
    public TextView timeTv;
    @BindView(R.id.not_open_tv)
    public TextView notOpenTv;
    @BindView(R.id.pay_bt)
    public RelativeLayout payBt;
    @BindView(R.id.renewal_rl)
    public RelativeLayout renewalRl;
    /**
     * Parsed card. It stays null if the extra is missing or parsing fails, which is why the
     * collection and download branches check it.
     */
    public MemberCar member;
    /**
     * Raw intent extra, kept unchanged so the pay and renewal path can forward it to PayActivity
     * without serializing member again.
     */
    public String json;

    public QrCodePresenter presenter;

    /**
     * Holds only the latest QR image. showQrCode recycles the previous one before decoding a new
     * one.
     */
    public Bitmap qrcodeBitmap;
    public Gson gson = new Gson();

    /**
     * ButterKnife.bind must run before initView, because initView writes straight to the bound
     * view fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_license);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * A null or empty codeText only releases the current bitmap and clears the image view. For
     * "data:image/png;base64,AAAA" the text after the comma, "AAAA", is decoded.
     * Input without a comma is decoded whole.
     */
    public void showQrCode(String codeText) {
        if (qrcodeBitmap != null) {
            if (qrcodeImag != null) {
                qrcodeImag.setImageBitmap(null);
            }
            qrcodeBitmap.recycle();
            qrcodeBitmap = null;
        }
        if (!TextUtils.isEmpty(codeText)) {
            byte[] bytes = null;
            // a data URI carries the Base64 payload after the comma
            if (TextUtils.indexOf(codeText, ",") != -1) {
                // split(",")[1] keeps only the text between the first and second comma.
                bytes = Base64.decode(codeText.split(",")[1], Base64.DEFAULT);
            } else {
                bytes = Base64.decode(codeText, Base64.DEFAULT);
            }
            // BitmapFactory returns null when the bytes are not a decodable image, and the view is
            // then given null.
            qrcodeBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // The field is null after the bindings are cleared, so the image is only set while the
            // views are bound.
            if (qrcodeImag != null) {
                qrcodeImag.setImageBitmap(qrcodeBitmap);
            }
        }
    }

    public void setTitle(String text) {
        titleTv.setText(text);
    }

    /**
     * If any step in the try block throws, the remaining steps are skipped and the screen keeps
     * whatever was already set.
     */
    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        presenter = new QrCodePresenter(this);
        setTitle("会员");
        try {
            json = getIntent().getStringExtra("json");
            // A missing extra gives a null json, Gson returns null, and the next line's
            // member.getId() throws into the catch.
            member = gson.fromJson(json, new TypeToken<MemberCar>() {
            }.getType());
            presenter.createQrcode(member.getId());
            // Active members get the member background, a visible expiry time and the renewal row.
            // Others get the non-member background, the not-open text and the pay button, so
            // exactly one of payBt and renewalRl is visible.
            if (member.isActive()) {
                memberRl.setBackgroundResource(R.mipmap.members_bg);
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText("会员到期时间" + member.getEndTime());
                notOpenTv.setVisibility(View.GONE);
                payBt.setVisibility(View.GONE);
                renewalRl.setVisibility(View.VISIBLE);
            } else {
                memberRl.setBackgroundResource(R.mipmap.non_members_bg);
                timeTv.setVisibility(View.GONE);
                notOpenTv.setVisibility(View.VISIBLE);
                payBt.setVisibility(View.VISIBLE);
                renewalRl.setVisibility(View.GONE);
            }
            // A null alliance throws here, which also skips the number and plate lines.
            shopNoTv.setText("门店号：" + member.getQlAlliance().getAllianceSn());
            addressTv.setText("门店地址：" + member.getQlAlliance().getAddress());
            numberTv.setText("NO：" + member.getCarCard());
            plateTv.setText("车牌：" + member.getLicensePlate());


        } catch (Exception e) {

        }
    }

    /**
     * One handler serves every clickable view, and it branches on the view id.
     */
    @OnClick({R.id.back_bt, R.id.renewal_bt, R.id.collection_bt, R.id.pay_bt, R.id.download_bt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.collection_bt:
                //收藏卡片
                if (member != null) {
                    Intent intent =new Intent(this, CarCollectionActivity.class);
                    intent.putExtra("carId",member.getId());
                    startActivity(intent);

                }
                break;
            case R.id.download_bt:
                //下载pdf
                if (member != null) {
                    Intent intent =new Intent(this, PdfReaderActivity.class);
                    intent.putExtra("memberCarId",member.getId());
                    startActivity(intent);
                }
                break;
            // Pay and renewal share one path. finish() removes this card, so going back from the
            // payment screen does not return to it.
            case R.id.pay_bt:
            case R.id.renewal_bt:
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("json", json);
                startActivity(intent);
                finish();
                break;
        }
    }

}
