/*
 * Collects free-text feedback and hands it to a FeedBackPresenter built around this activity. The
 * caller may pass a "source" extra. On submit the text is checked first; then a missing or empty
 * source, or "member", calls submitFeedback, and "salesman" calls submitFeedbackAlt. The presenter
 * is created in initView right after binding, so it exists before any click can arrive.
 */
package com.car.club.acvtivity.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;

import app.common.android.util.StatusBarUtil;
import app.feedback.FeedBackPresenter;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.content_et)
    public EditText contentEt;

    public FeedBackPresenter presenter;
    /**
     * Read once in initView and may be null; only null, empty, "member" and "salesman" lead to a
     * submission.
     */
    public String source;

    public final void initView(){
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitle("用户意见反馈");
        source = getIntent().getStringExtra("source");
        presenter=new FeedBackPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initView();
    }

    @OnClick({R.id.back_bt,R.id.submit_bt})
    public void click(View view){
        switch (view.getId()){
            case R.id.back_bt:
                finish();
                break;
            case R.id.submit_bt:
                // isContentEmpty shows its own toast, so an empty submit only warns and sends
                // nothing.
                if(!isContentEmpty()){
                    if(TextUtils.isEmpty(source)){
                        presenter.submitFeedback();
                    }else {
                        // TextUtils.equals accepts null arguments, and the comparison is exact and
                        // case-sensitive.
                        if(TextUtils.equals("member",source)){
                            presenter.submitFeedback();
                        }else if(TextUtils.equals("salesman",source)){
                            presenter.submitFeedbackAlt();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns the text as typed, without trimming, so input of only spaces counts as non-empty.
     */
    public String getContent() {
        return contentEt.getText().toString();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Returns true after showing a short toast when the field is empty, and false otherwise with
     * no side effect.
     */
    public boolean isContentEmpty(){
        if(TextUtils.isEmpty(getContent())){
            showToast("请填写反馈内容",Toast.LENGTH_SHORT);
            return true;
        }else {
            return false;
        }
    }
}
