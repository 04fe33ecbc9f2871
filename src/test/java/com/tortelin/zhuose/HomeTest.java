/*
 * UI tests for the home screen and the repair-operation screens, run against the shared test
 * server. logInToMain sets the server's isChargeHf and isQQ switches, registers and logs in a
 * fresh user, opens the main screen from the intent login started, then resets the switches. The
 * tests check tab switching, which screen each card and tile opens and with which type extra,
 * per-type title, tips and background, the sample comparison, the permission and picker path for
 * uploads, order submission and copying the retoucher QQ.
 */
package com.tortelin.zhuose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tortelin.network.utils.HttpUtils;
import com.tortelin.zhuose.activity.ArtificialRestorationActivity;
import com.tortelin.zhuose.activity.MatchRetoucherActivity;
import com.tortelin.zhuose.activity.PhotoIdentifActivity;
import com.tortelin.zhuose.activity.PhotoRecoveryActivity;
import com.tortelin.zhuose.ui.bifacial.BifacialView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class HomeTest extends AppTest {
    /**
     * The eight operation types in home-tile order: tile i must open TYPES[i], and only 人工修复 shows
     * the sample strip.
     */
    private static final String[] TYPES = {"人工修复", "过爆修复", "夜景增强", "照片降噪", "照片去雾", "照片上色", "污痕修复", "无损放大"};

    private MainActivity logInToMain(String isChargeHf, String isQQ) throws Exception {
        // The switches live in the server's shared map, so finally resets them to isChargeHf 1 and
        // isQQ 0 even when login fails.
        JsonObject map = server.data.getAsJsonObject("map");
        map.addProperty("isChargeHf", isChargeHf);
        map.addProperty("isQQ", isQQ);
        try {
            // The main screen is opened before finally runs, so it sees the switch values set
            // above.
            return open(logIn(newAccount("pw"), "pw"), MainActivity.class);
        } finally {
            map.addProperty("isChargeHf", "1");
            map.addProperty("isQQ", "0");
        }
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity takes the oldest queued launch off the queue, so each check sees
        // the launch from the click just before it.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int resId(Drawable drawable) {
        // Robolectric records which resource id a drawable was loaded from, so icons are compared
        // by that id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchPagesColoursAndIcons() throws Exception {
        MainActivity main = logInToMain("1", "0");
        ViewPager pager = main.findViewById(R.id.main_vp_data);
        RadioButton home = main.findViewById(R.id.main_rb_home);
        RadioButton mine = main.findViewById(R.id.main_rb_mine);
        assertEquals(0, pager.getCurrentItem());
        mine.performClick();
        assertEquals(1, pager.getCurrentItem());
        // The checked tab takes the main colour and its checked icon, while the other falls back
        // to grey and its normal icon.
        assertEquals(main.getColor(R.color.layout_color_main), mine.getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_gray_4D2C2C2C), home.getCurrentTextColor());
        assertEquals(R.mipmap.ic_mine_checked, resId(mine.getCompoundDrawablesRelative()[1]));
        assertEquals(R.mipmap.ic_home_normal, resId(home.getCompoundDrawablesRelative()[1]));
        home.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.mipmap.ic_home_checked, resId(home.getCompoundDrawablesRelative()[1]));
        long now = SystemClock.uptimeMillis();
        // A touch-down returning false shows the pager ignores swipes, so pages change only
        // through the tabs.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void homeCardsAndTilesOpenTheirScreens() throws Exception {
        MainActivity main = logInToMain("1", "0");
        DiscreteScrollView cards = main.findViewById(R.id.main_rv_top);
        // The carousel settles on the middle card, index 1 of 3, after layout, so the test waits
        // for that.
        idleUntil(() -> cards.getCurrentItem() == 1);
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals(1, cards.getCurrentItem());
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Card 1 opens photo recovery and card 2 opens the operation screen as 照片上色.
        assertEquals(PhotoRecoveryActivity.class.getName(), next(main).getComponent().getClassName());
        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("照片上色", next(main).getStringExtra(ArtificialRestorationActivity.TYPE_EXTRA));
        int[] tiles = {R.id.main_iv_old_photo_tip, R.id.main_iv_over_shoot, R.id.main_iv_night, R.id.main_iv_noise,
                R.id.main_iv_fog, R.id.main_iv_black_white, R.id.main_iv_remove_stain, R.id.main_iv_non_ampl};
        // Tile i must launch the operation screen with TYPES[i], e.g. the third tile,
        // main_iv_night, with 夜景增强.
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            assertEquals(TYPES[i], next(main).getStringExtra(ArtificialRestorationActivity.TYPE_EXTRA));
        }
        click(main, R.id.main_iv_phone_recovery);
        assertEquals(PhotoRecoveryActivity.class.getName(), next(main).getComponent().getClassName());

        // With isChargeHf 0 the carousel drops to 2 cards.
        MainActivity free = logInToMain("0", "0");
        assertEquals(2, ((DiscreteScrollView) free.findViewById(R.id.main_rv_top)).getAdapter().getItemCount());
    }

    private ArtificialRestorationActivity operation(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtificialRestorationActivity.class);
        intent.putExtra(ArtificialRestorationActivity.TYPE_EXTRA, type);
        return open(intent, ArtificialRestorationActivity.class);
    }

    @Test
    public void eachOperationShowsItsTitleTipsAndBackground() {
        Set<Integer> backgrounds = new HashSet<>();
        for (String type : TYPES) {
            ArtificialRestorationActivity screen = operation(type);
            assertEquals(type, ((TextView) screen.findViewById(R.id.base_tv_title)).getText().toString());
            assertTrue(((TextView) screen.findViewById(R.id.artifical_tv_introduced_info)).length() > 0);
            // Backgrounds are collected as colours; eight distinct colours mean no two types share
            // one.
            backgrounds.add(((GradientDrawable) screen.findViewById(R.id.artifical_view).getBackground()).getColor().getDefaultColor());
            assertEquals(type.equals("人工修复") ? View.VISIBLE : View.GONE, screen.findViewById(R.id.artifical_ll_show).getVisibility());
        }
        assertEquals(8, backgrounds.size());
        // The tips heading depends on the type: colouring has its own heading and dehazing uses
        // the general one.
        assertEquals("上色技巧", ((TextView) operation("照片上色").findViewById(R.id.artifical_tv_instoduced)).getText().toString());
        assertEquals("使用技巧", ((TextView) operation("照片去雾").findViewById(R.id.artifical_tv_instoduced)).getText().toString());
    }

    @Test
    public void artificialSamplesSwitchTheComparison() {
        ArtificialRestorationActivity screen = operation("人工修复");
        BifacialView show = screen.findViewById(R.id.artifical_iv_show);
        assertEquals("修复技巧", ((TextView) screen.findViewById(R.id.artifical_tv_instoduced)).getText().toString());
        // The first sample is shown at start with its frame highlighted; clicking the second swaps
        // both sides of the comparison and moves the highlight.
        assertEquals(R.mipmap.ic_sample_before_1, resId(show.getDrawableLeft()));
        assertNotNull(screen.findViewById(R.id.artifical_fl_show1).getBackground());
        click(screen, R.id.artifical_iv_show2);
        assertEquals(R.mipmap.ic_sample_before_2, resId(show.getDrawableLeft()));
        assertEquals(R.mipmap.ic_sample_after_2, resId(show.getDrawableRight()));
        assertNull(screen.findViewById(R.id.artifical_fl_show1).getBackground());
        assertNotNull(screen.findViewById(R.id.artifical_fl_show2).getBackground());
    }

    @Test
    public void uploadPicksAPhotoOrAsksForPermissionOrGoesToQQ() throws Exception {
        ArtificialRestorationActivity screen = operation("夜景增强");
        click(screen, R.id.artifical_tv_upload);
        // Without granted permissions, upload asks for them first.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(screen).getAction());
        RxPermissions.PermissionFragment asking = (RxPermissions.PermissionFragment)
                screen.getSupportFragmentManager().findFragmentByTag(RxPermissions.TAG);
        // Denying the camera brings up a dialog whose positive button opens this app's page in
        // system settings.
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = next(screen);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.tortelin.zhuose", settings.getDataString());

        // Once all three permissions are granted, upload opens the image picker instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(screen, R.id.artifical_tv_upload);
        Intent picker = next(screen);
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add("/sdcard/old.jpg");
        // The picked path returned under select_result is passed on to the identify screen along
        // with the operation type.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Intent identify = next(screen);
        assertEquals(PhotoIdentifActivity.class.getName(), identify.getComponent().getClassName());
        assertEquals("/sdcard/old.jpg", identify.getStringExtra("path"));
        assertEquals("夜景增强", identify.getStringExtra(ArtificialRestorationActivity.TYPE_EXTRA));

        // With isQQ 1, uploading for 人工修复 opens a QQ chat link instead of the picker.
        logInToMain("1", "1");
        ArtificialRestorationActivity qq = operation("人工修复");
        click(qq, R.id.artifical_tv_upload);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800800800", next(qq).getDataString());
    }

    @Test
    public void submittedPhotoBecomesAnOrderAndMatchesARetoucher() throws Exception {
        logInToMain("1", "0");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "submit.jpg");
        // Three bytes are enough, since only the upload itself matters.
        Files.write(photo.toPath(), new byte[]{7, 7, 7});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoIdentifActivity.class)
                .putExtra("path", photo.getPath()).putExtra(ArtificialRestorationActivity.TYPE_EXTRA, "照片去雾");
        PhotoIdentifActivity identify = open(intent, PhotoIdentifActivity.class);
        click(identify, R.id.identif_tv_submit);
        // Submitting uploads the file and creates a repair order; the screen finishes and opens
        // the retoucher match, and the user's order list then holds one entry.
        idleUntil(identify::isFinishing);
        assertEquals(MatchRetoucherActivity.class.getName(), next(identify).getComponent().getClassName());
        assertEquals(1, HttpUtils.queryPhotoRepairOrder(1, 10, 0).getData().list.size());

        // A path that doesn't exist makes the upload fail, so a network-failure toast shows and
        // the screen stays open.
        PhotoIdentifActivity missing = open(intent.putExtra("path", "/missing.jpg"), PhotoIdentifActivity.class);
        click(missing, R.id.identif_tv_submit);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络请求失败"));
        assertFalse(missing.isFinishing());
    }

    @Test
    public void retoucherQQIsShownAndCopied() throws Exception {
        logInToMain("1", "0");
        MatchRetoucherActivity match = Robolectric.buildActivity(MatchRetoucherActivity.class).setup().get();
        // The retoucher QQ comes from the server config loaded at login, and the copy button puts
        // it on the clipboard with a confirmation toast.
        assertEquals("800800800", ((TextView) match.findViewById(R.id.tv_retoucher_qq)).getText().toString());
        click(match, R.id.btn_retoucher_copy);
        ClipboardManager clipboard = (ClipboardManager) match.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800800800", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制QQ号", ShadowToast.getTextOfLatestToast());
    }
}
