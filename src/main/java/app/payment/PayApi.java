/*
 * Wraps the ApiRepository payment endpoints for WeChat and Alipay orders and QR codes. Each
 * endpoint is keyed by a business type and an id. The class also builds the local list of payment
 * channels that is offered to the user.
 */
package app.payment;

import com.car.club.R;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;
import app.model.PayChannel;

import java.util.ArrayList;
import java.util.List;

public class PayApi {

    public void createAlipayOrder(int businessType, long id, HttpResultSubscriber resultSubscriber) {
        ApiRepository.getInstance().createAlipayOrder(businessType, id, resultSubscriber);
    }

    //生成支付宝支付二维码
    public void createAlipayQrcode(int businessType, long id, HttpResultSubscriber resultSubscriber) {
        ApiRepository.getInstance().createAlipayQrCode(businessType, id, resultSubscriber);
    }


    /**
     * Builds a fresh list on each call, with WeChat first and Alipay second, each carrying its
     * logo resource and display name. No network call is made.
     */
    public List<PayChannel> getPayChannels(){
        List<PayChannel> list=new ArrayList<>();
        PayChannel channel=new PayChannel();
        channel.setImg(R.mipmap.wxlogo);
        channel.setName("微信支付");
        list.add(channel);

        PayChannel channel1=new PayChannel();
        channel1.setImg(R.mipmap.alilogo);
        channel1.setName("支付宝支付");
        list.add(channel1);

        return list;
    }

    public void createWxOrder(int businessType, long id, HttpResultSubscriber resultSubscriber) {
        ApiRepository.getInstance().createWxOrder(businessType, id, resultSubscriber);
    }

    //生成微信支付二维码
    public void createWxQrcode(int businessType, long id, HttpResultSubscriber resultSubscriber) {
        ApiRepository.getInstance().getWxQrCode(businessType, id, resultSubscriber);
    }
}
