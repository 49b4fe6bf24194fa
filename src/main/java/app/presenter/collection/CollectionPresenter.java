/*
 * Drives the supplementary member-data screen. It sends an ID card photo to a recognition request,
 * fills the form from the result, and later submits the form as JSON to join the member. Both
 * requests show a progress indicator first and dismiss it in both outcomes, touching the screen
 * only while view is non-null. The recognized card is also kept in identity.
 */
package app.presenter.collection;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.collection.CollectionActivity;
import com.google.gson.Gson;

import app.model.IdCardInfo;
import app.model2.ImageUpload;
import app.model2.MemberInfo;
import h.e.a.rx.HttpResultSubscriber;

/**
 * 补录资料
 */
public class CollectionPresenter {
    public CollectionActivity view;
    public CollectionService service;
    public Gson gson;

    /**
     * Holds the card data from the last successful recognition; it stays null until one succeeds
     * and is replaced by each later success.
     */
    public IdCardInfo identity;

    public CollectionPresenter(CollectionActivity view) {
        this.view = view;
        this.service = new CollectionService();
        this.gson = new Gson();
    }

    public void submitInfo() {
        // The request is built from what the form shows now, so edits made after recognition are
        // what gets sent; the member id comes from the current user, not from the card.
        MemberInfo collectionInfo = new MemberInfo();
        collectionInfo.setMembername(view.getName());
        collectionInfo.setAge(view.getAgeText());
        collectionInfo.setSex(view.getGender());
        collectionInfo.setIdcard(view.getIdCard());
        collectionInfo.setId(view.getCurrentUser().getMemberId());

        String params = gson.toJson(collectionInfo);

        view.showProgress("正在提交中...");
        service.collect(params, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.dismissProgress();
                    // The confirm dialog closes the screen only when its button is pressed, so the
                    // screen stays open until the user acknowledges the result.
                    view.showDialog("补录成功",  "确定", 0, "", View.GONE, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.dismissDialog();
                            view.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable e, int code) {
                if(view != null) {
                    view.dismissProgress();
                    view.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    public void recognizeIdCard(final String content,final Bitmap bitmap) {
        view.showProgress("正在识别身份证...");
        // Only the content string is serialized and sent; the bitmap is not uploaded and is shown
        // on screen only after recognition succeeds.
        final ImageUpload cardImg = new ImageUpload(content, true);
        service.cancelCollect(gson.toJson(cardImg), new HttpResultSubscriber<IdCardInfo>() {
            @Override
            public void onSuccess(IdCardInfo data) {
                // Stored before the view check, so the card data is kept even when view is null.
                identity = data;
                if (view != null) {
                    view.dismissProgress();
                    view.setPhoto(bitmap);
                    view.setName(data.getName());
                    view.setAge("" + data.getAge());
                    view.setGender(data.getSex());
                    // Any sex value other than 男, including null, selects female.
                    if ("男".equals(data.getSex())) {
                        view.selectMale();
                    } else {
                        view.selectFemale();
                    }
                    view.setIdCard(data.getIdNum());
                }
            }

            @Override
            public void onFailure(Throwable e, int code) {
                if (view != null) {
                    view.dismissProgress();
                    view.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
