/*
 * Robolectric tests for the account-security flows reached from SettingActivity. Each test starts
 * TestApp, logs in, and walks the pages with openSettings, tap, type and TestApp.open.
 * Verification codes come from backend.codeFor, so a test can type a code that is surely wrong and
 * then the right one. Some tests set the static AppConstants.regionType; the regionType field
 * captures its value when the instance is built, and tearDown puts it back so later tests see the
 * first region.
 */
package com.bravavik.common.ui.activity;

import static com.bravavik.common.ui.activity.AccountLoginTest.comeBackTo;
import static com.bravavik.common.ui.activity.AccountLoginTest.settle;
import static com.bravavik.common.ui.activity.AccountLoginTest.assertStopsAtTheBlankRsaKey;
import static com.bravavik.common.ui.activity.AccountLoginTest.assertToast;
import static com.bravavik.common.ui.activity.AccountLoginTest.tap;
import static com.bravavik.common.ui.activity.AccountLoginTest.type;
import static com.bravavik.common.ui.activity.AccountSettingsTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.widget.EntryView;
import com.norbenia.projectframe.base.ProjectContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Account security from Settings: the phone and the e-mail with codes, the password, deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    /**
     * No user has this number at the start, so it can serve as a new phone both for the change and
     * for the bind.
     */
    private static final String NEW_PHONE = "13900000009";
    private TestApp test;
    /**
     * JUnit creates the instance before the test body runs, so this holds the region as it was
     * before any test changed it.
     */
    private final int regionType = AppConstants.regionType;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
    }

    @After
    public void tearDown() {
        test.stop();
        AppConstants.regionType = regionType;
    }

    @Test
    public void changeThePhoneWithCodesToTheOldAndTheNewNumber() throws Exception {
        // Registering 13900000008 for another user makes the new-phone page refuse that number as
        // already taken.
        test.backend.addUser("13900000008", "", "86");
        SettingActivity settings = openSettings(test.logIn());
        tap(settings, R.id.ev_setting_modify_phone);
        ModifyBindingPhoneFirstActivity first = TestApp.open(settings, ModifyBindingPhoneFirstActivity.class);
        tap(first, R.id.tv_send_code);
        settle();
        String oldCode = test.backend.codeFor(TestApp.PHONE);
        // The wrong code is picked to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(first, R.id.caet_code, oldCode.equals("000000") ? "111111" : "000000");
        tap(first, R.id.tv_next);
        assertToast("wrong code");
        type(first, R.id.caet_code, oldCode);
        tap(first, R.id.tv_next);

        ModifyBindingPhoneSecondActivity second = TestApp.open(first, ModifyBindingPhoneSecondActivity.class);
        type(second, R.id.caet_new_phone, "13900000008");
        tap(second, R.id.tv_send_new_code);
        // A taken number is refused before any code is sent.
        assertToast(second.getString(R.string.user_hint_phone_already_exists));
        type(second, R.id.caet_new_phone, NEW_PHONE);
        tap(second, R.id.tv_send_new_code);
        settle();
        type(second, R.id.caet_code, test.backend.codeFor(NEW_PHONE));
        tap(second, R.id.tv_accomplish);
        // The second page finishes only after the change succeeds, so the test waits for that
        // before checking the backend.
        TestApp.waitFor(second::isFinishing);

        // The user is found under the new number and nothing remains under the old one, so the
        // record moved rather than being copied.
        assertEquals(NEW_PHONE, test.backend.user(NEW_PHONE).get("tel"));
        assertNull(test.backend.user(TestApp.PHONE));
        comeBackTo(settings);
        // The number is shown masked as the first three digits, five asterisks and the last four:
        // 13900000009 becomes 139*****0009.
        assertEquals("139*****0009", ((EntryView) settings.findViewById(R.id.ev_setting_modify_phone)).getTvRightMore().getText().toString());
    }

    /** An account without a phone binds one: the number, then the code on the next page. */
    @Test
    public void bindAPhoneToAnAccountWithoutOne() throws Exception {
        // A blank tel makes the phone entry open the bind page instead of the two-step change.
        test.backend.user(TestApp.PHONE).put("tel", "");
        SettingActivity settings = openSettings(test.logIn());
        tap(settings, R.id.ev_setting_modify_phone);
        ModifyBindingPhoneNewActivity bind = TestApp.open(settings, ModifyBindingPhoneNewActivity.class);
        type(bind, R.id.caet_phone, NEW_PHONE);
        tap(bind, R.id.atv_confirm);
        CheckVerifyCodeActivity check = TestApp.open(bind, CheckVerifyCodeActivity.class);
        type(check, R.id.verifyEditText, test.backend.codeFor(NEW_PHONE));
        tap(check, R.id.atv_confirm);
        TestApp.waitFor(check::isFinishing);

        assertEquals(NEW_PHONE, test.backend.user(TestApp.PHONE).get("tel"));
        // Besides the backend, the new number must also be stored in shared preferences under
        // "tel".
        assertEquals(NEW_PHONE, ProjectContext.sharedPreferUtils.getString("tel"));
    }

    /**
     * The e-mail of an overseas account (e-mail log-in stops at the blank RSA key, so the session
     * is an SMS-code one, the region then set overseas): the old address's code, then the new one's.
     */
    @Test
    public void changeTheEmailWithCodesToTheOldAndTheNewAddress() throws Exception {
        SettingActivity settings = openSettingsWithEmail("old.user@example.com");
        ModifyBindingEmailSecondActivity second = emailSecondStep(settings, "old.user@example.com");
        type(second, R.id.caet_new_phone, "new.user@example.com");
        tap(second, R.id.tv_send_new_code);
        settle();
        // As with the phone, the wrong code is chosen to differ from the real one: 111111 if the
        // real code is 999999, otherwise 999999.
        type(second, R.id.caet_code, "999999".equals(test.backend.codeFor("new.user@example.com")) ? "111111" : "999999");
        tap(second, R.id.tv_accomplish);
        assertToast("wrong code");
        type(second, R.id.caet_code, test.backend.codeFor("new.user@example.com"));
        tap(second, R.id.tv_accomplish);
        TestApp.waitFor(second::isFinishing);

        // The address is changed on the same user record, still found under TestApp.PHONE.
        assertEquals("new.user@example.com", test.backend.user(TestApp.PHONE).get("email"));
        comeBackTo(settings);
        assertEquals("new.user@example.com", ((EntryView) settings.findViewById(R.id.ev_setting_modify_email)).getTvRightMore().getText().toString());
    }

    /** An address with a short local part ("ab@...") opens both steps of the e-mail change. */
    @Test
    public void changeAShortEmailOpensBothSteps() throws Exception {
        ModifyBindingEmailSecondActivity second = emailSecondStep(openSettingsWithEmail("ab@example.com"), "ab@example.com");
        // Even with a two-letter local part, the tip on the second page must still contain the
        // domain.
        assertTrue(((TextView) second.findViewById(R.id.tv_email_change_tip)).getText().toString().contains("@example.com"));
    }

    /** An overseas account with this e-mail, logged in, at its settings. */
    private SettingActivity openSettingsWithEmail(String email) throws Exception {
        // The address is set before login so the session loads it. regionType is set only after
        // logIn, so login runs in the default region and the settings pages see the overseas
        // value.
        test.backend.user(TestApp.PHONE).put("email", email);
        HomeActivity home = test.logIn();
        AppConstants.regionType = 1;
        return openSettings(home);
    }

    /** The first step of the e-mail change, passed with the old address's code. */
    private ModifyBindingEmailSecondActivity emailSecondStep(SettingActivity settings, String email) throws Exception {
        tap(settings, R.id.ev_setting_modify_email);
        ModifyBindingEmailFirstActivity first = TestApp.open(settings, ModifyBindingEmailFirstActivity.class);
        tap(first, R.id.tv_send_code);
        settle();
        // The first step needs the code sent to the old address.
        type(first, R.id.code_edt, test.backend.codeFor(email));
        tap(first, R.id.tv_next);
        return TestApp.open(first, ModifyBindingEmailSecondActivity.class);
    }

    @Test
    public void changePasswordChecksTheFieldsThenStopsAtTheBlankRsaKey() throws Exception {
        SettingActivity settings = openSettings(test.logIn());
        tap(settings, R.id.ev_setting_account_security);
        SettingAccountActivity security = TestApp.open(settings, SettingAccountActivity.class);
        tap(security, R.id.ev_change_login_password);
        ChangePwdActivity change = TestApp.open(security, ChangePwdActivity.class);
        // New passwords that do not match give the hint toast; then, with matching ones, the flow
        // must stop at the blank RSA key and leave the stored password empty.
        type(change, R.id.ChangePwd_New, "abc123");
        type(change, R.id.ChangePwd_New2, "abc124");
        tap(change, R.id.change_pwd_done);
        assertToast(change.getString(R.string.hint_two_new_password_no_same));
        type(change, R.id.ChangePwd_New2, "abc123");
        assertStopsAtTheBlankRsaKey(change, R.id.change_pwd_done);
        assertEquals("", test.backend.user(TestApp.PHONE).get("password"));
    }

    /** Refused while the account has a device; once it has none, deleted, and the login page. */
    @Test
    public void deleteTheAccountOnlyWithoutDevices() throws Exception {
        // A device is added to the user's home, and the returned map is what is later removed from
        // the devices table.
        Map<String, Object> device = test.backend.addDevice((String) test.backend.user(TestApp.PHONE).get("home_id"),
                Map.of("device_id", "CAM-1", "device_name", "Door camera", "online", "1"));
        SettingActivity settings = openSettings(test.logIn());
        tap(settings, R.id.ev_setting_account_security);
        SettingAccountActivity security = TestApp.open(settings, SettingAccountActivity.class);
        tap(security, R.id.ev_account_delete);
        DeleteAccountActivity delete = TestApp.open(security, DeleteAccountActivity.class);
        settle();
        tap(delete, R.id.atv_logout);
        // With a device present, the confirm dialog shows the has-device hint and the user still
        // exists.
        assertEquals(delete.getString(R.string.user_hint_delete_account_device),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_choices_content)).getText().toString());
        assertNotNull(test.backend.user(TestApp.PHONE));

        test.backend.table("devices").remove(device);
        // The page is closed and opened again so that it loads the now empty device list before
        // the second attempt.
        delete.finish();
        tap(security, R.id.ev_account_delete);
        delete = TestApp.open(security, DeleteAccountActivity.class);
        settle();
        tap(delete, R.id.atv_logout);
        // Success opens LoginForeignActivity, removes the user from the backend and finishes the
        // delete page.
        TestApp.open(delete, LoginForeignActivity.class);
        assertNull(test.backend.user(TestApp.PHONE));
        assertTrue(delete.isFinishing());
    }
}
