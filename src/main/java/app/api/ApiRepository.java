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
 * Thin facade over ApiService: each method calls exactly one service method and returns nothing.
 * Results and errors arrive only through the HttpResultSubscriber passed in. Method names here do
 * not always match the service method they call, so read the call, not the name, to see which
 * endpoint is hit.
 */
public class ApiRepository {
    /**
     * Set only by getInstance(). It stays null until the first call and is never reset afterwards,
     * so every later caller shares the one object.
     */
    public static ApiRepository instance;

    /**
     * Lazily creates the shared instance on first use. The class has no fields of its own, so
     * sharing it carries no per-caller state.
     */
    public static ApiRepository getInstance() {
        // This unlocked check lets calls after the first one return without taking the class lock.
        if (instance == null) {
            // Locking on the class object serialises callers that all saw null, so only one of
            // them can get to the constructor.
            synchronized (ApiRepository.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the outer check and acquiring the lock. Without this second
                // check, two instances could be built.
                if (instance == null) {
                    instance = new ApiRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Every method below follows this pattern. It builds the service from ApiClient on each call,
     * runs the request on the io scheduler, and delivers callbacks on the Android main thread.
     * subscribeOn works wherever it sits in the chain, so its position after observeOn does not
     * change where the request runs. Swapping observeOn for another scheduler would move the
     * subscriber's callbacks off the main thread. Nothing is cached here, and no Disposable is
     * returned, so a request cannot be cancelled from this class.
     */
    public void getChildCities(long id, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getChildCities(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void cancelQlService(int position, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).cancelQlService(position).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getCitiesByName(String name, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getCitiesByName(name).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * type, page and query are passed through in that order, unchanged and unchecked. Paging base
     * and ranges are whatever searchMemberCars expects.
     */
    public void searchMemberCars(int type, int page, String query, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).searchMemberCars(type, page, query).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getCityById(long configId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getCityById(configId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * The raw JSON string is sent as the request body with no parsing or validation here. The
     * media type declares UTF-8, and OkHttp encodes the string with that charset. Malformed JSON
     * is only rejected, if at all, by the server, and that comes back through the subscriber's
     * error path. The same construction is repeated in every method that takes a json argument.
     */
    public void scanMemberCar(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).scanMemberCar(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getCode(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getCode().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void scanQrCode(String query, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).scanQrCode(query).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getDistrictCities(long windId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getDistrictCities(windId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * All three string arguments are forwarded positionally to sendSmsCode. Their order must match
     * that method's parameters, because the compiler cannot catch a swap between same-typed
     * strings.
     */
    public void sendSmsCode(String deviceId, String lng, String lat, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).sendSmsCode(deviceId, lng, lat).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getFeedback(int index, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getFeedback(index).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void checkVipMemberCar(String queryStatement, String deviceId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).checkVipMemberCar(queryStatement, deviceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getHotCities(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getHotCities().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * The boolean and string reach loginThreeParty positionally. The parameter names here do not
     * constrain what the service does with them.
     */
    public void loginThreeParty(boolean ascending, String sortField, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).loginThreeParty(ascending, sortField).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Four arguments are forwarded in the same order. key and deviceId are both strings, so a
     * swapped call site compiles but sends the wrong values.
     */
    public void bindThreeParty(String key, boolean reverse, String deviceId, String lng, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).bindThreeParty(key, reverse, deviceId, lng).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getJobs(int type, int page, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getJobs(type, page).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void setMessageTop(boolean ascending, long code, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).setMessageTop(ascending, code).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getLock(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getLock().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * The caller builds the multipart part, including its name, file body and media type. This
     * method adds nothing to it.
     */
    public void uploadAvatar(MultipartBody.Part filePart, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).uploadAvatar(filePart).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getManagerMessages(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getManagerMessages().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void updateMemberCar(int index, long id, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).updateMemberCar(index, id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getMemberCars(long orderId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getMemberCars(orderId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Same positional rule as sendSmsCode: three same-typed strings, forwarded in order to
     * updateMemberCarPassword.
     */
    public void updateMemberCarPassword(String deviceId, String lng, String lat, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).updateMemberCarPassword(deviceId, lng, lat).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getMemberHistoryMessages(int pageIndex, int userType, String statement, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getMemberHistoryMessages(pageIndex, userType, statement).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void updateMemberInfo(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).updateMemberInfo(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getMemberInfo(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getMemberInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * firstName and lastName go to updateMemberPassword unchanged. Their meaning is set by that
     * method's parameter order, not by these names.
     */
    public void updateMemberPassword(String firstName, String lastName, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).updateMemberPassword(firstName, lastName).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getMemberMessages(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getMemberMessages().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void updatePassword(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).updatePassword(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * pageIndex, configId and limit are forwarded as given, with no clamping. A zero or negative
     * limit reaches the server as is.
     */
    public void getMyReserves(int pageIndex, long configId, int limit, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getMyReserves(pageIndex, configId, limit).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getUsers(int q, int maxPrice, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getUsers(q, maxPrice).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getMyServices(int pageIndex, long userId, int limit, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getMyServices(pageIndex, userId, limit).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * The array is passed by reference to the service. If the caller changes it before the request
     * runs on the io thread, the changed contents may be sent.
     */
    public void getVehicleConditions(long sportPk, int year, int pageSize, String[] cars, int stateFilter, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getVehicleConditions(sportPk, year, pageSize, cars, stateFilter).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getOneService(int index, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getOneService(index).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void createWxOrder(int code, long id, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).createWxOrder(code, id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getAppVersionUpdate(String part1, String part2, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAppVersionUpdate(part1, part2).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getWxQrCode(int offset, long userId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getWxQrCode(offset, userId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getFollowUps(int videoSubPk, int limit, int offset, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getFollowUps(videoSubPk, limit, offset).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getWxUserInfo(String code, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getWxUserInfo(code).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getReserveDays(int grade, int page, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getReserveDays(grade, page).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getRoles(int carId, int pageSize, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getRoles(carId, pageSize).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getServiceCount(long id, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getServiceCount(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void searchServiceTypes(String category, String subcategory, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).searchServiceTypes(category, subcategory).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void requestSmsCode(boolean active, String email, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).requestSmsCode(active, email).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getServiceTypes(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getServiceTypes().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void addAppFeedback(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).addAppFeedback(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getUserAppDict(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getUserAppDict().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void addFeedback(int videoId, int pageIndex, String searchText, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).addFeedback(videoId, pageIndex, searchText).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getUserHistoryMessages(int pageIndex, int userStatus, String startTime, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getUserHistoryMessages(pageIndex, userStatus, startTime).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void createUser(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).createUser(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getVehicleCondition(long orgId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getVehicleCondition(orgId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * The multipart part and pageSize go together to affirmService as one request.
     */
    public void affirmService(MultipartBody.Part filePart, int pageSize, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).affirmService(filePart, pageSize).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getLastVehicleConditionTypes(long orgId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getLastVehicleConditionTypes(orgId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getAliAuthInfo(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAliAuthInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getHomeAdv(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getHomeAdv().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getAliUserInfo(String label, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAliUserInfo(label).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void joinDrivingLicense(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).joinDrivingLicense(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void createAlipayOrder(int position, long id, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).createAlipayOrder(position, id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void joinMember(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).joinMember(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void createAlipayQrCode(int videoId, long userId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).createAlipayQrCode(videoId, userId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getArticles(int offset, int limit, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getArticles(offset, limit).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void requestAllianceRescue(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).requestAllianceRescue(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void loginWithKey(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).loginWithKey(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void applyService(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).applyService(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void logout(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).logout().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getBrands(String brand, int pageIndex, int pageSize, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getBrands(brand, pageIndex, pageSize).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void loginWithCode(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).loginWithCode(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void logoutCar(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).logoutCar().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void createMemberCar(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).createMemberCar(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * The id list is handed over as is. An empty or null list is not filtered here, and what gets
     * sent depends on how ApiService binds the parameter.
     */
    public void markMessagesRead(List<Long> ids, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).markMessagesRead(ids).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void recognizeIdCardImage(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).recognizeIdCardImage(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void cancelCarService(int category, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).cancelCarService(category).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Three strings are forwarded positionally to resetPassword. Keep the argument order in step
     * with that method's declaration.
     */
    public void resetPassword(String firstName, String lastName, String password, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).resetPassword(firstName, lastName, password).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void loginWithPlate(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).loginWithPlate(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void submitFeedback(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).submitFeedback(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Four ints in a row; any reordering compiles silently. The order userId, limit, subLimit,
     * offset must match getCarOrders.
     */
    public void getCarOrders(int userId, int limit, int subLimit, int offset, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getCarOrders(userId, limit, subLimit, offset).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void addFollowUp(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).addFollowUp(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void updateUserCenter(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).updateUserCenter(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getQlMembers(int pageIndex, int categoryId, String[] venues, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getQlMembers(pageIndex, categoryId, venues).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void recognizeDrivingLicense(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).recognizeDrivingLicense(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getQlMemberCars(int pageSize, int startId, String[] topicAreas, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getQlMemberCars(pageSize, startId, topicAreas).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void createQrCode(int count, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).createQrCode(count).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Five mixed arguments go to getServices in this order. The String[] is shared with the
     * caller, not copied.
     */
    public void getServices(int q, int maxCount, String queue, int type, String[] names, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getServices(q, maxCount, queue, type, names).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void deleteMessages(String label, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).deleteMessages(label).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * types is a boxed Integer, so a null can be passed through to getReserveServices, unlike the
     * int parameters. How null is sent depends on that service method's declaration.
     */
    public void getReserveServices(int cityId, int type, String brand, String searchText, Integer types, String[] tags, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getReserveServices(cityId, type, brand, searchText, types, tags).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getAdvList(int skip, int limit, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAdvList(skip, limit).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Positional forwarding of three ints plus an array. startIndex, type and condition are
     * interchangeable at compile time.
     */
    public void queryServices(int startIndex, int type, int condition, String[] entries, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).queryServices(startIndex, type, condition, entries).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getAllianceInfo(HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAllianceInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void queryServiceCount(String category, String value, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).queryServiceCount(category, value).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getAlliancesByDept(long configId, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAlliancesByDept(configId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Same list handling as markMessagesRead, but the list goes to markQlMessagesRead.
     */
    public void markQlMessagesRead(List<Long> videoIds, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).markQlMessagesRead(videoIds).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void queryAlliances(long windId, String name, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).queryAlliances(windId, name).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void register(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).register(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Two strings followed by two ints, forwarded unchanged to getAppVersion.
     */
    public void getAppVersion(String firstName, String lastName, int status, int pageIndex, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getAppVersion(firstName, lastName, status, pageIndex).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void recognizeIdCard(String json, HttpResultSubscriber subscriber) { RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json); ApiClient.getInstance().createService(ApiService.class).recognizeIdCard(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    public void getRecommendArticles(int n, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).getRecommendArticles(n).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
    /**
     * Despite the parameter name, this is a multipart file part passed straight to
     * uploadUserAvatar.
     */
    public void uploadUserAvatar(MultipartBody.Part query, HttpResultSubscriber subscriber) { ApiClient.getInstance().createService(ApiService.class).uploadUserAvatar(query).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber); }
}
