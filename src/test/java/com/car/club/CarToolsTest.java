/*
 * Exercises the home tab, store sign-up, plate recognition, card scanning and live-tracking tools
 * for members and salesmen under Robolectric. Results are read from toasts, view fields, started
 * Intents and the backend's records. salesmanHome logs a salesman in and returns the home screen's
 * salesman fragment, whose buttons the recognition tests press. The tracking test creates and
 * accepts a rescue service over OkHttp. It then runs LocationSocketService by hand and watches
 * ServiceDetailsActivity's carPosition follow the backend's car.
 */
package com.car.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;


import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.model.Brand;
import app.model.ConnectionEvent;
import app.model.MessageInfo;
import backend.Backend;
import com.car.club.acvtivity.addcar.AddCarActivity;
import com.car.club.acvtivity.card.CarLicenseActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.identify.CarNoIdentifyActivity;
import com.car.club.acvtivity.real_time.RealTimeActivity;
import com.car.club.acvtivity.scan.ScanActivity;
import com.car.club.acvtivity.service_details.ServiceDetailsActivity;
import com.car.club.fragment.my.MyFragment;
import com.car.club.fragment.salesman.home.HomeFragment;
import com.car.club.service.LocationSocketService;
import h.e.a.rx.RxBus;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class CarToolsTest extends AppTestBase {


    private static HomeFragment salesmanHome() {
        // The login happens before HomeActivity is built, so the screen starts in the salesman
        // role. idle lets its startup loading run.
        loginAsSalesman();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle();
        return home.salesmanHomeFragment;
    }

    @Test
    public void myTabListsMyCarsOrOffersToAddOne() {
        loginAsMember();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        // Handing the running screen a new Intent with source Login makes MyFragment reload the
        // member's cars. pause, newIntent, resume is the order Android uses to deliver an Intent
        // to a running activity.
        home.pause().newIntent(new Intent().putExtra("source", "Login")).resume();
        idle();
        MyFragment my = home.get().myFragment;
        assertEquals(1, my.cars.size());
        // Measuring and laying out the list gives it bounds, so row 0 has a view holder to click.
        my.recyclerView.measure(0, 0);
        my.recyclerView.layout(0, 0, 1000, 400);
        my.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_view).performClick();
        Intent card = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(CarLicenseActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(card.getStringExtra("json").contains("浙A12345"));

        // Moving car 1 to member 0 leaves the member with no cars for this reload. The owner is
        // restored right after, while the fragment keeps the empty list it already loaded.
        backend.state().find("cars", "id", 1).addProperty("_memberId", 0);
        home.pause().newIntent(new Intent().putExtra("source", "Login")).resume();
        idle();
        backend.state().find("cars", "id", 1).addProperty("_memberId", 1);
        assertEquals(0, my.cars.size());
        // With no cars, the fragment's dialog offers to add one, and its right button opens
        // AddCarActivity.
        my.dialog.findViewById(R.id.right_bt).performClick();
        assertEquals(AddCarActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSalesmanSignsUpACarAtHisOwnStore() {
        loginAsSalesman();
        AddCarActivity a = Robolectric.buildActivity(AddCarActivity.class, new Intent().putExtra("source", "registered")).setup().get();
        // For a salesman, the store is preset to his own and the store picker cannot be clicked.
        // Brand and plate are set directly. No province is chosen, so the registered car carries
        // alliance 1 and the plate 京G12121.
        assertEquals("西湖汽车服务中心", a.getStores());
        assertFalse(a.ssBt.isClickable());
        a.selectedBrand = new Gson().fromJson("{\"id\":1,\"name\":\"大众\"}", Brand.class);
        a.setBrand("大众");
        a.setCarNo("G12121");
        a.findViewById(R.id.pay_bt).performClick();
        String car = shadowOf(a).getNextStartedActivity().getStringExtra("car");
        assertTrue(car.contains("\"allianceId\":1") && car.contains("京G12121"));
    }

    @Test
    public void liveRecognitionChecksThePlateAndShowsTheFullRecord() {
        HomeFragment home = salesmanHome();
        // sac_bt shows a dialog whose album button starts the screen that is built here as
        // RealTimeActivity.
        home.getView().findViewById(R.id.sac_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album_bt).performClick();
        Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        RealTimeActivity live = Robolectric.buildActivity(RealTimeActivity.class, started).setup().get();

        // Frames are passed as text of the form LPR: plus a plate. An unknown plate gives a
        // not-found toast and leaves the result panel in its first-load state.
        live.onPreviewFrame("LPR:浙Z00000".getBytes(StandardCharsets.UTF_8), null);
        idle();
        assertEquals("未查询到该车辆", toast());
        assertTrue(live.plateResultPanel.isFirstLoad());

        live.lastRecognitionTime = 0;
        // A plate the backend knows fills the plate text and starts CarNoIdentifyActivity, which
        // shows the member, the membership and the store.
        live.onPreviewFrame("LPR:浙A12345".getBytes(StandardCharsets.UTF_8), null);
        idle();
        assertEquals("车牌号：浙A12345", live.plateTv.getText().toString());
        Intent result = shadowOf(live).getNextStartedActivity();
        CarNoIdentifyActivity shown = Robolectric.buildActivity(CarNoIdentifyActivity.class, result).setup().get();
        assertEquals(View.VISIBLE, shown.scrollView.getVisibility());
        assertEquals("张三", shown.memberNameTv.getText().toString());
        assertEquals("会员", shown.isMembersTv.getText().toString());
        assertEquals("西湖汽车服务中心", shown.storesNameTv.getText().toString());
    }

    @Test
    public void aPhotoOfAPlateFindsTheStoresCar() throws Exception {
        HomeFragment home = salesmanHome();
        // Registers an activity for ACTION_IMAGE_CAPTURE so the fragment's capture Intent
        // resolves.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Activity activity = home.getActivity();

        // The external files directory is reported as mounted before the capture is started.
        ShadowEnvironment.setExternalStorageState(activity.getExternalFilesDir(null), Environment.MEDIA_MOUNTED);
        home.getView().findViewById(R.id.sac_bt1).performClick();
        // Pressing sac_bt1 sets home.imagePath. The test writes the image there and replies
        // RESULT_OK with no data, as a camera that saved to the given file replies. The image with
        // 12345 finds the store's car 浙A12345.
        Files.write(Paths.get(home.imagePath), Backend.png("12345", 200, 40));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        idle();
        CarNoIdentifyActivity shown = Robolectric.buildActivity(CarNoIdentifyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("浙A12345", shown.licensePlateTv.getText().toString());

        home.getView().findViewById(R.id.sac_bt1).performClick();
        // The image with 99 matches no car of this store, so only a toast appears.
        Files.write(Paths.get(home.imagePath), Backend.png("99", 200, 40));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        idle();
        assertEquals("未识别到本店会员车辆", toast());
    }

    @Test
    public void scanningAMemberCardShowsTheMemberAndStamp() {
        loginAsMember();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, new Intent()).setup().get();
        // An unknown card code gives the invalid-card toast. Car 1's real carCard code then shows
        // the member and the plate and hides the scanner view.
        scan.onScanQRCodeSuccess("CARD-0-NONE");
        idle();
        assertEquals("无效的会员卡", toast());

        scan.onScanQRCodeSuccess(backend.state().find("cars", "id", 1).get("carCard").getAsString());
        idle();
        assertEquals("张三", scan.memberNameTv.getText().toString());
        assertEquals("浙A12345", scan.carNoTv.getText().toString());
        assertEquals(View.GONE, scan.zXingView.getVisibility());
    }

    @Test
    public void theServiceCarsPositionFollowsTheLocationSocket() throws Exception {
        loginAsMember();
        // Builds a rescue request of type 0 for car 1, carrying the member's and end GPS points.
        // It is posted with the member's token, and then sales01 applies for the service by its
        // id.
        JsonObject gps = new Gson().fromJson("{\"memberLat\":30.27,\"memberLon\":120.13,\"endLat\":30.3,\"endLon\":120.2,\"memberAddress\":\"文三路\"}", JsonObject.class);
        JsonObject rescue = new JsonObject();
        rescue.addProperty("type", 0);
        rescue.add("qlMemeberCar", new Gson().fromJson("{\"id\":1}", JsonObject.class));
        rescue.add("qlGpsLog", gps);
        MediaType json = MediaType.parse("application/json");
        OkHttpClient http = new OkHttpClient();
        // The response's id is the new service's id. It goes into the apply request and into the
        // serviceId extra.
        String id = new Gson().fromJson(http.newCall(new Request.Builder().url(backend.url() + "capi/service/allianceRescue")
                .header("Authorization", backend.tokenFor(MEMBER_PHONE)).post(RequestBody.create(json, rescue.toString())).build()).execute().body().string(), JsonObject.class).get("id").getAsString();
        http.newCall(new Request.Builder().url(backend.url() + "api/qlService/apply").header("Authorization", backend.tokenFor("sales01"))
                .put(RequestBody.create(json, "{\"id\":" + id + "}")).build()).execute().close();

        List<Object> events = new ArrayList<>();
        // Collects any ConnectionEvent or MessageInfo posted on RxBus; the test ends by expecting
        // none.
        RxBus.getInstance().toObservable(ConnectionEvent.class).subscribe(events::add);
        RxBus.getInstance().toObservable(MessageInfo.class).subscribe(events::add);
        ServiceDetailsActivity details = Robolectric.buildActivity(ServiceDetailsActivity.class, new Intent().putExtra("serviceId", Integer.parseInt(id))).setup().get();
        idle();
        Intent service;
        // Skips started services until LocationSocketService appears. Robolectric only records
        // startService calls, so the test builds and creates the service itself.
        while (!(service = shadowOf(details).getNextStartedService()).getComponent().getClassName().equals(LocationSocketService.class.getName())) { }
        LocationSocketService socket = Robolectric.buildService(LocationSocketService.class, service).create().get();
        // The first position reaches the screen with latitude 30.279. waitFor polls until
        // carPosition is set.
        waitFor(() -> details.carPosition != null);
        assertEquals(30.279, details.carPosition.latitude, 1e-6);

        // Moving device SN0001 makes the backend push a new position, and the screen's carPosition
        // follows it.
        backend.moveCar("SN0001", 30.3, 120.15);
        waitFor(() -> details.carPosition.latitude == 30.3);
        assertEquals(120.15, details.carPosition.longitude, 1e-6);
        // After the service is destroyed, the half-second sleep and idle give late messages time
        // to arrive before the check that no events were posted.
        socket.onDestroy();
        Thread.sleep(500);
        idle();
        assertTrue(events.isEmpty());
    }
}
