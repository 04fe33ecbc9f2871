/*
 * Exercises HttpUtils end to end against the local backend server started by AppTest: sync calls
 * and their LiveData twins, registration and login, products and payment orders, image upload and
 * download, repair-order permissions, verification codes, connection failure, expired tokens and
 * debug-only logging. The tests share the server's state, so accounts are made unique with
 * System.nanoTime and any server flag a test changes is set back afterwards.
 */
package com.tortelin.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.tortelin.network.api.NetSDK;
import com.tortelin.network.data.DataResponse;
import com.tortelin.network.progress.DownloadListener;
import com.tortelin.network.res.LoginRes;
import com.tortelin.network.res.QueryPhotoRepairOrderRes;
import com.tortelin.network.utils.HttpUtils;
import com.tortelin.network.utils.LogUtils;
import com.tortelin.zhuose.APPConfig;
import com.tortelin.zhuose.AppTest;
import com.tortelin.zhuose.PhotoApplication;
import com.tortelin.zhuose.activity.LoginActivity2;
import com.tortelin.zhuose.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

public class HttpUtilsTest extends AppTest {

    /**
     * Waits until the LiveData emits a non-null value by observing it forever and idling the main
     * looper through idleUntil; after 10 seconds it returns whatever it holds, which may be null.
     */
    private static <T> T value(LiveData<T> liveData) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        liveData.observeForever(value::set);
        idleUntil(() -> value.get() != null);
        return value.get();
    }

    @Test
    public void everyCallWorksAgainstTheServer() throws Exception {
        // The server starts with verification off (0), which lets register below succeed without a
        // code.
        assertEquals(0, HttpUtils.findConfig().getData().isVerification);
        assertTrue(value(HttpUtils.findConfigLD()).isSuccess());
        String account = "net" + System.nanoTime();
        assertEquals(account, HttpUtils.register(account, "pw1").getData().username);
        // Registering the same account twice gives back the server's duplicate-account message in
        // the response.
        assertEquals("账号已存在", value(HttpUtils.registerLD(account, "pw1")).getMessage());
        assertEquals("账号或密码错误", HttpUtils.login(account, "wrong").getMessage());
        DataResponse<LoginRes> login = value(HttpUtils.loginLD(account, "pw1"));
        // The token from the login reply is installed in NetSDK, so the calls that follow act as
        // this user.
        NetSDK.setToken(login.getData().getUserVo().getToken());
        assertFalse(login.getData().getUserVo().getToken().isEmpty());

        assertEquals(3, HttpUtils.queryProduct().getData().list.size());
        assertEquals("zpxf_xf", HttpUtils.queryXFProduct().getData().list.get(0).type);
        // A new order's status starts at 0; markPaid changes it on the server to 1 without any
        // real payment.
        long orderNo = HttpUtils.createOrder(1, "单张", "照片修复", 9.9, "", "wx").getData().orderNo;
        assertEquals(0, HttpUtils.queryOrderStatus(orderNo).getData().status);
        server.markPaid(orderNo);
        assertEquals(1, HttpUtils.queryOrderStatus(orderNo).getData().status);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.jpg");
        // Four arbitrary bytes are enough, since the download later is compared byte for byte with
        // this file.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, (byte) 0xff});
        String url = HttpUtils.uploadImage(photo).getData().url;
        HttpUtils.createPhotoRepairOrder(1, "1", 1, "人工修复", "", 0, "", "", url, "1");
        QueryPhotoRepairOrderRes.OrderDetail order = HttpUtils.queryPhotoRepairOrder(1, 10, 0).getData().list.get(0);
        assertEquals(url, order.imageUrlOne);
        // An ordinary user's attempt to set the repaired image is refused; the same call succeeds
        // once the admin token is installed.
        assertEquals("无权限", HttpUtils.updatePhotoRepairOrder(order.id, "", url).getMessage());
        // The user's token is kept so it can be restored after acting as admin.
        String userToken = NetSDK.getToken();
        NetSDK.setToken(HttpUtils.login("demoadmin", "demo123456").getData().getUserVo().getToken());
        assertEquals(url, value(HttpUtils.updatePhotoRepairOrderLD(order.id, "", url)).getData().imageUrlTwo);
        NetSDK.setToken(userToken);
        // Back as the user, the order list shows the imageUrlTwo the admin set.
        assertEquals(url, value(HttpUtils.queryPhotoRepairOrderLD(1, 10, 0)).getData().list.get(0).imageUrlTwo);

        File saved = new File(photo.getParent(), "saved.jpg");
        AtomicReference<String> result = new AtomicReference<>();
        // downLoad reports through a listener, so the saved path or the error message is captured
        // and the looper idled until one arrives.
        HttpUtils.downLoad(url, saved, new DownloadListener() {
            @Override
            public void onSuccess(File file) {
                result.set(file.getPath());
            }

            @Override
            public void onFail(String message) {
                result.set(message);
            }
        });
        idleUntil(() -> result.get() != null);
        // Success is told apart from failure by the reported value equalling the target file's
        // path.
        assertEquals(saved.getPath(), result.get());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(saved.toPath()));

        assertTrue(HttpUtils.logout().isSuccess());
        // After logout the same credentials are rejected, showing the account no longer exists on
        // the server.
        assertEquals("账号或密码错误", HttpUtils.login(account, "pw1").getMessage());
    }

    @Test
    public void registerChecksTheVerificationCode() throws Exception {
        // Turning verification on makes register demand a code; the finally block turns it off
        // again so later tests can register freely.
        server.data.addProperty("isVerification", 1);
        try {
            String account = "code" + System.nanoTime();
            assertTrue(value(HttpUtils.getVerificationLD(account)).isSuccess());
            // A wrong code and a missing code are rejected with the same message.
            assertEquals("验证码错误", HttpUtils.register(account, "pw", "000000x").getMessage());
            assertEquals("验证码错误", HttpUtils.register(account, "pw").getMessage());
            // The plain getVerification call succeeds just like its LiveData form.
            assertTrue(HttpUtils.getVerification(account).isSuccess());
        } finally {
            server.data.addProperty("isVerification", 0);
        }
    }

    @Test
    public void unreachableServerGivesFailedResponseWithMessage() throws Exception {
        // Port 1 on localhost has nothing listening, and the app is restarted so NetSDK picks up
        // the new address.
        System.setProperty(NetSDK.SERVER_PROPERTY, "http://127.0.0.1:1");
        restartApp();
        DataResponse<LoginRes> sync = HttpUtils.login("a", "b");
        assertFalse(sync.isSuccess());
        assertTrue(sync.getMessage().startsWith("网络请求失败"));
        assertFalse(value(HttpUtils.loginLD("a", "b")).isSuccess());
        // startServer sets the property back to the test server for the tests that follow.
        startServer();
    }

    @Test
    public void expiredSessionAsksToLogInAgain() throws Exception {
        // A stale token saved in preferences and pushed into the app makes the server answer 401;
        // the app then shows a toast, clears the stored token and opens the login screen.
        SPUtils.setParam("token", "expired");
        PhotoApplication.notifyConfigToken();
        assertEquals(401, HttpUtils.queryPhotoRepairOrder(1, 10, 0).getCode());
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名不存在，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals("", APPConfig.getToken());
        assertEquals(LoginActivity2.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logUtilsLogsOnlyInDebugWithItsCaller() throws Exception {
        // Before the debuggable flag is set, LogUtils writes nothing under its tag.
        LogUtils.i("quiet");
        assertTrue(ShadowLog.getLogsForTag("exampletag").isEmpty());
        // Setting FLAG_DEBUGGABLE and restarting the app switches logging on.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        restartApp();
        LogUtils.i("loud");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("exampletag").get(0);
        assertEquals(Log.INFO, item.type);
        // The message is prefixed with the calling method name and, in parentheses, its file and
        // line number.
        assertTrue(item.msg, item.msg.matches("logUtilsLogsOnlyInDebugWithItsCaller\\(HttpUtilsTest.java:\\d+\\)loud"));
        // After the restart NetSDK has an HTTP service object.
        assertNotNull(NetSDK.getsHttpApiService());
    }
}
