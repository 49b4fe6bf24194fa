/*
 * Drives the member car screens end to end under Robolectric. Most tests log in, build an activity
 * with open(), and act on it through clicks, picked photos or results fed back as if from another
 * screen. They then check toasts, the next started activity and the records the backend keeps in
 * backend.state(). The helpers build on each other: pickPhoto answers the photo chooser through
 * popup(), and row() forces a RecyclerView layout so a row exists to click. addCar and myCars call
 * ApiRepository directly to set up or read cars without going through any screen.
 */
package com.car.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiRepository;
import backend.Backend;
import app.model.Brand;
import app.model.CityItem;
import app.model.MemberCar;
import com.car.club.acvtivity.addcar.AddCarActivity;
import com.car.club.acvtivity.besides.BesidesActivity;
import com.car.club.acvtivity.besides_details.BesidesDetailsActivity;
import com.car.club.acvtivity.besides_record.BesidesRecordActivity;
import com.car.club.acvtivity.bill.BillActivity;
import com.car.club.acvtivity.car_collection.CarCollectionActivity;
import com.car.club.acvtivity.card.CarLicenseActivity;
import com.car.club.acvtivity.carlist.CarListActivity;
import com.car.club.acvtivity.pay.PayActivity;
import com.car.club.acvtivity.pdf_reader.PdfReaderActivity;
import com.car.club.acvtivity.registered.RegisteredActivity;
import com.car.club.acvtivity.selectbrand.SelectBrandActivity;
import com.car.club.acvtivity.selectstorage.SelectStorageActivity;

public class CarJobsTest extends AppTestBase {

    /**
     * setup() runs the activity through create, start and resume. The main looper clock is then
     * advanced by three seconds, so tasks posted during startup with delays up to that long run
     * before the test reads the screen.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return a;
    }

    /**
     * Takes and removes the next recorded started-activity Intent and asserts which class it
     * targets. Each call consumes one Intent, so calls must follow the order in which the screen
     * started activities. If nothing was started, getComponent throws a NullPointerException on
     * the null Intent. The returned Intent can be read for extras, passed to receiveResult, or
     * handed to open().
     */
    private static Intent next(Activity from, Class<?> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }


    /** A photo of a driving licence for this plate, whose fields the stand-in's OCR reads. */
    private static byte[] licence(String plate) throws Exception {
        // Only plateNo varies between calls. Every licence therefore carries VIN LHGFC1650K8000003
        // and register date 2021-03-10, which later asserts expect, and Backend.qrCode encodes the
        // whole JSON as an image.
        return Backend.qrCode("{\"vehicleType\":\"小型普通客车\",\"model\":\"思域\",\"vin\":\"LHGFC1650K8000003\",\"engineNo\":\"E0003\",\"plateNo\":\"" + plate
                + "\",\"issueDate\":\"2021-03-15\",\"registerDate\":\"2021-03-10\"}", 400);
    }

