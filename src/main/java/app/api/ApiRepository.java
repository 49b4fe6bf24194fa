/*
 * Turns each backend call into one void method. The method gets the ApiService from ApiClient,
 * calls the ApiService method of the same name with its arguments in the same order, and
 * subscribes the given HttpResultSubscriber. Each chain does its subscription, and so the request,
 * on the RxJava io scheduler and delivers results on the Android main thread. Methods that take a
 * String named json first wrap it in an OkHttp RequestBody with a JSON media type; multipart
 * parts, lists and arrays are passed on as given. The only shared state is the lazily created
 * singleton, so the request methods can be called in any order.
 */
package app.api;

import app.net.api.ApiClient;
import app.net.api.ApiService;
import h.e.a.rx.HttpResultSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Keeps no per-request state. Each request method rebuilds its chain from ApiClient on every call,
 * so two calls in a row start two independent subscriptions on io threads, and their results may
 * reach their subscribers in either order.
 */
public class ApiRepository {
    /**
     * Starts out null, which is what makes getInstance create the object; after that, getInstance
     * reads it without taking the lock.
     */
    public static ApiRepository instance;

    /**
     * Uses a check, lock, check pattern. The outer test skips the lock once the instance exists.
     * The inner test runs while the class lock is held, so a thread that waited on the lock does
     * not build a second object. Example: threads A and B both see null, A locks and creates, then
     * B locks, sees the object and returns A's instance.
     */
    public static ApiRepository getInstance() {
        if (instance == null) {
            synchronized (ApiRepository.class) {
                // Re-reads the field under the lock, because another thread may have created the
                // instance between the outer check and this point.
                if (instance == null) {
                    instance = new ApiRepository();
                }
            }
        }
        return instance;
    }

