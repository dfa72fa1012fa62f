package com.bravavik.common.alipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bravavik.common.TestApp;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.SplashActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * Push messages: the push SDK's notification opened (AliPopupPushActivity) from a running app and
 * from a cold start (SplashActivity, AliPushCache, HomeActivity), and the server's push over MQTT
 * (NotifyService, PushMessageHelper) as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private static final String PAGE = "{\"type\":\"8\",\"msg_id\":\"%s\",\"url\":\"https://example.org/notice\"}";
    private TestApp test;

    @Before
    public void startApp() throws Exception {
        test = TestApp.start();
        AliPushCache.getInstance().clear();
    }

    @After
    public void stop() {
        test.stop();
    }

    /** The notification opened as the push SDK hands it over: title, summary and its extras. */
    private static AliPopupPushActivity openNotification(String maps) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("maps", maps);
        Intent intent = new Intent().putExtra("title", "Notice").putExtra("summary", "A new page").putExtra("extMap", ext);
        return Robolectric.buildActivity(AliPopupPushActivity.class, intent).setup().get();
    }

    /** The notification opened as the push SDK hands it to the app's registered push service. */
    private static void openThroughService(String maps) throws Exception {
        Intent intent = new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").putExtra("title", "Notice")
                .putExtra("summary", "A new page").putExtra("extraMap", new JSONObject().put("maps", maps).toString());
        Robolectric.buildService(AliMsgIntentService.class, intent).create().startCommand(0, 1);
    }

    /** Job, app running: the page the push names opens at once, through the SDK's service and its popup. */
    @Test
    public void pushOpensItsPageInTheRunningApp() throws Exception {
        HomeActivity home = test.logIn();
        openThroughService(String.format(PAGE, "m0"));
        TestApp.waitFor(() -> shadowOf(test.app).peekNextStartedActivity() != null);
        Intent page = shadowOf(test.app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/notice", page.getStringExtra("intent_string"));
        AliPopupPushActivity popup = openNotification(String.format(PAGE, "m1"));
        Intent next = shadowOf(test.app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/notice", next.getStringExtra("intent_string"));
        assertTrue(popup.isFinishing());
    }

    /** Job, app in the background: the launcher, then HomeActivity opens the page the push named. */
    @Test
    public void pushOpensItsPageFromTheBackground() throws Exception {
        test.logIn();
        Thread.sleep(3000); // a while in the background: Home checks the version at most every 3 s (wall clock)
        BaseContext.instance.isInBackground = true;
        AliPopupPushActivity popup = openNotification(String.format(PAGE, "m2"));
        SplashActivity splash = TestApp.open(popup, SplashActivity.class);
        HomeActivity home = TestApp.open(splash, HomeActivity.class);
        BrowserActivity page = TestApp.open(home, BrowserActivity.class);
        assertEquals("https://example.org/notice", page.getIntent().getStringExtra("intent_string"));
        assertTrue(!AliPushCache.getInstance().hasPending());
    }

    /** The server's alarm push on the user's topic: a notification that opens the camera. */
    @Test
    public void serverPushOverMqttNotifiesTheAlarm() throws Exception {
        test.logIn();
        test.restart();
        TestApp.publish(String.valueOf(test.backend.user(TestApp.PHONE).get("topic")), "{\"type\":\"SERVER_PUSH\",\"data\":"
                + "{\"type\":\"4\",\"msg_id\":\"m3\",\"device_id\":\"CAM-1\",\"device_type\":\"Q1\",\"title\":\"Door camera\",\"msg\":\"Motion\"}}");
        NotificationManager manager = (NotificationManager) test.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        TestApp.waitFor(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if ("Motion".equals(String.valueOf(shadowOf(n).getContentText()))) shown[0] = n;
            }
            return shown[0] != null;
        });
        Intent opens = shadowOf(shown[0].contentIntent).getSavedIntent();
        assertEquals(DeviceInfoActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("CAM-1", ((CameraDevice2) opens.getSerializableExtra("intent_bean")).getCameraId());
    }

    /** Logged out: the notification opens the launcher only, and nothing is kept for later. */
    @Test
    public void pushWhenLoggedOutOnlyStartsTheApp() throws Exception {
        BaseContext.instance.isInBackground = true;
        AliPopupPushActivity popup = openNotification(String.format(PAGE, "m4"));
        TestApp.open(popup, SplashActivity.class);
        assertTrue(!AliPushCache.getInstance().hasPending());
    }
}