    /** Hands the screen a picked photo as the gallery would. */
    private static void pickPhoto(Activity a, byte[] photo) {
        // The screen's photo button opens a chooser popup; pressing that popup's own photo_bt
        // starts the pick Intent that is answered below.
        click(a, R.id.photo_bt);
        popup().findViewById(R.id.photo_bt).performClick();
        Uri uri = Uri.parse("content://media/photo1");
        // The bytes must be registered under the Uri before receiveResult delivers it; otherwise
        // the activity's ContentResolver read of that Uri finds no photo.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        // Answers the pending pick Intent with RESULT_OK and the Uri as data, the shape of a
        // gallery app's reply.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /**
     * Returns the content view of the newest PopupWindow the application showed. Tests use it both
     * for the photo chooser and for the car-switching lists.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View row(RecyclerView list, int position) {
        // Without measure and layout, a RecyclerView binds no rows under Robolectric and
        // findViewHolderForAdapterPosition returns null. The fixed 1000 by 8000 size gives rows
        // room; a position whose row is still not laid out yields a null holder and a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MemberCar addCar(String plate) {
        Result<Object> r = new Result<>();
        // Creates the car for alliance 1 through the repository rather than AddCarActivity. The
        // callback's untyped data is round-tripped through Gson into a MemberCar, so the test gets
        // the id the backend assigned.
        ApiRepository.getInstance().createMemberCar("{\"licensePlate\":\"" + plate + "\",\"qlAlliance\":{\"allianceId\":1}}", r);
        idle();
        return new Gson().fromJson(new Gson().toJson(r.data), MemberCar.class);
    }

    private static List<MemberCar> myCars() {
        // Uses the same Result callback pattern as addCar to read the logged-in member's car list.
        Result<List<MemberCar>> r = new Result<>();
        ApiRepository.getInstance().getMemberCars(1, r);
        idle();
        return r.data;
    }

    private static void fillAddCarForm(AddCarActivity a, String plate) {
        // The validation order is store, then brand, then plate. Each toast is checked before the
        // missing value is supplied. The store and brand arrive as replies to the picker Intents
        // under request codes 10004 and 10006. The plate is typed but not submitted, which leaves
        // the province and the final press to the caller.
        click(a, R.id.pay_bt);
        assertEquals("请选择门店", toast());
        CityItem store = new CityItem();
        store.setAllianceId(1);
        store.setName("西湖汽车服务中心");
        click(a, R.id.ss_bt);
        shadowOf(a).receiveResult(next(a, SelectStorageActivity.class), 10004, new Intent().putExtra("stores", store));
        click(a, R.id.pay_bt);
        assertEquals("请选择品牌", toast());
        Brand brand = new Gson().fromJson("{\"id\":2,\"name\":\"丰田\"}", Brand.class);
        click(a, R.id.brand_bt);
        shadowOf(a).receiveResult(next(a, SelectBrandActivity.class), 10006, new Intent().putExtra("brand", brand));
        click(a, R.id.pay_bt);
        assertEquals("请输入车牌号", toast());
        a.carNoEt.setText(plate);
    }

    @Test
    public void addCarChecksTheFormThenCreatesTheCarAndOffersPayment() {
        loginAsMember();
        AddCarActivity a = open(AddCarActivity.class, new Intent());
        fillAddCarForm(a, "A12345");
        // 浙 plus A12345 makes 浙A12345, a plate the backend already holds, so the submit is
        // refused.
        a.setSelectedCarNo("浙");
        click(a, R.id.pay_bt);
        assertEquals("该车牌已注册", toast());
        // 京B55555 is new, so it is stored for member 1 with the brand chosen in the form.
        a.setSelectedCarNo("京");
        a.carNoEt.setText("B55555");
        click(a, R.id.pay_bt);
        JsonObject car = backend.state().find("cars", "licensePlate", "京B55555");
        assertEquals(1, car.get("_memberId").getAsLong());
        assertEquals("丰田", car.getAsJsonObject("brand").get("name").getAsString());

        // Confirming the prompt's right button starts payment with the new car's JSON and finishes
        // the add screen.
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.right_bt).performClick();
        assertTrue(next(a, PayActivity.class).getStringExtra("json").contains("京B55555"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aDrivingLicencePhotoFillsTheAddCarForm() throws Exception {
        loginAsMember();
        AddCarActivity a = open(AddCarActivity.class, new Intent());
        pickPhoto(a, Backend.png("", 200, 40));
        assertEquals("识别错误，请重新上传", toast());
        // The licence's plateNo 浙A24680 is split into the province picker value 浙 and the number
        // A24680. The VIN and registerDate are copied into their fields.
        pickPhoto(a, licence("浙A24680"));
        assertEquals("浙", a.getSelectedCarNo());
        assertEquals("A24680", a.getCarNo());
        assertEquals("LHGFC1650K8000003", a.getVin());
        assertEquals("2021-03-10", a.getRegisteredDate());
    }

    @Test
    public void registrationTakesTheCarToTheRegisterScreen() {
        // With source set to registered and nobody logged in, submitting hands the car to
        // RegisteredActivity as JSON instead of creating it, so the backend has no record of it.
        // No province is chosen, and the plate gets the 京 prefix.
        AddCarActivity a = open(AddCarActivity.class, new Intent().putExtra("source", "registered"));
        fillAddCarForm(a, "C66666");
        click(a, R.id.pay_bt);
        String car = next(a, RegisteredActivity.class).getStringExtra("car");
        assertTrue(car.contains("京C66666") && car.contains("\"allianceId\":1"));
        assertEquals(null, backend.state().find("cars", "licensePlate", "京C66666"));
    }

    @Test
    public void carListShowsMyCarsAndSetsTheDefault() {
        loginAsMember();
        // The new car follows the member's existing car, so it is the list's last row.
        MemberCar added = addCar("浙D77777");
        CarListActivity a = open(CarListActivity.class, new Intent());
        RecyclerView list = a.recyclerView;
        assertEquals(myCars().size(), list.getAdapter().getItemCount());
        int last = list.getAdapter().getItemCount() - 1;
        View row = row(list, last);
        assertEquals("车牌：浙D77777", ((TextView) row.findViewById(R.id.plate_tv)).getText().toString());
        // Tapping the radio area makes the new car the default on the backend and clears the flag
        // on car 1. The adapter's list model is updated to match.
        row.findViewById(R.id.radio_rl).performClick();
        idle();
        assertTrue(backend.state().find("cars", "id", added.getId()).get("isdefault").getAsBoolean());
        assertFalse(backend.state().find("cars", "id", 1).get("isdefault").getAsBoolean());
        assertTrue(a.carList.get(last).isIsdefault());

        // A tap on the row itself opens the member card with that car's JSON.
        row.findViewById(R.id.root_view).performClick();
        assertTrue(next(a, CarLicenseActivity.class).getStringExtra("json").contains("浙D77777"));
    }

    @Test
    public void memberCardShowsTheQrCodeAndLeadsToLicencePdfAndPay() throws Exception {
        loginAsMember();
        String json = new Gson().toJson(myCars().get(0));
        CarLicenseActivity a = open(CarLicenseActivity.class, new Intent().putExtra("json", json));
        Bitmap qr = a.qrcodeBitmap;
        // Copies the QR bitmap's ARGB pixels into ZXing's luminance source and decodes them. The
        // decoded text is the card number, shown after the NO： prefix.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String card = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        assertEquals("NO：" + card, a.numberTv.getText().toString());
        assertEquals("车牌：浙A12345", a.plateTv.getText().toString());
        assertEquals("门店号：QL0001", a.shopNoTv.getText().toString());
        assertEquals(View.VISIBLE, a.renewalRl.getVisibility());

        // Each button starts its own screen for car 1. The collection screen gets it as carId, the
        // PDF reader as memberCarId, and renewal passes the card JSON unchanged to PayActivity.
        click(a, R.id.collection_bt);
        assertEquals(1, next(a, CarCollectionActivity.class).getIntExtra("carId", -1));
        click(a, R.id.download_bt);
        assertEquals(1, next(a, PdfReaderActivity.class).getIntExtra("memberCarId", -1));
        click(a, R.id.renewal_bt);
        assertEquals(json, next(a, PayActivity.class).getStringExtra("json"));
    }

    @Test
    public void licenceDataIsReadFromAPhotoAndSubmittedForTheCar() throws Exception {
        loginAsMember();
        MemberCar car = addCar("浙E88888");
        CarCollectionActivity a = open(CarCollectionActivity.class, new Intent().putExtra("carId", car.getId()));
        // On an empty form, the vehicle type check fails first.
        click(a, R.id.submit_bt);
        assertEquals("请输入车辆类型", toast());
        // The photo supplies the licence fields, including the 浙 province. With the number field
        // set to E88888, the saved plate becomes 浙E88888.
        pickPhoto(a, licence("浙E88888"));
        a.carNoEt.setText("E88888");
        click(a, R.id.submit_bt);
        JsonObject saved = backend.state().find("cars", "id", car.getId());
        assertEquals("LHGFC1650K8000003", saved.get("vin").getAsString());
        assertEquals("浙E88888", saved.get("licensePlate").getAsString());
        assertEquals("补录成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void conditionOfTheSwitchedCarOpensItsRecordsAndDetails() {
        loginAsMember();
        MemberCar car = addCar("浙F99999");
        // The condition is added straight into the backend's conditions list and tied to the new
        // car by _carId. That car's record list therefore holds exactly this one entry, with
        // mileage 800.
        JsonObject c = new Gson().fromJson("{\"id\":50,\"_type\":\"2\",\"time\":\"2024-07-01 09:00:00\",\"mileage\":\"800\"}", JsonObject.class);
        c.addProperty("_carId", car.getId());
        backend.state().list("conditions").add(c);

        BesidesActivity a = open(BesidesActivity.class, new Intent());
        // The screen starts on the member's first car. Row 0's details button opens its existing
        // maintenance record, with mileage 15000.
        assertEquals("浙A12345", a.carTv.getText().toString());
        row(a.recyclerView, 0).findViewById(R.id.details_bt).performClick();
        BesidesDetailsActivity details = open(BesidesDetailsActivity.class, next(a, BesidesDetailsActivity.class));
        assertEquals("服务类型：汽车保养", details.typeTv.getText().toString());
        assertEquals("保养里程：15000", details.recordMileageTv.getText().toString());

        // Picking the popup's last row switches the screen to the newly added car. Row 1's record
        // button then opens that car's records.
        click(a, R.id.select_car_bt);
        RecyclerView cars = popup().findViewById(R.id.recycler_view);
        row(cars, cars.getAdapter().getItemCount() - 1).performClick();
        idle();
        assertEquals("浙F99999", a.carTv.getText().toString());
        row(a.recyclerView, 1).findViewById(R.id.record_bt).performClick();
        BesidesRecordActivity records = open(BesidesRecordActivity.class, next(a, BesidesRecordActivity.class));
        assertEquals("浙F99999", records.licensePlateTv.getText().toString());
        assertEquals(1, records.records.size());
        assertEquals("800", records.records.get(0).getMileage());
    }

    @Test
    public void billsFollowThePayStateTabsFromTheFirstPage() {
        loginAsMember();
        MemberCar other = addCar("浙H10101");
        // One Alipay order is created for car 1 and one for the new car, both with the same second
        // argument. Neither is paid, so the unpaid tab starts with two bills.
        for (int car : new int[]{1, other.getId()}) ApiRepository.getInstance().createAlipayOrder(car, 21, new Result<>());
        idle();
        BillActivity a = open(BillActivity.class, new Intent());
        assertEquals(2, a.billList.size());
        // A load-more after the last page must not leave extra rows. Switching tabs reloads from
        // the first page, so the unpaid tab again shows exactly two bills.
        a.onLoadMore(a.smartRefreshLayout);
        idle();
        // No order has been paid, so the paid tab is empty and shows the empty view.
        click(a, R.id.have_pay_bt);
        assertEquals(0, a.billList.size());
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        click(a, R.id.not_pay_bt);
        assertEquals(2, a.billList.size());

        click(a, R.id.select_car_bt);
        RecyclerView cars = popup().findViewById(R.id.recycler_view);
        // Row 0 is 浙A12345. Selecting it filters the bills to that car, and the three-second clock
        // advance lets the reload finish.
        row(cars, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, a.billList.size());
        assertEquals("浙A12345", a.billList.get(0).getQlMemeberCar().getLicensePlate());
    }
}
