/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with each method mapped to one
 * relative path and its request built from the parameter annotations when the returned Observable
 * is subscribed. Every call is typed Observable<Response<T>>, so the caller gets the HTTP status
 * and headers together with the converted body T. Paths fall under four prefixes: cauth/ for
 * sign-in, registration, codes and third-party user info; capi/ for member, car, service, message,
 * article and payment calls; api/ for the ql* resources, users, roles and jobs; and auth/ for key
 * login, lock and logout. Paged lists take page and size and return a PageResult.
 */
package app.net.api;

import com.tencent.mm.opensdk.modelpay.PayReq;

import app.model.AreaInfo;
import app.model.Alliance;
import app.model.AppUpdate;
import app.model.Appointment;
import app.model.Article;
import app.model.VehicleCondition;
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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService{
    /**
     * Retrofit writes the boolean as "true" or "false", so requestSmsCode(true, p) requests
     * cauth/smscode?flag=true&phone=p.
     */
    @GET("cauth/smscode")
    Observable<Response<CaptchaResult>> requestSmsCode(@Query("flag") boolean flag, @Query("phone") String phone);

    /**
     * The id argument goes out under the name unionid, and type is sent as true or false.
     */
    @GET("cauth/threelogin")
    Observable<Response<LoginSession>> loginThreeParty(@Query("type") boolean type, @Query("unionid") String id);

    /**
     * The RequestBody is sent unchanged, so the caller sets its media type and content.
     */
    @POST("cauth/clogin")
    Observable<Response<LoginSession>> loginWithCode(@Body RequestBody reqBody);

    @POST("cauth/cplatelogin")
    Observable<Response<LoginSession>> loginWithPlate(@Body RequestBody reqBody);

    /**
     * All four values travel in the query string, and the reply is the same LoginSession type as
     * the other login calls.
     */
    @GET("cauth/threebind")
    Observable<Response<LoginSession>> bindThreeParty(@Query("checkCode") String checkCode, @Query("flag") boolean flag,
                                               @Query("phone") String phone, @Query("unionid") String id);

    @POST("cauth/cregister")
    Observable<Response<MemberCar>> register(@Body RequestBody reqBody);

    /**
     * This logout uses the cauth/ path; logout() further down calls auth/logout.
     */
    @DELETE("cauth/logout")
    Observable<Response<Object>> logoutCar();

    //=========================我的接口=========================
    @GET("capi/membercar/getMemberCarList")
    Observable<Response<List<MemberCar>>> getMemberCars(@Query("memberId") long memberId);

    @PUT("capi/member/updateMemberInfo")
    Observable<Response<Object>> updateMemberInfo(@Body RequestBody reqBody);

    /**
     * The single Part is the whole multipart body, so the caller must build it with its form name,
     * filename and media type.
     */
    @Multipart
    @POST("capi/member/updateAvatar")
    Observable<Response<Object>> uploadAvatar(@Part MultipartBody.Part part);

    @POST("capi/member/joinMemberInfo")
    Observable<Response<String>> joinMember(@Body RequestBody reqBody);

    /**
     * The car id is an int and the config id is a long; the body is left as Object, with no model.
     */
    @GET("capi/pay/alipayCreateOrder")
    Observable<Response<Object>> createAlipayOrder(@Query("membercarid") int memberCarId, @Query("alipayConfigId") long configId);

    /**
     * The body is converted straight into the WeChat SDK's PayReq.
     */
    @GET("capi/pay/wxCreateOrder")
    Observable<Response<PayReq>> createWxOrder(@Query("membercarid") int memberCarId, @Query("weixinConfigId") long configId);

    /**
     * Retrofit repeats the parameter once per list element, so [3, 7] becomes
     * messageIds=3&messageIds=7, and an empty list sends no messageIds at all.
     */
    @GET("capi/messages/readListMessage")
    Observable<Response<String>> markMessagesRead(@Query("messageIds") List<Long> messageIds);

    /**
     * Deletion is keyed by sender name, not by message ids.
     */
    @GET("capi/messages/deleteListMessage")
    Observable<Response<String>> deleteMessages(@Query("sendUsername") String sendUsername);

    @GET("capi/messages/getMemberMessage")
    Observable<Response<List<MessageInfo>>> getMemberMessages();

    /**
     * isTop is sent as true or false next to the long messageId.
     */
    @GET("capi/messages/topMessage")
    Observable<Response<String>> setMessageTop(@Query("isTop") boolean isTop, @Query("messageId") long messageId);

    /**
     * The third argument is named phone, but it is sent as sendUsername.
     */
    @GET("capi/messages/getMemberHistoryMessage")
    Observable<Response<PageResult<MessageInfo>>> getMemberHistoryMessages(@Query("page") int page,
                                                                    @Query("size") int size, @Query("sendUsername") String phone);

    /**
     * recommend is an int flag passed through unchanged.
     */
    @GET("capi/carticle/list")
    Observable<Response<List<Article>>> getRecommendArticles(@Query("recommend") int recommend);

    /**
     * getArticles(0, 10) requests capi/carticle/listPage?page=0&size=10.
     */
    @GET("capi/carticle/listPage")
    Observable<Response<PageResult<Article>>> getArticles(@Query("page") int page, @Query("size") int size);

    /**
     * deptId is sent under the name deptPid, and keyword is sent as name.
     */
    @GET("capi/alliance/getAlliancesQuery")
    Observable<Response<List<Alliance>>> queryAlliances(@Query("deptPid") long deptId, @Query("name") String keyword);

    @GET("capi/alliance/getAlliancesByDeptId")
    Observable<Response<List<Alliance>>> getAlliancesByDept(@Query("deptId") long deptId);

    @GET("capi/alliance/getDistrictCity")
    Observable<Response<List<Alliance>>> getDistrictCities(@Query("cityid") long cityid);

    /**
     * isDrivingToDoor is sent under the name type.
     */
    @GET("capi/service/getReserveDays")
    Observable<Response<List<CarSlot>>> getReserveDays(@Query("allianceId") int allianceId, @Query("type") int isDrivingToDoor);

    @PUT("capi/member/updateMemberPassword")
    Observable<Response<String>> updateMemberPassword(@Query("oldpassword") String oldPwd, @Query("newpassword") String newPwd);


    @POST("capi/membercar/create")
    Observable<Response<Object>> createMemberCar(@Body RequestBody reqBody);

    /**
     * Retrofit skips null query values, so a null name sends only page and size.
     */
    @GET("capi/brand")
    Observable<Response<PageResult<Brand>>> getBrands(@Query("name") String name, @Query("page") int page,
                                               @Query("size") int size);

    /**
     * The plate and its colour form the lookup key; the reply is a single MemberCar.
     */
    @GET("capi/membercar/systemCanVipMemberCar")
    Observable<Response<MemberCar>> checkVipMemberCar(@Query("licensePlate") String plate, @Query("licensePlateColor") String color);

    @POST("capi/membercar/joinDrivingLicense")
    Observable<Response<String>> joinDrivingLicense(@Body RequestBody reqBody);

    /**
     * The OCR request body is built by the caller and forwarded unchanged.
     */
    @POST("capi/ocr/ocrDrivingLicense")
    Observable<Response<LicenseFront>> recognizeDrivingLicense(@Body RequestBody reqBody);

    @GET("capi/service/getOneService")
    Observable<Response<OrderDetail>> getOneService(@Query("serviceId") int serviceId);

    /**
     * The same three parameters as getMyReserves, but sent to a different path.
     */
    @GET("capi/service/getMyService")
    Observable<Response<List<OrderDetail>>> getMyServices(@Query("memberCarId") int memberCarId,
                                                   @Query("memberId") long memberId, @Query("state") int state);

    @GET("capi/service/getMyReserve")
    Observable<Response<List<OrderDetail>>> getMyReserves(@Query("memberCarId") int memberCarId,
                                                   @Query("memberId") long memberId, @Query("state") int state);

    @GET("capi/service/getServiceCount")
    Observable<Response<Object>> getServiceCount(@Query("memberId") long memberId);

    /**
     * The argument named memberId is sent as memberCarId.
     */
    @GET("capi/carOrder")
    Observable<Response<PageResult<OrderSettlement>>> getCarOrders(@Query("page") int page, @Query("size") int size,
                                                            @Query("memberCarId") int memberId, @Query("payState") int payState);

    /**
     * A payment call that sits under api/, not capi/, even though it takes the same parameters as
     * createAlipayOrder.
     */
    @GET("api/qlAlipayConfig/alipayCreateOrderQrcode")
    Observable<Response<Object>> createAlipayQrCode(@Query("membercarid") int memberCarId, @Query("alipayConfigId") long configId);

    @GET("api/qlWeixinConfig/wxCreateOrderQrcode")
    Observable<Response<Object>> getWxQrCode(@Query("membercarid") int memberCarId, @Query("weixinConfigId") long configId);

    @GET("capi/cqrcode/createQrcode")
    Observable<Response<String>> createQrCode(@Query("memberCarId") int memberCarId);

    /**
     * Each element of sort becomes its own sort parameter, and a null array adds none.
     */
    @GET("capi/vehiclecondition")
    Observable<Response<PageResult<VehicleCondition>>> getVehicleConditions(@Query("id") long id,
                                                                  @Query("page") int page, @Query("size") int size,
                                                                  @Query("sort") String[] sort, @Query("type") int type);

    /**
     * The long id goes out as vehicleConditionId, and the reply is a MaintenanceRecord.
     */
    @GET("capi/vehiclecondition/getVehicleConditionInfo")
    Observable<Response<MaintenanceRecord>> getVehicleCondition(@Query("vehicleConditionId") long id);

    /**
     * memberCarId is sent under the name qlMemberCarId.
     */
    @GET("capi/vehiclecondition/getVehicleConditionTypesLastList")
    Observable<Response<List<VehicleConditionInfo>>> getLastVehicleConditionTypes(@Query("qlMemberCarId") long memberCarId);

    @GET("capi/city/getHotCity")
    Observable<Response<List<CityItem>>> getHotCities();

    @GET("capi/city/getCity")
    Observable<Response<List<CityItem>>> getCitiesByName(@Query("cityName") String name);

    /**
     * The reply is a list of AreaInfo, although the lookup takes a single cityId.
     */
    @GET("capi/city/getCityById")
    Observable<Response<List<AreaInfo>>> getCityById(@Query("cityId") long cityId);

    @GET("capi/city/getChildCityByPId")
    Observable<Response<List<CityItem>>> getChildCities(@Query("cityPid") long parentId);

    /**
     * The capi/ ID-card OCR path; recognizeIdCard posts to api/users/ocrIdcard and returns the
     * same IdCardInfo type.
     */
    @POST("capi/ocr/ocrIdcard")
    Observable<Response<IdCardInfo>> recognizeIdCardImage(@Body RequestBody reqBody);

    /**
     * The four device and version values all go in the query string.
     */
    @GET("capi/qlAppVersion/getAppVersion")
    Observable<Response<UpdateInfo>> getAppVersion(@Query("imei") String imei,
                                            @Query("phoneBrand") String phoneBrand, @Query("type") int type,
                                            @Query("versionCode") int versionCode);

    /**
     * A GET whose only inputs are the two query ids.
     */
    @GET("capi/membercar/updateMemberCar")
    Observable<Response<String>> updateMemberCar(@Query("memberCarId") int memberCarId,
                                          @Query("memberId") long memberId);

    @GET("capi/qlAppVersion/getPhoneAppVersionUpdateJson")
    Observable<Response<AppUpdate>> getAppVersionUpdate(@Query("name") String name,
                                                 @Query("version") String version);

    @PUT("capi/membercar/updateMemberCarPassword")
    Observable<Response<String>> updateMemberCarPassword(@Query("licensePlate") String plate,
                                                  @Query("oldpassword") String oldPwd,
                                                  @Query("newpassword") String newPwd);

    @POST("capi/qlAppVersion/addAppFeedback")
    Observable<Response<Object>> addAppFeedback(@Body RequestBody reqBody);

    /**
     * In this method type is a String, while the other type parameters in this interface are ints.
     */
    @GET("capi/service/getServiceTypeDic")
    Observable<Response<List<DictOption>>> searchServiceTypes(@Query("searchName") String name,
                                                       @Query("type") String type);

    @GET("capi/feedback/getFeedBack")
    Observable<Response<FeedbackOption>> getFeedback(@Query("serviceId") int serviceId);

    /**
     * stars and the comment text go in the query string, and Retrofit URL-encodes the text.
     */
    @PUT("capi/feedback/addFeedBack")
    Observable<Response<FeedbackOption>> addFeedback(@Query("serviceId") int serviceId,
                                              @Query("stars") int stars,
                                              @Query("text") String comment);

    @POST("capi/service/allianceRescue")
    Observable<Response<Object>> requestAllianceRescue(@Body RequestBody reqBody);

    /**
     * ownerId is sent under the name type.
     */
    @GET("capi/cadv/list")
    Observable<Response<List<MenuItem>>> getAdvList(@Query("location") int location,
                                             @Query("type") int ownerId);

    @GET("capi/cadv/homeAdv")
    Observable<Response<MenuItem>> getHomeAdv();

    @PUT("capi/service/cancelService")
    Observable<Response<String>> cancelCarService(@Query("serviceId") int serviceId);

    /**
     * The scanned text is passed unchanged as carCard.
     */
    @GET("capi/cqrcode/scanQrcode")
    Observable<Response<MemberCar>> scanQrCode(@Query("carCard") String scanData);

    @GET("api/qlMessage/getUserHistoryMessage")
    Observable<Response<PageResult<MessageInfo>>> getUserHistoryMessages(@Query("page") int page,
                                                                  @Query("size") int size, @Query("sendUsername") String username);

    @GET("api/qlMessage/getMangerMessage")
    Observable<Response<List<MessageInfo>>> getManagerMessages();

    @POST("api/qlMemeberCar/scan")
    Observable<Response<MemberCar>> scanMemberCar(@Body RequestBody reqBody);

    @GET("api/qlService/getServiceTypeDic")
    Observable<Response<List<DictOption>>> getServiceTypes();

    /**
     * Both dates use the name appointmentDate and are appended in parameter order, so the query
     * reads appointmentDate=start&appointmentDate=end; state is an Integer, so null leaves it out.
     */
    @GET("api/qlService/queryReserveService")
    Observable<Response<PageResult<Appointment>>> getReserveServices(@Query("page") int page,
                                                              @Query("size") int size, @Query("appointmentDate") String startDate,
                                                              @Query("appointmentDate") String endDate,
                                                              @Query("state") Integer type,
                                                              @Query("sort") String[] sort);

    /**
     * endDate comes before startDate in the signature, so callers must pass the arguments in that
     * order.
     */
    @GET("api/qlService/queryServiceNum")
    Observable<Response<List<DayCount>>> queryServiceCount(@Query("endDate") String endDate,
                                                    @Query("startDate") String startDate);

    @PUT("api/qlService/apply")
    Observable<Response<Object>> applyService(@Body RequestBody reqBody);

    @GET("api/qlService/queryService")
    Observable<Response<PageResult<Appointment>>> queryServices(@Query("page") int page,
                                                         @Query("size") int size, @Query("state") int state,
                                                         @Query("sort") String[] sort);

    @PUT("api/qlService/cancelService")
    Observable<Response<Object>> cancelQlService(@Query("serviceId") int serviceId);

    @POST("api/qlFollowUp")
    Observable<Response<Object>> addFollowUp(@Body RequestBody reqBody);

    @POST("api/qlAppFeedback")
    Observable<Response<Object>> submitFeedback(@Body RequestBody reqBody);

    @GET("api/qlService/getUserAppDic")
    Observable<Response<List<DictOption>>> getUserAppDict();

    /**
     * search is sent as licensePlate, and serviceType is sent as type.
     */
    @GET("api/qlService")
    Observable<Response<PageResult<Appointment>>> getServices(@Query("page") int page,
                                                       @Query("size") int size, @Query("licensePlate") String search,
                                                       @Query("type") int serviceType, @Query("sort") String[] sort);

    /**
     * The path segment qlMemeberCar is spelled this way in both member-car paths.
     */
    @GET("api/qlMemeberCar/sansearch")
    Observable<Response<PageResult<MemberCar>>> searchMemberCars(@Query("page") int page,
                                                          @Query("size") int size, @Query("licensePlate") String search);

    @GET("api/qlAlliance/getAllianceInfo")
    Observable<Response<Alliance>> getAllianceInfo();

    @GET("api/qlMemeberCar")
    Observable<Response<PageResult<MemberCar>>> getQlMemberCars(@Query("page") int page,
                                                         @Query("size") int size, @Query("sort") String[] sort);

    @GET("api/qlMember")
    Observable<Response<PageResult<MemberInfo2>>> getQlMembers(@Query("page") int page,
                                                        @Query("size") int size, @Query("sort") String[] sort);

    /**
     * The follow-ups for one service, selected by serviceId and paged.
     */
    @GET("api/qlFollowUp")
    Observable<Response<PageResult<FollowRecord>>> getFollowUps(@Query("page") int page,
                                                         @Query("size") int size, @Query("serviceId") int serviceId);

    @DELETE("auth/logout")
    Observable<Response<Object>> logout();

    @GET("auth/getLock")
    Observable<Response<CaptchaResult>> getLock();

    /**
     * The part forms the multipart body, and serviceId stays in the query string.
     */
    @Multipart
    @POST("capi/service/affirmService")
    Observable<Response<String>> affirmService(@Part MultipartBody.Part part, @Query("serviceId") int serviceId);

    @POST("api/users/updatePass")
    Observable<Response<Object>> updatePassword(@Body RequestBody reqBody);

    @Multipart
    @POST("api/users/updateAvatar")
    Observable<Response<Object>> uploadUserAvatar(@Part MultipartBody.Part part);

    @PUT("api/users/center")
    Observable<Response<Object>> updateUserCenter(@Body RequestBody reqBody);

    @POST("api/users")
    Observable<Response<Object>> createUser(@Body RequestBody reqBody);

    @POST("api/users/ocrIdcard")
    Observable<Response<IdCardInfo>> recognizeIdCard(@Body RequestBody reqBody);

    @GET("api/users")
    Observable<Response<PageResult<UserInfo>>> getUsers(@Query("page") int page,
                                                 @Query("size") int size);

    @GET("api/roles")
    Observable<Response<PageResult<SelectItem>>> getRoles(@Query("page") int page,
                                                   @Query("size") int size);

    @GET("api/job")
    Observable<Response<PageResult<SelectItem>>> getJobs(@Query("page") int page,
                                                  @Query("size") int size);

    /**
     * The same repeated messageIds encoding as markMessagesRead, but under api/qlMessage.
     */
    @GET("api/qlMessage/readListMessage")
    Observable<Response<String>> markQlMessagesRead(@Query("messageIds") List<Long> messageIds);

    @GET("cauth/aliAuthV2Info")
    Observable<Response<String>> getAliAuthInfo();

    @GET("cauth/aliUserInfo")
    Observable<Response<UserIdentity>> getAliUserInfo(@Query("code") String code);

    @GET("cauth/wxUserInfo")
    Observable<Response<UserIdentity>> getWxUserInfo(@Query("code") String code);

    /**
     * A body typed ResponseBody skips conversion, so the caller parses the raw reply itself.
     */
    @GET("cauth/sendsmscheckcode")
    Observable<Response<ResponseBody>> sendSmsCode(@Query("ck") String captcha,
                                  @Query("phone") String phone,
                                  @Query("uuid") String uuid);

    @GET("cauth/code")
    Observable<Response<CaptchaResult>> getCode();

    /**
     * The three fields are form-encoded into the body in declared order:
     * checkCode=c&newPassword=n&phone=p.
     */
    @FormUrlEncoded
    @POST("cauth/passwordReset")
    Observable<Response<ResponseBody>> resetPassword(@Field("checkCode") String captcha,
                                    @Field("newPassword") String newPwd,
                                    @Field("phone") String phone);

    /**
     * Returns LoginResult, a different type from the LoginSession that the cauth/ logins return.
     */
    @POST("auth/loginKey")
    Observable<Response<LoginResult>> loginWithKey(@Body RequestBody reqBody);

    /**
     * No parameters are passed, so no member id appears in this request.
     */
    @GET("capi/member/getMemberInfo")
    Observable<Response<UserProfile>> getMemberInfo();
}
