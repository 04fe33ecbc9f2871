/*
 * Base for the app's Robolectric tests. One BackendServer is started lazily and shared by every
 * test class, its address is handed to the app through a system property, and before each test the
 * app is started again on the fresh application Robolectric makes. Helpers wait on the main
 * looper, register unique accounts, type into and click views, and drive the login screen to get
 * the next activity's intent.
 */
package com.tortelin.zhuose;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tortelin.network.api.NetSDK;
import com.tortelin.network.utils.HttpUtils;
import com.tortelin.zhuose.activity.LoginActivity2;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs every test against one backend replacement, with the app started afresh on it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;
    private static int users;

    @BeforeClass
    public static void startServer() throws IOException {
        // The server is static and made once; later classes reuse it, so its data persists across
        // tests.
        if (server == null) {
            server = new BackendServer(0);
            server.start();
        }
        // The property is set on every call, which also undoes a test that pointed the app at
        // another address.
        System.setProperty(NetSDK.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    /**
     * PhotoApplication keeps the first context it is given, and the test runner makes a new
     * application for each test: start the app again on this test's application.
     */
    @Before
    public void restartApp() throws Exception {
        Field context = PhotoApplication.class.getDeclaredField("context");
        context.setAccessible(true);
        // Clearing the static field lets onCreate store this test's application instead of the one
        // from the previous test.
        context.set(null, null);
        RuntimeEnvironment.getApplication().onCreate();
    }

    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 seconds without failing, leaving the caller's assertions to report the
        // problem.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping 10 ms between looper drains lets background network threads make progress.
            Thread.sleep(10);
        }
        // A final drain runs callbacks posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String newAccount(String password) {
        // The counter plus nanoTime keeps names unique across tests sharing one server, e.g.
        // user3_123456789.
        String account = "user" + (++users) + "_" + System.nanoTime();
        HttpUtils.register(account, password);
        return account;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in on the login screen and returns the screen it opened.
     */
    protected static Intent logIn(String account, String password) throws InterruptedException {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        // The agreement checkbox is ticked before pressing login.
        login.findViewById(R.id.cb_agree).performClick();
        click(login, R.id.tv_login);
        // Login finishes asynchronously, so the looper is idled until a launch is queued;
        // getNextStartedActivity then takes that intent off the queue.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    protected static <T extends Activity> T open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
