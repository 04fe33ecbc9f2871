/*
 * Drives the login, user-agreement and registration screens under Robolectric against the local
 * backend, and checks what each screen saves, toasts and starts. Helpers from AppTest create
 * accounts, type into and click views, wait for background work with idleUntil, and turn started
 * intents into activities. A successful login is checked in three places: APPConfig, NetSDK and
 * the JSON saved under the SPUtils key "logininfo". The one test that switches the backend to
 * verification codes and redirects System.out puts both back in its finally block, so later tests
 * see the defaults.
 */
package com.tortelin.zhuose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tortelin.network.api.NetSDK;
import com.tortelin.network.utils.HttpUtils;
import com.tortelin.zhuose.activity.LoginActivity2;
import com.tortelin.zhuose.activity.RegisteredActivity2;
import com.tortelin.zhuose.activity.SplashActivity;
import com.tortelin.zhuose.activity.setting.WebActivity;
import com.tortelin.zhuose.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class LoginTest extends AppTest {

    @Test
    public void loginStoresTheSessionAndOpensMain() throws Exception {
        String account = newAccount("pw123");
        // logIn returns the intent the login screen started, and a successful login must target
        // MainActivity.
        assertEquals(MainActivity.class.getName(), logIn(account, "pw123").getComponent().getClassName());
        assertEquals(account, APPConfig.getUserName());
        // The saved password has the form "salt:hash", with both halves in Base64, so saved[0] is
        // the salt and saved[1] is the hash.
        String[] saved = APPConfig.getUserPassword().split(":");
        // Re-derives the hash with PBKDF2WithHmacSHA1, 10000 iterations and a 256-bit key from the
        // stored salt. Encoding with NO_WRAP matters: the default flags would add a trailing
        // newline and the comparison would fail.
        assertEquals(saved[1], Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                new PBEKeySpec("pw123".toCharArray(), Base64.decode(saved[0], 0), 10000, 256)).getEncoded(), Base64.NO_WRAP));
        // The same non-empty token must sit in APPConfig, in NetSDK (which requests use) and in
        // the persisted LoginRes JSON, so a restart and the network layer agree.
        assertFalse(APPConfig.getToken().isEmpty());
        assertEquals(APPConfig.getToken(), NetSDK.getToken());
        assertEquals(APPConfig.getToken(), new com.google.gson.Gson().fromJson((String) SPUtils.getParam("logininfo", ""),
                com.tortelin.network.res.LoginRes.class).getUserVo().getToken());
    }

    @Test
    public void loginIsRefusedWithAReason() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and
        // listeners are attached.
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        type(login, R.id.et_account, "nobody");
        // The account is filled in but the box is not ticked, so the agreement toast shows the
        // agreement is checked before the empty-field check.
        click(login, R.id.tv_login);
        assertEquals("请勾选并同意用户协助", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.cb_agree).performClick();
        click(login, R.id.tv_login);
        // Once ticked, the empty password is what gets refused.
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "wrong");
        click(login, R.id.tv_login);
        // The login request answers asynchronously, so wait until the toast is no longer the
        // empty-field message before asserting the wrong-credentials one.
        idleUntil(() -> !"账号或密码不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must not start any screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensTheUserAgreement() {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        TextView agree = login.findViewById(R.id.tv_agree);
        Spanned text = (Spanned) agree.getText();
        // The agreement sentence holds clickable spans, and the first must cover exactly the text
        // "用户协议".
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("用户协议", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calling the span's onClick directly makes the login screen start WebActivity.
        links[0].onClick(agree);
        WebActivity web = open(shadowOf(login).getNextStartedActivity(), WebActivity.class);
        // The agreement comes from the bundled asset web_0.html, and the title bar shows the same
        // link text.
        assertEquals("file:///android_asset/web_0.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.base_tv_title)).getText().toString());
    }

    @Test
    public void registerWithTheVerificationCodeThenLogIn() throws Exception {
        // The backend reads this flag on every request, so the config call made by the splash
        // screen reports that verification is required.
        server.data.addProperty("isVerification", 1);
        // The verification code only appears in the backend's standard-output line, so the
        // original stream is kept here and restored in finally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
            // still returns it.
            idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertTrue(APPConfig.isShowVerification());
            LoginActivity2 login = open(shadowOf(splash).getNextStartedActivity(), LoginActivity2.class);
            click(login, R.id.tv_registered);
            RegisteredActivity2 register = open(shadowOf(login).getNextStartedActivity(), RegisteredActivity2.class);
            assertEquals(View.VISIBLE, register.findViewById(R.id.reg_ll_code).getVisibility());
            // The nanoTime suffix gives a fresh name on each run, so the code check is not masked
            // by "账号已存在".
            String account = "reg" + System.nanoTime();
            type(register, R.id.reg_et_account, account);
            type(register, R.id.reg_et_password, "pw");
            // Redirect before asking for the code so that the "verification code for <account>:
            // <code>" line lands in the buffer. Autoflush makes it readable at once.
            System.setOut(new PrintStream(printed, true));
            click(register, R.id.reg_tv_get_code);
            idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
            // A wrong code is tried first, and the server must refuse it without closing the
            // screen.
            type(register, R.id.reg_et_code, "bad");
            click(register, R.id.reg_tv_register);
            idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(register.isFinishing());
            // The account holds only letters and digits, so it can go into the regex unescaped.
            // The group captures the six-digit, zero-padded code.
            Matcher code = Pattern.compile(account + ": (\\d+)").matcher(printed.toString());
            assertTrue(code.find());
            type(register, R.id.reg_et_code, code.group(1));
            click(register, R.id.reg_tv_register);
            // A successful registration finishes the register screen.
            idleUntil(register::isFinishing);
            assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
            // Logs in straight through HttpUtils to prove the backend really holds the new account
            // with password "pw".
            assertTrue(HttpUtils.login(account, "pw").isSuccess());
        } finally {
            System.setOut(out);
            server.data.addProperty("isVerification", 0);
        }
    }

    @Test
    public void registerWithoutVerificationRefusesATakenAccount() throws Exception {
        // Set before the activity is built, because the screen decides whether to show the code
        // row when it is created.
        SPUtils.setParam("isShowVerification", false);
        RegisteredActivity2 register = Robolectric.buildActivity(RegisteredActivity2.class).setup().get();
        assertEquals(View.GONE, register.findViewById(R.id.reg_ll_code).getVisibility());
        // newAccount has already registered this name, so the second registration must be refused
        // as taken.
        type(register, R.id.reg_et_account, newAccount("pw"));
        type(register, R.id.reg_et_password, "pw");
        click(register, R.id.reg_tv_register);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appConfigReadsTheStoredLoginInfo() throws Exception {
        // Before any login, APPConfig falls back to defaults: QQ "123456789", charge flag "0" and
        // an empty user id.
        assertEquals("123456789", APPConfig.getQQ());
        assertEquals("0", APPConfig.getChargeHf());
        assertEquals("", APPConfig.getUserId());
        logIn(newAccount("pw"), "pw");
        // After login, these values come from the map and config returned in the login response,
        // for example the QQ becomes "800800800".
        assertFalse(APPConfig.isAdmini());
        assertTrue(APPConfig.isChargeHf());
        assertEquals("1", APPConfig.getChargeHf());
        assertFalse(APPConfig.isChargeXf());
        assertEquals("0", APPConfig.getChargeXf());
        assertFalse(APPConfig.isGoQQ());
        assertFalse(APPConfig.isToll());
        assertTrue(APPConfig.isShowAlipay());
        assertTrue(APPConfig.isShowWxPay());
        assertFalse(APPConfig.isUseWxPay());
        assertEquals("wx0000000000000000", APPConfig.getWXpayId());
        assertEquals("800800800", APPConfig.getQQ());
        assertFalse(APPConfig.isVip());
        assertFalse(APPConfig.getUserId().isEmpty());
        // clear() must wipe the user name and token to empty strings, not null.
        APPConfig.clear();
        assertEquals("", APPConfig.getUserName());
        assertEquals("", APPConfig.getToken());
        // Only the backend's admin account (demoadmin) turns isAdmini on.
        logIn("demoadmin", "demo123456");
        assertTrue(APPConfig.isAdmini());
    }
}
