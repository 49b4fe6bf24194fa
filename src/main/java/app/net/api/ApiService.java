package app.net.api;

import com.tencent.mm.opensdk.modelpay.PayReq;

import app.model.AreaInfo;
import app.model.Alliance;
import app.model.AppUpdate;
import app.model.Appointment;
import app.model.Article;
import app.model.FenviRia;
import app.model.Brand;
import app.model.CarSlot;
import app.model.CaptchaResult;
import app.model.CityItem;
import app.model.DayCount;
import app.model.DictOption;
import app.model.FeedbackOption;
import app.model.FollowRecord;
import app.model.IdCardInfo;
import app.model.LicenseFront;
import app.model.LoginResult;
import app.model.LoginSession;
import app.model.MaintenanceRecord;
import app.model.MemberCar;
import app.model.MemberInfo2;
import app.model.MenuItem;
import app.model.MessageInfo;
import app.model.OrderDetail;
import app.model.OrderSettlement;
import app.model.PageResult;
import app.model.SelectItem;
import app.model.UpdateInfo;
import app.model.UserIdentity;
import app.model.UserInfo;
import app.model.UserProfile;
import app.model.VehicleConditionInfo;

import i.a.l_2;

import java.util.List;

import l.b0;
import l.d0;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService{
    @GET("cauth/smscode")
    l_2<Response<CaptchaResult>> requestSmsCode(@Query("flag") boolean flag, @Query("phone") String phone);

    @GET("cauth/threelogin")
    l_2<Response<LoginSession>> loginThreeParty(@Query("type") boolean type, @Query("unionid") String id);

    @POST("cauth/clogin")
    l_2<Response<LoginSession>> loginWithCode(@Body b0 reqBody);

    @POST("cauth/cplatelogin")
    l_2<Response<LoginSession>> loginWithPlate(@Body b0 reqBody);

    @GET("cauth/threebind")
    l_2<Response<LoginSession>> bindThreeParty(@Query("checkCode") String checkCode, @Query("flag") boolean flag,
                                               @Query("phone") String phone, @Query("unionid") String id);

    @POST("cauth/cregister")
    l_2<Response<MemberCar>> register(@Body b0 reqBody);

    @DELETE("cauth/logout")
    l_2<Response<Object>> logoutCar();

    //=========================我的接口=========================
    @GET("capi/membercar/getMemberCarList")
    l_2<Response<List<MemberCar>>> getMemberCars(@Query("memberId") long memberId);

    @PUT("capi/member/updateMemberInfo")
    l_2<Response<Object>> updateMemberInfo(@Body b0 reqBody);

    @Multipart
    @POST("capi/member/updateAvatar")
    l_2<Response<Object>> uploadAvatar(@Part l.w.b_2 part);

    @POST("capi/member/joinMemberInfo")
    l_2<Response<String>> joinMember(@Body b0 reqBody);

    @GET("capi/pay/alipayCreateOrder")
    l_2<Response<Object>> createAlipayOrder(@Query("membercarid") int memberCarId, @Query("alipayConfigId") long configId);

    @GET("capi/pay/wxCreateOrder")
    l_2<Response<PayReq>> createWxOrder(@Query("membercarid") int memberCarId, @Query("weixinConfigId") long configId);

    @GET("capi/messages/readListMessage")
    l_2<Response<String>> markMessagesRead(@Query("messageIds") List<Long> messageIds);

    @GET("capi/messages/deleteListMessage")
    l_2<Response<String>> deleteMessages(@Query("sendUsername") String sendUsername);

    @GET("capi/messages/getMemberMessage")
    l_2<Response<List<MessageInfo>>> getMemberMessages();

    @GET("capi/messages/topMessage")
    l_2<Response<String>> setMessageTop(@Query("isTop") boolean isTop, @Query("messageId") long messageId);

    @GET("capi/messages/getMemberHistoryMessage")
    l_2<Response<PageResult<MessageInfo>>> getMemberHistoryMessages(@Query("page") int page,
                                                                    @Query("size") int size, @Query("sendUsername") String phone);

    @GET("capi/carticle/list")
    l_2<Response<List<Article>>> getRecommendArticles(@Query("recommend") int recommend);

    @GET("capi/carticle/listPage")
    l_2<Response<PageResult<Article>>> getArticles(@Query("page") int page, @Query("size") int size);

    @GET("capi/alliance/getAlliancesQuery")
    l_2<Response<List<Alliance>>> queryAlliances(@Query("deptPid") long deptId, @Query("name") String keyword);

    @GET("capi/alliance/getAlliancesByDeptId")
    l_2<Response<List<Alliance>>> getAlliancesByDept(@Query("deptId") long deptId);

    @GET("capi/alliance/getDistrictCity")
    l_2<Response<List<Alliance>>> getDistrictCities(@Query("cityid") long cityid);

    @GET("capi/service/getReserveDays")
    l_2<Response<List<CarSlot>>> getReserveDays(@Query("allianceId") int allianceId, @Query("type") int isDrivingToDoor);

    @PUT("capi/member/updateMemberPassword")
    l_2<Response<String>> updateMemberPassword(@Query("oldpassword") String oldPwd, @Query("newpassword") String newPwd);


    @POST("capi/membercar/create")
    l_2<Response<Object>> createMemberCar(@Body b0 reqBody);

    @GET("capi/brand")
    l_2<Response<PageResult<Brand>>> getBrands(@Query("name") String name, @Query("page") int page,
                                               @Query("size") int size);

    @GET("capi/membercar/systemCanVipMemberCar")
    l_2<Response<MemberCar>> checkVipMemberCar(@Query("licensePlate") String plate, @Query("licensePlateColor") String color);

    @POST("capi/membercar/joinDrivingLicense")
    l_2<Response<String>> joinDrivingLicense(@Body b0 reqBody);

    @POST("capi/ocr/ocrDrivingLicense")
    l_2<Response<LicenseFront>> recognizeDrivingLicense(@Body b0 reqBody);

    @GET("capi/service/getOneService")
    l_2<Response<OrderDetail>> getOneService(@Query("serviceId") int serviceId);

    @GET("capi/service/getMyService")
    l_2<Response<List<OrderDetail>>> getMyServices(@Query("memberCarId") int memberCarId,
                                                   @Query("memberId") long memberId, @Query("state") int state);

    @GET("capi/service/getMyReserve")
    l_2<Response<List<OrderDetail>>> getMyReserves(@Query("memberCarId") int memberCarId,
                                                   @Query("memberId") long memberId, @Query("state") int state);

    @GET("capi/service/getServiceCount")
    l_2<Response<Object>> getServiceCount(@Query("memberId") long memberId);

    @GET("capi/carOrder")
    l_2<Response<PageResult<OrderSettlement>>> getCarOrders(@Query("page") int page, @Query("size") int size,
                                                            @Query("memberCarId") int memberId, @Query("payState") int payState);

    @GET("api/qlAlipayConfig/alipayCreateOrderQrcode")
    l_2<Response<Object>> createAlipayQrCode(@Query("membercarid") int memberCarId, @Query("alipayConfigId") long configId);

    @GET("api/qlWeixinConfig/wxCreateOrderQrcode")
    l_2<Response<Object>> getWxQrCode(@Query("membercarid") int memberCarId, @Query("weixinConfigId") long configId);

    @GET("capi/cqrcode/createQrcode")
    l_2<Response<String>> createQrCode(@Query("memberCarId") int memberCarId);

    @GET("capi/vehiclecondition")
    l_2<Response<PageResult<FenviRia>>> getVehicleConditions(@Query("id") long id,
                                                                  @Query("page") int page, @Query("size") int size,
                                                                  @Query("sort") String[] sort, @Query("type") int type);

    @GET("capi/vehiclecondition/getVehicleConditionInfo")
    l_2<Response<MaintenanceRecord>> getVehicleCondition(@Query("vehicleConditionId") long id);

    @GET("capi/vehiclecondition/getVehicleConditionTypesLastList")
    l_2<Response<List<VehicleConditionInfo>>> getLastVehicleConditionTypes(@Query("qlMemberCarId") long memberCarId);

    @GET("capi/city/getHotCity")
    l_2<Response<List<CityItem>>> getHotCities();

    @GET("capi/city/getCity")
    l_2<Response<List<CityItem>>> getCitiesByName(@Query("cityName") String name);

    @GET("capi/city/getCityById")
    l_2<Response<List<AreaInfo>>> getCityById(@Query("cityId") long cityId);

    @GET("capi/city/getChildCityByPId")
    l_2<Response<List<CityItem>>> getChildCities(@Query("cityPid") long parentId);

    @POST("capi/ocr/ocrIdcard")
    l_2<Response<IdCardInfo>> recognizeIdCardImage(@Body b0 reqBody);

    @GET("capi/qlAppVersion/getAppVersion")
    l_2<Response<UpdateInfo>> getAppVersion(@Query("imei") String imei,
                                            @Query("phoneBrand") String phoneBrand, @Query("type") int type,
                                            @Query("versionCode") int versionCode);

    @GET("capi/membercar/updateMemberCar")
    l_2<Response<String>> updateMemberCar(@Query("memberCarId") int memberCarId,
                                          @Query("memberId") long memberId);

    @GET("capi/qlAppVersion/getPhoneAppVersionUpdateJson")
    l_2<Response<AppUpdate>> getAppVersionUpdate(@Query("name") String name,
                                                 @Query("version") String version);

    @PUT("capi/membercar/updateMemberCarPassword")
    l_2<Response<String>> updateMemberCarPassword(@Query("licensePlate") String plate,
                                                  @Query("oldpassword") String oldPwd,
                                                  @Query("newpassword") String newPwd);

    @POST("capi/qlAppVersion/addAppFeedback")
    l_2<Response<Object>> addAppFeedback(@Body b0 reqBody);

    @GET("capi/service/getServiceTypeDic")
    l_2<Response<List<DictOption>>> searchServiceTypes(@Query("searchName") String name,
                                                       @Query("type") String type);

    @GET("capi/feedback/getFeedBack")
    l_2<Response<FeedbackOption>> getFeedback(@Query("serviceId") int serviceId);

    @PUT("capi/feedback/addFeedBack")
    l_2<Response<FeedbackOption>> addFeedback(@Query("serviceId") int serviceId,
                                              @Query("stars") int stars,
                                              @Query("text") String comment);

    @POST("capi/service/allianceRescue")
    l_2<Response<Object>> requestAllianceRescue(@Body b0 reqBody);

    @GET("capi/cadv/list")
    l_2<Response<List<MenuItem>>> getAdvList(@Query("location") int location,
                                             @Query("type") int ownerId);

    @GET("capi/cadv/homeAdv")
    l_2<Response<MenuItem>> getHomeAdv();

    @PUT("capi/service/cancelService")
    l_2<Response<String>> cancelCarService(@Query("serviceId") int serviceId);

    @GET("capi/cqrcode/scanQrcode")
    l_2<Response<MemberCar>> scanQrCode(@Query("carCard") String scanData);

    @GET("api/qlMessage/getUserHistoryMessage")
    l_2<Response<PageResult<MessageInfo>>> getUserHistoryMessages(@Query("page") int page,
                                                                  @Query("size") int size, @Query("sendUsername") String username);

    @GET("api/qlMessage/getMangerMessage")
    l_2<Response<List<MessageInfo>>> getManagerMessages();

    @POST("api/qlMemeberCar/scan")
    l_2<Response<MemberCar>> scanMemberCar(@Body b0 reqBody);

    @GET("api/qlService/getServiceTypeDic")
    l_2<Response<List<DictOption>>> getServiceTypes();

    @GET("api/qlService/queryReserveService")
    l_2<Response<PageResult<Appointment>>> getReserveServices(@Query("page") int page,
                                                              @Query("size") int size, @Query("appointmentDate") String startDate,
                                                              @Query("appointmentDate") String endDate,
                                                              @Query("state") Integer type,
                                                              @Query("sort") String[] sort);

    @GET("api/qlService/queryServiceNum")
    l_2<Response<List<DayCount>>> queryServiceCount(@Query("endDate") String endDate,
                                                    @Query("startDate") String startDate);

    @PUT("api/qlService/apply")
    l_2<Response<Object>> applyService(@Body b0 reqBody);

    @GET("api/qlService/queryService")
    l_2<Response<PageResult<Appointment>>> queryServices(@Query("page") int page,
                                                         @Query("size") int size, @Query("state") int state,
                                                         @Query("sort") String[] sort);

    @PUT("api/qlService/cancelService")
    l_2<Response<Object>> cancelQlService(@Query("serviceId") int serviceId);

    @POST("api/qlFollowUp")
    l_2<Response<Object>> addFollowUp(@Body b0 reqBody);

    @POST("api/qlAppFeedback")
    l_2<Response<Object>> submitFeedback(@Body b0 reqBody);

    @GET("api/qlService/getUserAppDic")
    l_2<Response<List<DictOption>>> getUserAppDict();

    @GET("api/qlService")
    l_2<Response<PageResult<Appointment>>> getServices(@Query("page") int page,
                                                       @Query("size") int size, @Query("licensePlate") String search,
                                                       @Query("type") int serviceType, @Query("sort") String[] sort);

    @GET("api/qlMemeberCar/sansearch")
    l_2<Response<PageResult<MemberCar>>> searchMemberCars(@Query("page") int page,
                                                          @Query("size") int size, @Query("licensePlate") String search);

    @GET("api/qlAlliance/getAllianceInfo")
    l_2<Response<Alliance>> getAllianceInfo();

    @GET("api/qlMemeberCar")
    l_2<Response<PageResult<MemberCar>>> getQlMemberCars(@Query("page") int page,
                                                         @Query("size") int size, @Query("sort") String[] sort);

    @GET("api/qlMember")
    l_2<Response<PageResult<MemberInfo2>>> getQlMembers(@Query("page") int page,
                                                        @Query("size") int size, @Query("sort") String[] sort);

    @GET("api/qlFollowUp")
    l_2<Response<PageResult<FollowRecord>>> getFollowUps(@Query("page") int page,
                                                         @Query("size") int size, @Query("serviceId") int serviceId);

    @DELETE("auth/logout")
    l_2<Response<Object>> logout();

    @GET("auth/getLock")
    l_2<Response<CaptchaResult>> getLock();

    @Multipart
    @POST("capi/service/affirmService")
    l_2<Response<String>> affirmService(@Part l.w.b_2 part, @Query("serviceId") int serviceId);

    @POST("api/users/updatePass")
    l_2<Response<Object>> updatePassword(@Body b0 reqBody);

    @Multipart
    @POST("api/users/updateAvatar")
    l_2<Response<Object>> uploadUserAvatar(@Part l.w.b_2 part);

    @PUT("api/users/center")
    l_2<Response<Object>> updateUserCenter(@Body b0 reqBody);

    @POST("api/users")
    l_2<Response<Object>> createUser(@Body b0 reqBody);

    @POST("api/users/ocrIdcard")
    l_2<Response<IdCardInfo>> recognizeIdCard(@Body b0 reqBody);

    @GET("api/users")
    l_2<Response<PageResult<UserInfo>>> getUsers(@Query("page") int page,
                                                 @Query("size") int size);

    @GET("api/roles")
    l_2<Response<PageResult<SelectItem>>> getRoles(@Query("page") int page,
                                                   @Query("size") int size);

    @GET("api/job")
    l_2<Response<PageResult<SelectItem>>> getJobs(@Query("page") int page,
                                                  @Query("size") int size);

    @GET("api/qlMessage/readListMessage")
    l_2<Response<String>> markMessagesRead1(@Query("messageIds") List<Long> messageIds);

    @GET("cauth/aliAuthV2Info")
    l_2<Response<String>> getAliAuthInfo();

    @GET("cauth/aliUserInfo")
    l_2<Response<UserIdentity>> getAliUserInfo(@Query("code") String code);

    @GET("cauth/wxUserInfo")
    l_2<Response<UserIdentity>> getWxUserInfo(@Query("code") String code);

    @GET("cauth/sendsmscheckcode")
    l_2<Response<d0>> sendSmsCode(@Query("ck") String captcha,
                                  @Query("phone") String phone,
                                  @Query("uuid") String uuid);

    @GET("cauth/code")
    l_2<Response<CaptchaResult>> getCode();

    @GET("cauth/passwordReset")
    l_2<Response<d0>> resetPassword(@Query("checkCode") String captcha,
                                    @Query("newPassword") String newPwd,
                                    @Query("phone") String phone);

    @POST("auth/loginKey")
    l_2<Response<LoginResult>> loginWithKey(@Body b0 reqBody);

    @GET("capi/member/getMemberInfo")
    l_2<Response<UserProfile>> getMemberInfo();
}
