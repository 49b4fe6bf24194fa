/*
 * Shows the result of a plate lookup. onCreate inflates the layout and calls initView, which binds
 * the views, reads a JSON MemberCar from the launching Intent's "data" extra and fills one of two
 * panels. A record whose isSalesman is true fills the scrolling detail panel with every field.
 * Otherwise the compact card shows the member name, the plate and a member or non-member stamp
 * image. onResume then repositions that stamp against its container, and the back button finishes
 * the activity.
 */
package com.car.club.acvtivity.identify;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.google.gson.Gson;

import app.model.MemberCar;
import app.ui.dialog.DensityUtil;
import app.common.android.util.StatusBarUtil;

public class CarNoIdentifyActivity extends BaseActivity {

    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.is_members_tv)
    public TextView isMembersTv;//会员-非会员
    @BindView(R.id.car_card_tv)
    public TextView carCardTv;
    @BindView(R.id.car_type_tv)
    public TextView carTypeTv;//车辆类型
    @BindView(R.id.end_time_tv)
    public TextView endTimeTv;//终止日期
    @BindView(R.id.engine_number_tv)
    public TextView engineNumberTv;//发动机号
    @BindView(R.id.is_default_tv)
    public TextView isDefaultTv;//是否默认
    @BindView(R.id.issue_date_tv)
    public TextView issueDateTv;//发证日期
    @BindView(R.id.license_plate_tv)
    public TextView licensePlateTv;//车牌
    @BindView(R.id.model_tv)
    public TextView modelTv;//型号
    @BindView(R.id.stores_name_tv)
    public TextView storesNameTv;//所属门店
    @BindView(R.id.member_name_tv)
    public TextView memberNameTv;//会员名称
    @BindView(R.id.reg_date_tv)
    public TextView regDateTv;//登记日期
    @BindView(R.id.start_time_tv)
    public TextView startTimeTv;//开始日期
    @BindView(R.id.address_tv)
    public TextView addressTv;//住址
    @BindView(R.id.vin_tv)
    public TextView vinTv;//车架号
    @BindView(R.id.scrollview)
    public ScrollView scrollView;
    @BindView(R.id.relative)
    public RelativeLayout relativeLayout;
    @BindView(R.id.member_name_tv1)
    public TextView memberNameTv1;//会员名称
    @BindView(R.id.car_no_tv)
    public TextView carNoTv;//车牌
    @BindView(R.id.member_img)
    public ImageView memberImg;
    @BindView(R.id.member_rl)
    public RelativeLayout memberRl;

    /**
     * Raw JSON from the "data" Intent extra; getStringExtra leaves this null when the extra is
     * absent.
     */
    public String json;
    /**
     * Parsed record; stays null when the extra was empty or parsed to null, and then neither panel
     * is filled.
     */
    public MemberCar carInfo;
    public Gson gson = new Gson();

    /**
     * Each setter here writes straight into its bound TextView. It may only run after
     * ButterKnife.bind in initView has filled the fields, because before that every bound field
     * still holds null.
     */
    public void setAddressTv(String addressTv) {
        this.addressTv.setText(addressTv);
    }

    public void setCarCardTv(String carCardTv) {
        this.carCardTv.setText(carCardTv);
    }

    public void setCarNoTv(String carNoTv) {
        this.carNoTv.setText(carNoTv);
    }

    public void setCarTypeTv(String carTypeTv) {
        this.carTypeTv.setText(carTypeTv);
    }

    public void setEndTimeTv(String endTimeTv) {
        this.endTimeTv.setText(endTimeTv);
    }

    public void setEngineNumberTv(String engineNumberTv) {
        this.engineNumberTv.setText(engineNumberTv);
    }

    public void setIsDefaultTv(String isDefaultTv) {
        this.isDefaultTv.setText(isDefaultTv);
    }

    public void setIsMembersTv(String isMembersTv) {
        this.isMembersTv.setText(isMembersTv);
    }

    public void setIssueDateTv(String issueDateTv) {
        this.issueDateTv.setText(issueDateTv);
    }

    @OnClick({R.id.back_bt})
    public void click(View v) {
        // The binding class routes only back_bt here, and the id check ensures that only that
        // button finishes the activity.
        if (v.getId() == R.id.back_bt) {
            finish();
        }
    }

    public void setLicensePlateTv(String licensePlateTv) {
        this.licensePlateTv.setText(licensePlateTv);
    }

    public void setMemberNameTv(String memberNameTv) {
        this.memberNameTv.setText(memberNameTv);
    }

    public void setMemberNameTv1(String memberNameTv1) {
        this.memberNameTv1.setText(memberNameTv1);
    }

    public void setModelTv(String modelTv) {
        this.modelTv.setText(modelTv);
    }

    public void setRegDateTv(String regDateTv) {
        this.regDateTv.setText(regDateTv);
    }

    public void setStartTimeTv(String startTimeTv) {
        this.startTimeTv.setText(startTimeTv);
    }

    /**
     * Must run after setContentView, since the binding looks up views in the content set in
     * onCreate.
     */
    public final void initView() {
        // Binding comes first because it resolves every @BindView field, and every setter and
        // visibility call below dereferences those fields.
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitleTv("车牌识别");
        // TextUtils.isEmpty treats null and "" alike. Either one skips all population, so the
        // layout's default visibilities and texts stay.
        json = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(json)) {
            // Gson maps JSON keys onto MemberCar fields. A malformed string makes fromJson throw,
            // and a literal JSON null yields null, which the next check catches.
            carInfo = gson.fromJson(json, MemberCar.class);
            if (carInfo != null) {
                // Salesman case: show the full-detail scroll panel and hide the compact card. Both
                // visibilities are set so that only one panel shows whatever the layout defaults
                // are.
                if (carInfo.isSalesman()) {
                    scrollView.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                    setStoresNameTv(carInfo.getQlAlliance().getName());
                    setMemberNameTv(carInfo.getQlMember().getMembername());
                    setCarCardTv(carInfo.getCarCard());
                    setLicensePlateTv(carInfo.getLicensePlate());
                    // isActive picks the label: true shows the member text, false the non-member
                    // text.
                    if (carInfo.isActive()) {
                        setIsMembersTv("会员");
                    } else {
                        setIsMembersTv("非会员");
                    }
                    setCarTypeTv(carInfo.getCarType());
                    setStartTimeTv(carInfo.getStartTime());
                    setEndTimeTv(carInfo.getEndTime());
                    setEngineNumberTv(carInfo.getEngineNumber());
                    // isIsdefault true shows the yes text, false the no text.
                    if (carInfo.isIsdefault()) {
                        setIsDefaultTv("是");
                    } else {
                        setIsDefaultTv("否");
                    }
                    setIssueDateTv(carInfo.getIssueDate());
                    setModelTv(carInfo.getModel());
                    setRegDateTv(carInfo.getRegDate());
                    setAddressTv(carInfo.getUsualAddress());
                    setVinTv(carInfo.getVin());
                } else {
                    // Non-salesman case: only the compact card shows, filled with the member name,
                    // the plate and a stamp image chosen by isActive.
                    scrollView.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    setMemberNameTv1(carInfo.getQlMember().getMembername());
                    setCarNoTv(carInfo.getLicensePlate());
                    if (carInfo.isActive()) {
                        //会员
                        memberImg.setImageResource(R.mipmap.member_stamp);
                    } else {
                        //非会员
                        memberImg.setImageResource(R.mipmap.no_member_stamp);
                    }
                }
            }
        }
    }

    public void setStoresNameTv(String storesNameTv) {
        this.storesNameTv.setText(storesNameTv);
    }

    public void setTitleTv(String titleTv) {
        this.titleTv.setText(titleTv);
    }

    public void setVinTv(String vinTv) {
        this.vinTv.setText(vinTv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so the binding can find the views in it.
        setContentView(R.layout.activity_car_no_identify);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // new Handler() attaches to the main looper because onResume runs on the main thread. The
        // 100 ms delay gives the layout pass time to place memberRl, so its getX and getY are no
        // longer the pre-layout value of zero.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Places the stamp 110 dp right of and 55 dp below memberRl's top-left corner,
                // converted to pixels so the offset scales with screen density. This runs again on
                // every resume, but it is computed from memberRl's position each time, so repeated
                // runs land on the same spot.
                memberImg.setX(memberRl.getX() + DensityUtil.dp2px(CarNoIdentifyActivity.this, 110f));
                memberImg.setY(memberRl.getY() + DensityUtil.dp2px(CarNoIdentifyActivity.this, 55f));
            }
        }, 100);
    }
}
