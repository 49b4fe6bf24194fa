/*
 * Passes order-detail requests straight to the shared ApiRepository singleton. It adds and fetches
 * feedback for an order id, loads one order's detail, and sends a file part for an id through
 * affirmService. Each subscriber is handed on unchanged and receives the result through its
 * callbacks.
 */
package app.order.detail;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

import okhttp3.MultipartBody;

/**
 * 详情api
 */
public class DetailApi {
    /**
     * 提交反馈
     *
     * @param orderedId   预约id
     * @param rating      评分
     * @param evaluateStr 评价内容
     * @param subscriber  回调
     */
    public void postFeedback(int orderedId, int rating, String evaluateStr, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().addFeedback(orderedId, rating, evaluateStr, subscriber);
    }

    public void uploadFile(MultipartBody.Part file, int id, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().affirmService(file, id, subscriber);
    }

    public void loadFeedback(int orderedId, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().getFeedback(orderedId, subscriber);
    }

    public void loadOrderDetail(int orderedId, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().getOneService(orderedId, subscriber);
    }
}