    /**
     * observeOn comes before subscribeOn, yet the request still runs on io. subscribeOn sets where
     * subscription happens wherever it sits in the chain, while observeOn only moves the emissions
     * downstream of it, here to the main thread. The method returns void, so the result and any
     * error arrive only through the subscriber's callbacks.
     */
    public void getChildCities(long parentId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getChildCities(parentId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * serviceId is an int here, as in getFeedback, getOneService and cancelCarService, while the
     * city lookups take long ids. No range check is made, so a zero or negative id is still sent.
     */
    public void cancelQlService(int serviceId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).cancelQlService(serviceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * name is forwarded exactly as given, with no trimming or length check, so an empty string
     * still produces a request.
     */
    public void getCitiesByName(String name, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getCitiesByName(name).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * page, size and search are passed through in that order, unchanged and unchecked. Paging base
     * and ranges are whatever searchMemberCars expects.
     */
    public void searchMemberCars(int page, int size, String search, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).searchMemberCars(page, size, search).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getCityById(long cityId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getCityById(cityId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * The json text is not parsed or validated here. It becomes the raw request body under the
     * media type application/json with a utf-8 charset, so malformed JSON is not caught by this
     * method.
     */
    public void scanMemberCar(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).scanMemberCar(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Takes only the subscriber. Nothing is cached between calls, so two calls give two separate
     * requests and two results.
     */
    public void getCode(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getCode().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Unlike scanMemberCar, the scanned text goes as a plain String argument rather than a JSON
     * body, so its encoding on the wire is set by the ApiService declaration.
     */
    public void scanQrCode(String scanData, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).scanQrCode(scanData).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getDistrictCities(long cityid, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getDistrictCities(cityid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Three String parameters in a row: captcha, phone, uuid. The compiler cannot catch a call
     * that swaps them, so call sites must keep this order, which is also the order passed on.
     */
    public void sendSmsCode(String captcha, String phone, String uuid, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).sendSmsCode(captcha, phone, uuid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getFeedback(int serviceId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getFeedback(serviceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * plate and color are both strings, forwarded in that order with no normalising of case or
     * spacing.
     */
    public void checkVipMemberCar(String plate, String color, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).checkVipMemberCar(plate, color).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getHotCities(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getHotCities().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * type is a boolean passed through unchanged. This method gives true and false no meaning of
     * its own.
     */
    public void loginThreeParty(boolean type, String id, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).loginThreeParty(type, id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Four arguments are forwarded in the same order. checkCode and phone are both strings, so a
     * swapped call site compiles but sends the wrong values.
     */
    public void bindThreeParty(String checkCode, boolean flag, String phone, String id, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).bindThreeParty(checkCode, flag, phone, id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Example: getJobs(0, 20, s) sends page 0 and size 20 as they are. Nothing here converts
     * between zero-based and one-based pages or caps the size.
     */
    public void getJobs(int page, int size, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getJobs(page, size).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Takes the boolean before the id. The same method sets or clears the flag depending on isTop.
     */
    public void setMessageTop(boolean isTop, long messageId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).setMessageTop(isTop, messageId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getLock(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getLock().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * The part is sent exactly as the caller built it, with whatever form name, file name and
     * media type it carries. This method adds no headers or fields.
     */
    public void uploadAvatar(MultipartBody.Part part, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).uploadAvatar(part).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getManagerMessages(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getManagerMessages().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * The id widths differ: memberCarId is an int and memberId a long, the same pairing used by
     * getMyReserves and getMyServices. A long car id therefore needs a narrowing cast at the call
     * site.
     */
    public void updateMemberCar(int memberCarId, long memberId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).updateMemberCar(memberCarId, memberId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getMemberCars(long memberId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getMemberCars(memberId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Same positional rule as sendSmsCode: three same-typed strings, forwarded in order to
     * updateMemberCarPassword.
     */
    public void updateMemberCarPassword(String plate, String oldPwd, String newPwd, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).updateMemberCarPassword(plate, oldPwd, newPwd).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * The paging pair comes first and the filter last. The phone string is not formatted or
     * checked before it is sent.
     */
    public void getMemberHistoryMessages(int page, int size, String phone, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getMemberHistoryMessages(page, size, phone).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Same JSON wrapping as scanMemberCar; only the target service method differs.
     */
    public void updateMemberInfo(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).updateMemberInfo(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getMemberInfo(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getMemberInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * oldPwd and newPwd go to updateMemberPassword unchanged. Their meaning is set by that
     * method's parameter order, not by these names.
     */
    public void updateMemberPassword(String oldPwd, String newPwd, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).updateMemberPassword(oldPwd, newPwd).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getMemberMessages(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getMemberMessages().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Unlike updateMemberPassword, which takes two separate strings, this variant sends the whole
     * request as one JSON body that the caller has built.
     */
    public void updatePassword(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).updatePassword(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * memberCarId, memberId and state are forwarded as given, with no clamping. A zero or negative
     * state reaches the server as is.
     */
    public void getMyReserves(int memberCarId, long memberId, int state, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getMyReserves(memberCarId, memberId, state).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getUsers(int page, int size, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getUsers(page, size).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Has the same argument shape as getMyReserves (int, long, int) but goes to getMyServices, so
     * mixing the two methods up still compiles.
     */
    public void getMyServices(int memberCarId, long memberId, int state, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getMyServices(memberCarId, memberId, state).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * sort is forwarded as the same array reference. A null or empty array is not replaced with a
     * default sort here, and page, size and type are not checked.
     */
    public void getVehicleConditions(long id, int page, int size, String[] sort, int type, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getVehicleConditions(id, page, size, sort, type).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getOneService(int serviceId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getOneService(serviceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Shares the (int memberCarId, long configId) shape with getWxQrCode, createAlipayOrder and
     * createAlipayQrCode. The four methods differ only in which ApiService method they reach.
     */
    public void createWxOrder(int memberCarId, long configId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).createWxOrder(memberCarId, configId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * name and version are both strings, forwarded in that order. Compare getAppVersion, which
     * takes four arguments including an int versionCode.
     */
    public void getAppVersionUpdate(String name, String version, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAppVersionUpdate(name, version).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getWxQrCode(int memberCarId, long configId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getWxQrCode(memberCarId, configId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * serviceId comes after the paging pair here, while in addFeedback it comes first. Because all
     * three are ints, a swapped call still compiles.
     */
    public void getFollowUps(int page, int size, int serviceId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getFollowUps(page, size, serviceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getWxUserInfo(String code, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getWxUserInfo(code).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * isDrivingToDoor is an int, not a boolean. Whatever numbers the caller uses are sent
     * unchanged, and nothing here maps true or false to them.
     */
    public void getReserveDays(int allianceId, int isDrivingToDoor, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getReserveDays(allianceId, isDrivingToDoor).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getRoles(int page, int size, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getRoles(page, size).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getServiceCount(long memberId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getServiceCount(memberId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Here type is a String, whereas getServices takes serviceType as an int. The two are not
     * converted into each other anywhere in this class.
     */
    public void searchServiceTypes(String name, String type, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).searchServiceTypes(name, type).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Takes a boolean and a phone, unlike sendSmsCode, which takes three strings. The two methods
     * reach different ApiService methods.
     */
    public void requestSmsCode(boolean flag, String phone, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).requestSmsCode(flag, phone).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getServiceTypes(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getServiceTypes().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Sends a caller-built JSON body. submitFeedback has the same shape, while addFeedback sends
     * separate typed fields instead.
     */
    public void addAppFeedback(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).addAppFeedback(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getUserAppDict(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getUserAppDict().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * stars is not clamped, so a value such as 0 or 6 is sent unchanged. The comment is also
     * forwarded as given, whether empty or null.
     */
    public void addFeedback(int serviceId, int stars, String comment, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).addFeedback(serviceId, stars, comment).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getUserHistoryMessages(int page, int size, String username, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getUserHistoryMessages(page, size, username).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void createUser(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).createUser(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Fetches one record by a long id. The plural getVehicleConditions adds paging, sort and type.
     */
    public void getVehicleCondition(long id, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getVehicleCondition(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * The multipart part and serviceId go together to affirmService as one request.
     */
    public void affirmService(MultipartBody.Part part, int serviceId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).affirmService(part, serviceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * In this method memberCarId is a long, while the other methods that take memberCarId declare
     * it as an int.
     */
    public void getLastVehicleConditionTypes(long memberCarId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getLastVehicleConditionTypes(memberCarId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getAliAuthInfo(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAliAuthInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Takes no arguments. getAdvList instead filters by int location and ownerId.
     */
    public void getHomeAdv(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getHomeAdv().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getAliUserInfo(String code, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAliUserInfo(code).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void joinDrivingLicense(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).joinDrivingLicense(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Same argument shape as createWxOrder; the only difference is the ApiService method called.
     */
    public void createAlipayOrder(int memberCarId, long configId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).createAlipayOrder(memberCarId, configId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void joinMember(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).joinMember(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void createAlipayQrCode(int memberCarId, long configId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).createAlipayQrCode(memberCarId, configId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Paged by page and size only. getRecommendArticles takes a single int recommend and no
     * paging.
     */
    public void getArticles(int page, int size, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getArticles(page, size).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void requestAllianceRescue(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).requestAllianceRescue(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Credentials travel inside the caller's JSON body. This method neither reads them nor stores
     * them.
     */
    public void loginWithKey(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).loginWithKey(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void applyService(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).applyService(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Only sends the request. This class clears no local state, so any local cleanup after logout
     * is left to the caller or subscriber.
     */
    public void logout(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).logout().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * name comes before page and size here, while most other paged methods put the paging pair
     * first.
     */
    public void getBrands(String name, int page, int size, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getBrands(name, page, size).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void loginWithCode(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).loginWithCode(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void logoutCar(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).logoutCar().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void createMemberCar(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).createMemberCar(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * The list reference is handed on as given. An empty list is not short-circuited, so it still
     * produces a request.
     */
    public void markMessagesRead(List<Long> messageIds, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).markMessagesRead(messageIds).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Takes the same JSON wrapping as recognizeIdCard but calls the separate recognizeIdCardImage
     * service method.
     */
    public void recognizeIdCardImage(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).recognizeIdCardImage(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void cancelCarService(int serviceId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).cancelCarService(serviceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Three strings again, but the order differs from sendSmsCode: here phone is third, while in
     * sendSmsCode it is second. Match each call site to its own method.
     */
    public void resetPassword(String captcha, String newPwd, String phone, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).resetPassword(captcha, newPwd, phone).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void loginWithPlate(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).loginWithPlate(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void submitFeedback(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).submitFeedback(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Four ints in a row; any reordering compiles silently. The order page, size, memberId,
     * payState must match getCarOrders.
     */
    public void getCarOrders(int page, int size, int memberId, int payState, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getCarOrders(page, size, memberId, payState).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Adds one follow-up from a JSON body; getFollowUps reads them back, paged and keyed by an int
     * serviceId.
     */
    public void addFollowUp(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).addFollowUp(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void updateUserCenter(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).updateUserCenter(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * getQlMemberCars has the identical (page, size, sort) shape, so only the method name
     * distinguishes the two calls.
     */
    public void getQlMembers(int page, int size, String[] sort, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getQlMembers(page, size, sort).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void recognizeDrivingLicense(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).recognizeDrivingLicense(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getQlMemberCars(int page, int size, String[] sort, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getQlMemberCars(page, size, sort).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Takes just the int car id. The payment QR methods also take a long configId.
     */
    public void createQrCode(int memberCarId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).createQrCode(memberCarId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Five arguments: the paging pair, a search string, an int serviceType and the sort array, all
     * forwarded in this order without defaults.
     */
    public void getServices(int page, int size, String search, int serviceType, String[] sort, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getServices(page, size, search, serviceType, sort).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Keyed by a sender username string rather than by message ids, unlike markMessagesRead.
     */
    public void deleteMessages(String sendUsername, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).deleteMessages(sendUsername).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * type is a boxed Integer, so a null can be passed through to getReserveServices, unlike the
     * int parameters. How null is sent depends on that service method's declaration.
     */
    public void getReserveServices(int page, int size, String startDate, String endDate, Integer type, String[] sort, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getReserveServices(page, size, startDate, endDate, type, sort).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * location and ownerId are both ints, so a swapped pair compiles and is sent as is.
     */
    public void getAdvList(int location, int ownerId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAdvList(location, ownerId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Positional forwarding of three ints plus an array. page, size and state are
     * interchangeable at compile time.
     */
    public void queryServices(int page, int size, int state, String[] sort, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).queryServices(page, size, state, sort).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getAllianceInfo(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAllianceInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * endDate comes before startDate, the reverse of getReserveServices, so a call written as
     * (start, end) compiles and sends them swapped. The dates are plain strings whose format is
     * not checked here.
     */
    public void queryServiceCount(String endDate, String startDate, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).queryServiceCount(endDate, startDate).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Takes only the long deptId; queryAlliances adds a keyword string after it.
     */
    public void getAlliancesByDept(long deptId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAlliancesByDept(deptId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Same list handling as markMessagesRead, but the list goes to markQlMessagesRead.
     */
    public void markQlMessagesRead(List<Long> messageIds, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).markQlMessagesRead(messageIds).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void queryAlliances(long deptId, String keyword, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).queryAlliances(deptId, keyword).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Same JSON wrapping as the other body-based methods. The caller supplies all registration
     * fields in the json text.
     */
    public void register(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).register(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Two strings then two ints. versionCode is whatever the caller passes, and this method does
     * not read it from the installed package.
     */
    public void getAppVersion(String imei, String phoneBrand, int type, int versionCode, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAppVersion(imei, phoneBrand, type, versionCode).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void recognizeIdCard(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).recognizeIdCard(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getRecommendArticles(int recommend, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getRecommendArticles(recommend).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Same shape as uploadAvatar, but the part goes to uploadUserAvatar. Choosing the wrong one
     * still compiles.
     */
    public void uploadUserAvatar(MultipartBody.Part part, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).uploadUserAvatar(part).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
}
