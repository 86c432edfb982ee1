/*
 * Tests each presenter through the real presenter, MyApi and the local backend. One recording view
 * plays the part of every screen, and each test waits for the named view method and checks its
 * arguments and what the backend stored. Before each test, user 1 is put in the user preferences,
 * the backend is started on the api_host port and MyApi is built over the application context.
 * Later tests check failure paths: a stopped backend, error replies that must change nothing, and
 * the login-expired reply after logout.
 */
package tech.ixnelin.taxi.user.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.dejingit.depaotui.user.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import tech.ixnelin.taxi.user.api.MyApi;
import tech.ixnelin.taxi.user.base.RxPresenter;
import tech.ixnelin.taxi.user.bean.*;
import tech.ixnelin.taxi.user.bean.base.BaseBean;
import tech.ixnelin.taxi.user.ui.contract.*;

/** Each presenter request through the real presenter, MyApi and the backend replacement, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {
    private static final String USERNAME = "13800000001";
    /**
     * Holds the arguments of the latest call of each view method, keyed by method name; a second
     * call of the same method overwrites the first until call() removes it.
     */
    private final Map<String, Object[]> calls = new HashMap<>();
    /** One view for every contract; it records each call's arguments by method name. */
    private final Object view = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {
            AboutContract.View.class, AccountEditContract.View.class, AddPaymentContract.View.class,
            AdvertisementContract.View.class, BalanceContract.View.class, ChangePasswordContract.View.class,
            CommonAddressContract.View.class, ComplainContract.View.class, CouponHistoryContract.View.class,
            CouponListContract.View.class, CurrentOrderContract.View.class, DeleteOrderContract.View.class,
            EvaluateContract.View.class, FareDetailsContract.View.class, FeedbackContract.View.class,
            GetCodeContract.View.class, LanguageContract.View.class, LegalContract.View.class, LogoutContract.View.class},
            (proxy, method, args) -> calls.put(method.getName(), args == null ? new Object[1] : args));
    private BackendServer backend;
    private MyApi api;

    @Before
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Presenters that take no user argument, such as feedback and coupon history, still store
        // user 1, because the id comes from these preferences.
        app.getSharedPreferences(MyApi.PREFS_USER, Context.MODE_PRIVATE).edit().putString("user_id", "1").commit();
        backend = BackendServer.start(Uri.parse(app.getString(R.string.api_host)).getPort());
        api = MyApi.create(app);
    }

    @After
    public void stop() {
        // Null after the test that stops the backend itself, so stopping it twice is skipped.
        if (backend != null) {
            backend.stop();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <P extends RxPresenter> P on(P presenter) {
        // The same recording proxy serves any presenter, since it implements every contract's view
        // interface.
        presenter.attachView(view);
        return presenter;
    }

    /** Runs the main looper until the view's method was called (five seconds at most); its arguments. */
    private Object[] call(String method) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Sleeps before each idle so the network thread has time to post its reply to the main
        // looper.
        while (!calls.containsKey(method) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(method + " was not called", calls.containsKey(method));
        // Removes the entry so a later wait on the same method sees only a new call, as the
        // repeated code check relies on.
        return calls.remove(method);
    }

    @SuppressWarnings("unchecked")
    private <T> T got(String method) throws InterruptedException {
        return (T) call(method)[0];
    }

    private int code(String method) throws InterruptedException {
        // Only valid for beans that carry BaseBean's code field; the cast fails otherwise.
        return this.<BaseBean>got(method).code;
    }

    private JsonObject stored(String kind, int index) {
        return backend.stored(kind).get(index).getAsJsonObject();
    }

    private String user(String key) {
        // The backend's first stored user is user 1, the one set in the preferences.
        return stored("users", 0).get(key).getAsString();
    }

    @Test
    public void aboutShowsTheAboutText() throws Exception {
        on(new AboutPresenter(api)).getAbout();
        AboutUsBean bean = got("showAbout");
        assertEquals(200, bean.code);
        assertEquals("A taxi app for riders: call a car, ride, pay.", bean.content);
    }

    @Test
    public void updateShowsTheNewestVersion() throws Exception {
        on(new AboutPresenter(api)).update();
        AppUpDataEntity bean = got("showUpdate");
        assertEquals("2.3.0", bean.version);
        assertEquals("https://example.com/app-2.3.0.apk", bean.url);
        assertEquals("Saved addresses.", bean.notes);
    }

    @Test
    public void accountEditStoresTheFilledFields() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "1");
        // The empty email is left out of the stored user entirely, not stored as an empty string.
        params.put("nickname", "Lei");
        params.put("email", "");
        on(new AccountEditPresenter(api)).getEdit(params);
        assertEquals(200, code("showEditResult"));
        assertEquals("Lei", user("nickname"));
        assertFalse(stored("users", 0).has("email"));
    }

    @Test
    public void addPaymentStoresTheCard() throws Exception {
        // The card number and user id come back from the stored card, and the same call with a
        // short number and a month of 13 is refused in the error test below.
        on(new AddpaymentPresenter(api)).addPayment("1", "4111111111111111", "09/29", "1", "Visa", USERNAME, "Li Lei", "li@example.com", "123", "credit");
        assertEquals(200, code("showAddPaymentResult"));
        assertEquals("4111111111111111", stored("cards", 0).get("pan").getAsString());
        assertEquals("1", stored("cards", 0).get("user_id").getAsString());
    }

    @Test
    public void advertisementShowsImageAndLink() throws Exception {
        on(new AdvertisementPresenter(api)).getAdvertisement();
        AdvertisementBean bean = got("showAdvertisementResult");
        assertEquals("https://example.com/ads/spring.png", bean.image);
        assertEquals("https://example.com/ads/spring", bean.link);
    }

    @Test
    public void balanceShowsTheRidersBalance() throws Exception {
        on(new BalancePresenter(api)).balance("1");
        assertEquals("128.50", this.<BalanceBean>got("showBalance").balance);
    }

    @Test
    public void changePasswordStoresTheNewPassword() throws Exception {
        // The old password secret1 must match the stored one; the error test shows a wrong one
        // gives 400 and leaves secret1 in place.
        on(new ChangePasswordPresenter(api)).changePassword("1", "secret1", "secret9", "secret9");
        assertEquals(200, code("showChangePasswordResult"));
        assertEquals("secret9", user("password"));
    }

    @Test
    public void savedAddressIsAddedListedAndEdited() throws Exception {
        CommonAddressPresenter presenter = on(new CommonAddressPresenter(api));
        presenter.addAddress("1", "12 Park Road", "Home", "116.40", "39.90", "1");
        assertEquals(200, code("addAddressResult"));
        presenter.getAddressList("1", 1, 10);
        CommonAddressBean page = got("showAddressListResult");
        assertEquals(1, page.data.size());
        assertEquals("12 Park Road", page.data.get(0).address);
        // Edits by the address_id the listing returned, so the list call must come first.
        presenter.editAddress(page.data.get(0).address_id, "1", "3 Dock Street", "Work", "116.41", "39.91", "1");
        assertEquals(200, code("editAddressResult"));
        presenter.getAddressList("1", 1, 10);
        assertEquals("Work", this.<CommonAddressBean>got("showAddressListResult").data.get(0).name);
    }

    @Test
    public void complainStoresTheComplaint() throws Exception {
        on(new ComplainPresenter(api)).complain("1001", "Rude driver", "late");
        assertEquals(200, code("showComplainResult"));
        JsonObject complaint = stored("complaints", 0);
        assertEquals("1001", complaint.get("order_id").getAsString());
        assertEquals("Rude driver", complaint.get("content").getAsString());
        assertEquals("late", complaint.get("remark").getAsString());
    }

    @Test
    public void couponHistoryShowsTheRidersUsedCoupons() throws Exception {
        on(new CouponHistoryPresenter(api)).getCouponHistoryResult(1, 10);
        CouponHistory bean = got("showCouponHistoryResult");
        assertEquals(1, bean.data.size());
        assertEquals("c4", bean.data.get(0).coupon_id);
        assertEquals("2026-11-02 18:20", bean.data.get(0).used_time);
    }

    @Test
    public void couponListShowsAPageOfUnusedCouponsOfChannelAndSpecies() throws Exception {
        // With the last two arguments 2 and 1 the backend answers exactly one coupon, c3.
        on(new CouponPresenter(api)).getCouponResult("1", "1", "1", 2, 1);
        MyCouponBean bean = got("showCouponResult");
        assertEquals(1, bean.data.size());
        assertEquals("c3", bean.data.get(0).coupon_id);
    }

    @Test
    public void currentOrderShowsTheOrderUnderWay() throws Exception {
        on(new CurrentOrderPresenter(api)).currentOrder("1");
        CurrentOrderBean.DataBean order = this.<CurrentOrderBean>got("showCurrentOrderResult").data;
        assertEquals("1002", order.order_id);
        assertEquals("on_the_way", order.status);
    }

    @Test
    public void deleteOrderDeletesTheRidersOrders() throws Exception {
        // Ids go as one comma-joined string. The backend holds four orders at the start, as the
        // error test's count shows, so deleting two leaves two, and 1002 is then first.
        on(new DeleteOrderPresenter(api)).deleteOrder("1001,1003");
        assertEquals(200, code("showDeleteResult"));
        assertEquals(2, backend.stored("orders").size());
        assertEquals("1002", stored("orders", 0).get("order_id").getAsString());
    }

    @Test
    public void evaluateStoresStarAndLabels() throws Exception {
        on(new EvaluatePresenter(api)).evaluate("1", "1001", "5", "Smooth", new String[] {"clean", "on time"}, "0");
        assertEquals(200, code("showEvaluateResult"));
        JsonObject evaluation = stored("evaluations", 0);
        assertEquals("5", evaluation.get("star").getAsString());
        // The label array is stored as a JSON array, not as one joined string.
        assertEquals("[\"clean\",\"on time\"]", evaluation.get("labels").toString());
    }

    @Test
    public void fareDetailsAddsUpTheParts() throws Exception {
        on(new FareDetailsPresenter(api)).getFareDetails("1001");
        FareDetailsBean bean = got("showFareDetailsResult");
        assertEquals("23.40", bean.mileage_fare);
        assertEquals("42.75", bean.total);
    }

    @Test
    public void feedbackStoresTheRidersText() throws Exception {
        on(new FeedbackPresenter(api)).feedback("Add a dark theme");
        assertEquals(200, code("showFeedbackResult"));
        assertEquals("Add a dark theme", stored("feedback", 0).get("content").getAsString());
        // Feedback takes only the text; the user id 1 comes from the preferences.
        assertEquals("1", stored("feedback", 0).get("user_id").getAsString());
    }

    @Test
    public void messageCodeIsRequestedThenChecksOnce() throws Exception {
        GetCodePresenter presenter = on(new GetCodePresenter(api));
        presenter.getCodeResult(USERNAME, "1", "sms");
        Object[] args = call("showCodeResult");
        assertEquals(200, ((BaseBean) args[0]).code);
        // The second argument of showCodeResult is the phone number the code was sent to.
        assertEquals(USERNAME, args[1]);
        // Reads the code the backend issued, so the check uses a real value without it being sent
        // back to the app.
        String code = backend.code(USERNAME);
        presenter.checkCode(USERNAME, code, "1");
        args = call("showCheckCodeResult");
        assertEquals(200, ((BaseBean) args[0]).code);
        // The third argument of showCheckCodeResult is the checked code.
        assertEquals(code, args[2]);
        presenter.checkCode(USERNAME, code, "1");
        // The same code checked again gives 400, so a code can be used only once.
        assertEquals(400, code("showCheckCodeResult"));
    }

    @Test
    public void languageIsStoredForTheRider() throws Exception {
        on(new LanguagePresenter(api)).changeLanguage("en");
        assertEquals(200, code("showLaguageResult"));
        assertEquals("en", user("language"));
    }

    @Test
    public void legalShowsTheLegalText() throws Exception {
        on(new LegalPresenter(api)).getLegalResult();
        assertEquals("Riders agree to the terms and the privacy policy.", this.<LegalBean>got("showLegalResult").content);
    }

    @Test
    public void afterLogoutTheNextCallTellsTheLoginExpired() throws Exception {
        on(new LogoutPresenter(api)).getLogoutResult("1");
        assertEquals(200, code("showLogoutResult"));
        // Logout itself shows no toast; the login-expired toast comes from the next call.
        assertNull(ShadowToast.getLatestToast());
        on(new BalancePresenter(api)).balance("1");
        // After logout the backend answers 401, and the app shows the login_time_out string as a
        // toast.
        assertEquals(401, this.<BalanceBean>got("showBalance").code);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_time_out), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestsStillComplete_couponPagesShowError() throws Exception {
        backend.stop();
        // The test stops the backend itself; null keeps the @After from stopping it again.
        backend = null;
        on(new CommonAddressPresenter(api)).getAddressList("1", 1, 10);
        // The address list reports only complete when the request fails, and its result method is
        // never called.
        call("complete");
        assertFalse(calls.containsKey("showAddressListResult"));
        on(new CouponPresenter(api)).getCouponResult("1", "1", "1", 1, 10);
        // The coupon pages also report showError, then complete; call() checks each one was
        // called, not the order between them.
        call("showError");
        call("complete");
        on(new CouponHistoryPresenter(api)).getCouponHistoryResult(1, 10);
        call("showError");
        call("complete");
    }

    @Test
    public void errorRepliesReachTheViewAndChangeNothing() throws Exception {
        on(new ChangePasswordPresenter(api)).changePassword("1", "wrong", "secret9", "secret9");
        assertEquals(400, code("showChangePasswordResult"));
        // A four-digit card number and month 13 are refused.
        on(new AddpaymentPresenter(api)).addPayment("1", "4111", "13/29", "1", "Visa", USERNAME, "Li Lei", "li", "1", "credit");
        assertEquals(400, code("showAddPaymentResult"));
        on(new GetCodePresenter(api)).checkCode(USERNAME, "000000", "1");
        assertEquals(400, code("showCheckCodeResult"));
        on(new LanguagePresenter(api)).changeLanguage("fr");
        assertEquals(400, code("showLaguageResult"));
        // One unknown id among them makes the whole delete fail, and 1001 is kept too, as the
        // order count of four below shows.
        on(new DeleteOrderPresenter(api)).deleteOrder("1001,2001");
        assertEquals(400, code("showDeleteResult"));
        assertEquals("secret1", user("password"));
        assertEquals(0, backend.stored("cards").size());
        // A refused language leaves the stored zh unchanged.
        assertEquals("zh", user("language"));
        assertEquals(4, backend.stored("orders").size());
        // Error replies other than 401 raise no toast, as the logout test's login-expired toast
        // does.
        assertNull(ShadowToast.getLatestToast());
    }
}
