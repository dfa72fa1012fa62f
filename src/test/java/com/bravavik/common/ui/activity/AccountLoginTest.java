/*
 * Walks the login page's flows against TestApp's backend, each only as far as the password
 * encryption, after checking each validation hint in order. Static helpers carry the shared
 * mechanics: tap() clears ClickUtils2's timestamps so back-to-back taps register, and
 * assertToast() reads the app's own toast view. assertStopsAtTheBlankRsaKey() asserts where a tap
 * ends, and comeBackTo() replays an activity's return to the foreground. tearDown restores the
 * AppConstants statics that choosing a server overwrites.
 */
package com.bravavik.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ctrl.ApiCtrl;
import com.bravavik.common.ctrl.CryptoUtils;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.ClickUtils2;
import com.galsania.avlib.bean.ServerConfig;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.AsyncTaskUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;

import java.lang.reflect.Field;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The login page's jobs: password log-in (phone, and e-mail after choosing an overseas server),
 * registering and resetting the password through the SMS-code screen. The passwords go through
 * CryptoUtils.encryptRsa(password, "") whose key is blank: each path stops there, after its checks.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    /**
     * A phone with no account in the backend, which the reset flow refuses.
     */
    private static final String NEW_PHONE = "13800000002";
    private TestApp test;
    /** What choosing a server changes beyond the settings TestApp makes, put back after each test. */
    private final int regionType = AppConstants.regionType;
    /**
     * JUnit 4 creates a new instance for each test, so these fields take the values left by the
     * previous test's tearDown.
     */
    private final String appId = AppConstants.RELEASE_APP_ID;
    private final int turnPort = AppConstants.TURN_PORT;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
    }

    @After
    public void tearDown() {
        test.stop();
        AppConstants.regionType = regionType;
        AppConstants.RELEASE_APP_ID = appId;
        AppConstants.TURN_PORT = turnPort;
    }

    @Test
    public void phonePasswordLoginChecksItsFieldsThenStopsAtTheBlankRsaKey() throws Exception {
        LoginForeignActivity login = test.loginPage();
        // Checks come in this order: privacy consent, then phone, then password; each failing
        // check shows its own toast.
        tap(login, R.id.atv_login);
        assertToast(login.getString(R.string.app_not_check_protocol_privacy));
        ((CheckBox) login.findViewById(R.id.cb_login_privacy)).setChecked(true);
        tap(login, R.id.atv_login);
        assertToast(login.getString(R.string.hint_enter_phone));
        type(login, R.id.caet_phone, TestApp.PHONE);
        tap(login, R.id.atv_login);
        assertToast(login.getString(R.string.hint_password_not_null));

        type(login, R.id.caet_password, "abc123");
        assertStopsAtTheBlankRsaKey(login, R.id.atv_login);
        // No token was issued, because the request never reached the backend.
        assertNull(test.backend.user(TestApp.PHONE).get("token"));
    }

    /** The server list's overseas entry: the hosts and MediaControl take it, the page turns to e-mail. */
    @Test
    public void choosingAnOverseasServerSetsTheHostsAndLeadsToEmailLogin() throws Exception {
        String base = test.backend.baseUrl();
        // A server entry whose app block gives the ids, hosts and ports that the asserts below
        // expect to see applied.
        test.backend.table("servers").add(Map.of("addr", base, "country", 1,
                "app", Map.of("appid", "sg", "sound_appid", "", "auth_url", base + "/api/v2/jckd/authV2", "iot_url", base,
                        "tlb_url", base + "/tlb-sg", "wmq_server", "127.0.0.1", "wmq_port", "1883",
                        "turn_server", "127.0.0.1", "turn_port", "3479"),
                "countries", List.of(Map.of("server_id", "2", "name_cn", "新加坡", "name_en", "Singapore"))));
        LoginForeignActivity login = test.loginPage();
        tap(login, R.id.tv_choose_server);
        SelectServerActivity select = TestApp.open(login, SelectServerActivity.class);
        ListView list = select.findViewById(R.id.lv_main);
        // Waits for both entries to load; position 1 is the seeded server, as the asserts below
        // confirm.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_choices_right));
        TestApp.waitFor(select::isFinishing);

        // Each value comes from the seeded entry: country 1, the country's server_id "2", appid
        // "sg", the tlb URL, and turn_port "3479" parsed to an int.
        assertEquals(1, AppConstants.regionType);
        assertEquals("2", ApiCtrl.serverId);
        assertEquals("sg", ProjectContext.sharedPreferUtils.getString("app_id"));
        assertEquals(base + "/tlb-sg", ServerConfig.DEFAULT.getTlbUrl());
        assertEquals(3479, AppConstants.TURN_PORT);
        // The page switches to e-mail fields only once it comes back to the foreground after the
        // selection page finishes.
        comeBackTo(login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.caet_email).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.caet_phone).getVisibility());

        ((CheckBox) login.findViewById(R.id.cb_login_privacy)).setChecked(true);
        type(login, R.id.caet_email, "not-an-email");
        type(login, R.id.caet_password, "abc123");
        tap(login, R.id.atv_login);
        // The e-mail format is checked before the password reaches encryption.
        assertToast(login.getString(R.string.hint_email_format_error));
        type(login, R.id.caet_email, "user@example.com");
        assertStopsAtTheBlankRsaKey(login, R.id.atv_login);
    }

    /** Register: a new phone, the code the stand-in sent (a wrong one first), the password page. */
    @Test
    public void registerRunsThroughTheSmsCodeToThePasswordPage() throws Exception {
        LoginForeignActivity login = test.loginPage();
        tap(login, R.id.tv_register);
        RegisterForeignActivity register = TestApp.open(login, RegisterForeignActivity.class);
        type(register, R.id.registerAccount, NEW_PHONE);
        tap(register, R.id.get_code);
        assertToast(login.getString(R.string.app_not_check_protocol_privacy));
        ((CheckBox) register.findViewById(R.id.register_cb)).setChecked(true);
        tap(register, R.id.get_code);
        SmsCodeActivity sms = TestApp.open(register, SmsCodeActivity.class);
        // The code the backend recorded for this phone when get_code was tapped.
        String code = test.backend.codeFor(NEW_PHONE);

        // Picks a value that is sure to differ from the real code, so the first submit fails.
        type(sms, R.id.code_edt, code.equals("000000") ? "111111" : "000000");
        tap(sms, R.id.code_submit);
        assertToast("wrong code");
        // A wrong code also clears the field.
        assertEquals("", ((TextView) sms.findViewById(R.id.code_edt)).getText().toString());
        type(sms, R.id.code_edt, code);
        tap(sms, R.id.code_submit);
        SetUserPwdActivity password = TestApp.open(sms, SetUserPwdActivity.class);
        // The accepted code is carried to the password page as the CODE extra.
        assertEquals(code, password.getIntent().getStringExtra("CODE"));

        type(password, R.id.Login_Pwd, "abc123");
        assertStopsAtTheBlankRsaKey(password, R.id.done_tv);
        // No account exists for the new phone, because registration stopped before any request.
        assertNull(test.backend.user(NEW_PHONE));
    }

    /** Forgot password: refused for a phone without account, else the code and the password page. */
    @Test
    public void resetPasswordNeedsAnAccountThenRunsToThePasswordPage() throws Exception {
        LoginForeignActivity login = test.loginPage();
        tap(login, R.id.tv_forgot_pwd);
        RegisterForeignActivity reset = TestApp.open(login, RegisterForeignActivity.class);
        type(reset, R.id.registerAccount, NEW_PHONE);
        tap(reset, R.id.get_code);
        assertToast(login.getString(R.string.user_hint_phone_not_bind));
        // A refused phone is sent no code.
        assertNull(test.backend.codeFor(NEW_PHONE));

        type(reset, R.id.registerAccount, TestApp.PHONE);
        tap(reset, R.id.get_code);
        SmsCodeActivity sms = TestApp.open(reset, SmsCodeActivity.class);
        type(sms, R.id.code_edt, test.backend.codeFor(TestApp.PHONE));
        tap(sms, R.id.code_submit);
        SetUserPwdActivity password = TestApp.open(sms, SetUserPwdActivity.class);
        type(password, R.id.Login_Pwd, "123456");
        tap(password, R.id.done_tv);
        // "123456" is refused on the page itself: the tip turns red and no exception is thrown,
        // unlike "abc123" below.
        assertEquals(login.getColor(R.color.color_FF3333), ((TextView) password.findViewById(R.id.tv_password_tips)).getCurrentTextColor());
        type(password, R.id.Login_Pwd, "abc123");
        assertStopsAtTheBlankRsaKey(password, R.id.done_tv);
        // The stored password is unchanged, because the reset request was never sent.
        assertEquals("", test.backend.user(TestApp.PHONE).get("password"));
    }

    /** Waits for the app's toast (ToastUtils: a view whose tv_text holds the message) to show the text. */
    static void assertToast(String expected) throws InterruptedException {
        // Waits because the toast may follow a backend answer; the message is read from the custom
        // view's tv_text.
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null && expected.equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_text)).getText().toString()));
    }

    /** The tap ends where CryptoUtils.encryptRsa(password, "") throws on its blank key. */
    static void assertStopsAtTheBlankRsaKey(Activity activity, int id) {
        // The exception from the tap may come wrapped, so the cause chain is followed to an
        // InvalidKeySpecException; if there is none, the loop stops at the root cause and
        // assertTrue fails.
        Throwable thrown = assertThrows(Exception.class, () -> tap(activity, id));
        while (!(thrown instanceof InvalidKeySpecException) && thrown.getCause() != null) thrown = thrown.getCause();
        assertTrue(thrown instanceof InvalidKeySpecException);
        // The first CryptoUtils frame in the trace is the innermost one, so it must be encryptRsa;
        // if no CryptoUtils frame exists, get() throws.
        assertEquals("encryptRsa", Arrays.stream(thrown.getStackTrace())
                .filter(f -> f.getClassName().equals(CryptoUtils.class.getName())).findFirst().get().getMethodName());
    }

    /** A tap after the app's guard against fast repeated taps has passed. */
    static void tap(Activity activity, int id) throws Exception {
        letTapsThrough();
        TestApp.click(activity, id);
    }

    /** ClickUtils2 drops a tap that comes soon after the last one, by the real clock: none came. */
    static void letTapsThrough() throws ReflectiveOperationException {
        // Both fields are static, so the field is read with a null target, and zeroing each one
        // makes the last tap look long past.
        for (String name : new String[]{"lastActionTime", "lastClickTime"}) {
            Field last = ClickUtils2.class.getDeclaredField(name);
            last.setAccessible(true);
            last.setLong(null, 0);
        }
    }

    /** Waits until the requests the app sent so far are answered and their answers handled. */
    static void settle() throws Exception {
        // Reads the static OkHttpClient that AsyncTaskUtils sends requests through.
        Field client = AsyncTaskUtils.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        OkHttpClient http = (OkHttpClient) client.get(null);
        // Loops because handling an answer on the main thread can send further requests, which
        // must settle as well.
        do {
            TestApp.waitFor(() -> http.dispatcher().runningCallsCount() + http.dispatcher().queuedCallsCount() == 0);
            TestApp.idle();
        } while (http.dispatcher().runningCallsCount() + http.dispatcher().queuedCallsCount() > 0);
    }

    /** The user comes back to the activity: it stops and starts again (its fragments too). */
    static void comeBackTo(Activity activity) {
        // Uses Instrumentation so that this works on any activity instance, even one with no
        // ActivityController in hand.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        TestApp.idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        TestApp.idle();
    }
}
