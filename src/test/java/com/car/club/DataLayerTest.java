/*
 * Checks the data layer against the test backend and the local database: the start-page advert, a
 * captcha followed by a phone login, a refused captcha, and a user record written and then read
 * back. Each network test starts an API call that reports into a Result, runs idle() so the answer
 * can arrive, and then asserts on that Result's data, code or error.
 */
package com.car.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.login.LoginApi;
import app.model.CaptchaResult;
import app.model.LoginSession;
import app.model.MenuItem;
import app.startpager.StartPagerApi;
import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;

public class DataLayerTest extends AppTestBase {

    @Test
    public void startPageAdvertComesFromTheServer() {
        Result<MenuItem> advert = new Result<>();
        new StartPagerApi().fetchHomeAdv(advert);
        idle();
        // The expected image URL is the backend's base URL with the file path appended, so the
        // assertion follows whatever host the backend runs on.
        assertEquals(backend.url() + "files/adv-home.png", advert.data.getImgurl());
    }

    @Test
    public void captchaThenPhoneLoginGivesASessionTheServerKnows() {
        Result<CaptchaResult> captcha = new Result<>();
        new LoginApi().fetchStatus(captcha);
        idle();
        // The uuid links the login below to this captcha, and backend.captchaText(uuid) gives the
        // answer the backend expects for it.
        String uuid = captcha.data.getUuid();

        Result<LoginSession> login = new Result<>();
        new LoginApi().phoneLogin(backend.captchaText(uuid), "123456", "13800000001", uuid, login);
        idle();
        // The returned token has to be a key in the backend's token map, so the session must have
        // been issued by the server and not built on the device.
        assertTrue(backend.state().tokens.containsKey(login.data.getToken()));
        assertEquals("13800000001", login.data.getUser().getMember().getPhone());
    }

    @Test
    public void aWrongCaptchaIsRefusedWithTheServersMessage() {
        Result<CaptchaResult> captcha = new Result<>();
        new LoginApi().fetchStatus(captcha);
        idle();

        Result<LoginSession> login = new Result<>();
        // A fixed wrong captcha answer. The login must fail with no data, code 400, and an error
        // message that is not raw JSON (it must not start with a brace).
        new LoginApi().phoneLogin("0000", "123456", "13800000001", captcha.data.getUuid(), login);
        idle();
        assertNull(login.data);
        assertEquals(400, login.code);
        assertNotNull(login.error.getMessage());
        assertTrue(!login.error.getMessage().startsWith("{"));
    }

    @Test
    public void userRecordRoundTripsThroughTheDatabase() {
        OrderRecord user = new OrderRecord();
        user.setId(1L);
        user.setName("token-1");
        user.setTag("13800000001");
        user.setQuantity(1);
        user.setLevel(7);
        user.setNote("Store 7");
        DatabaseManager.getInstance().getDatabase().getUserInfoDao().insertOrReplace(user);
        // The database is closed between the write and the read, so the load below runs after a
        // close and checks what the write left behind.
        DatabaseManager.getInstance().close();

        OrderRecord read = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        // Each getter checked here has a different name from the setter that filled it
        // (setName/getToken, setTag/getPhone, setLevel/getAllianceId, setNote/getStoresName), so
        // each of these pairs must map to the same stored value.
        assertEquals("token-1", read.getToken());
        assertEquals("13800000001", read.getPhone());
        assertEquals(1, read.getQuantity());
        assertEquals(7, read.getAllianceId());
        assertEquals("Store 7", read.getStoresName());
        // isMessageSoundOn was never set, so the expected true has to come from the record's
        // default after it is read back.
        assertTrue(read.isMessageSoundOn());
    }
}
