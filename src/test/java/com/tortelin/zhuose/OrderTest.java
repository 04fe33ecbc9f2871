/*
 * Covers the order flow for both roles. A user submits a photo order, sees it on the Mine tab,
 * contacts customer service and deletes the account. An admin uploads a result image that the user
 * then downloads. userWithOrder leaves that user logged in, so tests that need the admin log in
 * over it and later log the user back in by the saved name. Both roles view an order through
 * detail(), which passes the Parcelable OrderDetail as the "order_status" extra.
 */
package com.tortelin.zhuose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelin.network.res.QueryPhotoRepairOrderRes.OrderDetail;
import com.tortelin.network.utils.HttpUtils;
import com.tortelin.zhuose.activity.AdminOrderDetailActivity;
import com.tortelin.zhuose.activity.CustomServerDialog;
import com.tortelin.zhuose.activity.DestroyAccountActivity;
import com.tortelin.zhuose.activity.LoginActivity2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class OrderTest extends AppTest {

    /**
     * A user who has submitted one photo, logged in on the main screen.
     */
    private MainActivity userWithOrder() throws Exception {
        // logIn returns the intent for MainActivity, and open builds it into a running activity.
        MainActivity main = open(logIn(newAccount("pw"), "pw"), MainActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "order.jpg");
        // Three bytes are enough, because the backend stores the uploaded bytes as they are and
        // never checks image content.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The upload URL ends in "/order.jpg" and becomes the new order's imageUrlOne, which later
        // asserts rely on.
        HttpUtils.createPhotoRepairOrder(1, "1", 1, "人工修复", "", 0, "", "", HttpUtils.uploadImage(photo).getData().url, "1");
        return main;
    }

    private static AdminOrderDetailActivity detail(OrderDetail order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdminOrderDetailActivity.class).putExtra("order_status", order);
        return open(intent, AdminOrderDetailActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineShowsTheAccountOrdersAndEntries() throws Exception {
        MainActivity main = userWithOrder();
        // The order list only loads once the Mine tab is selected.
        main.findViewById(R.id.main_rb_mine).performClick();
        RecyclerView orders = main.findViewById(R.id.mine_rv_order);
        // The orders arrive asynchronously, so wait until the adapter holds exactly the one order.
        idleUntil(() -> orders.getAdapter().getItemCount() == 1);
        assertEquals(APPConfig.getUserName(), text(main, R.id.mine_tv_name));
        // The RecyclerView creates child views only after measure and layout. Without these two
        // calls getChildAt(0) returns null.
        orders.measure(0, 0);
        orders.layout(0, 0, 1000, 1000);
        orders.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AdminOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping an order hands it to the detail screen under "order_status", carrying the
        // uploaded image URL.
        assertTrue(((OrderDetail) opened.getParcelableExtra("order_status")).imageUrlOne.contains("order.jpg"));
        click(main, R.id.mine_tv_destroy);
        assertEquals(DestroyAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.mine_tv_server);

        // The customer-service dialog is shown through the child fragment manager of the second
        // fragment (index 1) and tagged with CustomServerDialog's class name. Reordering the main
        // screen's fragments breaks this lookup.
        Dialog server = ((DialogFragment) main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager()
                .findFragmentByTag(CustomServerDialog.class.getName())).getDialog();
        // The QQ number shown comes from the login config, the same "800800800" that LoginTest
        // checks.
        assertEquals("800800800", ((TextView) server.findViewById(R.id.server_tv_qq)).getText().toString());
        server.findViewById(R.id.server_tv_copy_qq).performClick();
        assertEquals("800800800", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制QQ号", ShadowToast.getTextOfLatestToast());
        // The dialog must ignore the back key and stay showing.
        server.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(server.isShowing());
        server.findViewById(R.id.server_iv_close).performClick();
        // Dismissal completes later, so wait until the dialog is hidden.
        idleUntil(() -> !server.isShowing());
        assertFalse(server.isShowing());
    }

    @Test
    public void adminUploadsTheResultAndTheUserDownloadsIt() throws Exception {
        userWithOrder();
        // Keep the user's name so the same account can log in again after the admin part.
        String user = APPConfig.getUserName();
        logIn("demoadmin", "demo123456");
        // An admin sees every user's orders, and the backend puts new orders first, so index 0 is
        // the order just created.
        OrderDetail order = HttpUtils.queryPhotoRepairOrder(1, 10, 0).getData().list.get(0);
        // With storage permissions granted, the screen can open the picker and save files without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdminOrderDetailActivity admin = detail(order);
        // With no result image yet, the button offers "立即上传" (upload now) and the empty
        // placeholder is visible.
        assertEquals("立即上传", text(admin, R.id.admin_detail_tv_upload));
        assertEquals(View.VISIBLE, admin.findViewById(R.id.admin_detail_iv_empty).getVisibility());
        click(admin, R.id.admin_detail_tv_upload);
        Intent picker = shadowOf(admin).getNextStartedActivity();
        File result = new File(RuntimeEnvironment.getApplication().getCacheDir(), "result.jpg");
        Files.write(result.toPath(), new byte[]{9, 8, 7});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(result.getPath());
        // Answers the picker with the path of a three-byte result file under the "select_result"
        // list extra.
        shadowOf(admin).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The label turns to "替换图片" (replace picture) only after the upload and the order update
        // have both finished.
        idleUntil(() -> "替换图片".equals(text(admin, R.id.admin_detail_tv_upload)));
        assertEquals(View.VISIBLE, admin.findViewById(R.id.admin_detail_iv_data).getVisibility());

        logIn(user, "pw");
        order = HttpUtils.queryPhotoRepairOrder(1, 10, 0).getData().list.get(0);
        // The admin's update set imageUrlTwo to the uploaded URL, which ends in the picked file's
        // name.
        assertTrue(order.imageUrlTwo.endsWith("result.jpg"));
        AdminOrderDetailActivity detail = detail(order);
        click(detail, R.id.admin_detail_sl_img);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The save toast ends with the saved path, and its file must hold the 3 bytes written
        // above.
        String path = ShadowToast.getTextOfLatestToast().replace("照片保存在：", "");
        assertEquals(3, new File(path).length());
        // After saving, the app must ask the media scanner to index the file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // "/files/<id>/order.jpg-gone" keeps the upload id but changes the name, so the backend
        // answers 404. orderType 2 is what hides the amount.
        order.imageUrlTwo = order.imageUrlOne + "-gone";
        order.orderType = 2;
        AdminOrderDetailActivity failed = detail(order);
        assertEquals(View.INVISIBLE, failed.findViewById(R.id.item_order_tv_amount).getVisibility());
        click(failed, R.id.admin_detail_sl_img);
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("下载失败"));
        // The HTTP status is shown after the "下载失败：" prefix.
        assertEquals("下载失败：404", ShadowToast.getTextOfLatestToast());
        click(failed, R.id.item_order_tv_detail);
        // No WeChat client exists in the test environment, so this button must toast instead of
        // starting anything.
        assertEquals("您的设备未安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyingTheAccountEndsItOrTellsWhy() throws Exception {
        String account = newAccount("pw");
        logIn(account, "pw");
        DestroyAccountActivity destroy = open(new Intent(RuntimeEnvironment.getApplication(), DestroyAccountActivity.class), DestroyAccountActivity.class);
        click(destroy, R.id.destroy_tv_account);
        // A successful deletion closes the screen, returns to login, and the backend then refuses
        // the old credentials.
        idleUntil(destroy::isFinishing);
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity2.class.getName(), shadowOf(destroy).getNextStartedActivity().getComponent().getClassName());
        assertEquals("账号或密码错误", HttpUtils.login(account, "pw").getMessage());

        // The backend dropped the account's tokens together with the account, so a second deletion
        // is refused and the screen stays open.
        DestroyAccountActivity again = open(new Intent(RuntimeEnvironment.getApplication(), DestroyAccountActivity.class), DestroyAccountActivity.class);
        click(again, R.id.destroy_tv_account);
        idleUntil(() -> !"账号注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
