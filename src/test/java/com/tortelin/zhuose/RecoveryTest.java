/*
 * Checks the photo-recovery screen end to end. It scans images placed under external DCIM, narrows
 * them with a size filter typed into a dialog, copies ticked photos to the recovery folder, and
 * remembers them so a later scan shows what is already recovered. A second test goes straight to
 * PhotoRecoveryRepository to show that the recovered mark is stored per user key. openRecovery
 * returns only once the radar view is gone, when the scan is done and the list is filled.
 */
package com.tortelin.zhuose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tortelin.zhuose.activity.CustomServerDialog;
import com.tortelin.zhuose.activity.PhotoRecoveryActivity;
import com.tortelin.zhuose.imagestore.ScanConfig;
import com.tortelin.zhuose.imagestore.bean.ScannResult;
import com.tortelin.zhuose.repository.PhotoRecoveryRepository;
import com.tortelin.zhuose.ui.CheckImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;

public class RecoveryTest extends AppTest {

    private static PhotoRecoveryActivity openRecovery() throws InterruptedException {
        PhotoRecoveryActivity screen = Robolectric.buildActivity(PhotoRecoveryActivity.class).setup().get();
        // The radar animation is hidden when scanning ends, so waiting on it guarantees the
        // adapter is filled.
        idleUntil(() -> screen.findViewById(R.id.recovery_radar).getVisibility() == View.GONE);
        return screen;
    }

    private static String status(PhotoRecoveryActivity screen) {
        return ((TextView) screen.findViewById(R.id.recovery_tv_status)).getText().toString();
    }

    @Test
    public void scanFilterAndRecoverTheTickedPhotos() throws Exception {
        logIn(newAccount("pw"), "pw");
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        // One large and one small image, so that the filter value 100 below keeps exactly one of
        // them.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", new File(dcim, "big.png"));
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(dcim, "small.png"));
        PhotoRecoveryActivity screen = openRecovery();
        RecyclerView list = screen.findViewById(R.id.recovery_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        idleUntil(() -> status(screen).equals("已扫描2张，已恢复0张"));
        assertEquals("已扫描2张，已恢复0张", status(screen));

        click(screen, R.id.recovery_tv_filter);
        // The filter dialog is found by CustomServerDialog's class name as its tag.
        DialogFragment filter = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(CustomServerDialog.class.getName());
        View dialog = filter.getView();
        dialog.findViewById(R.id.dialog_tv_confirm).performClick();
        // Confirming with both fields empty is refused with "请输入值" (enter a value).
        assertEquals("请输入值", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_et_number_2)).setText("0");
        dialog.findViewById(R.id.dialog_tv_confirm).performClick();
        // A zero is refused with "请输入大于0的值" (enter a value above 0). The second field is then
        // cleared so only the first filter value counts.
        assertEquals("请输入大于0的值", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_et_number_2)).setText("");
        ((EditText) dialog.findViewById(R.id.dialog_et_number)).setText("100");
        dialog.findViewById(R.id.dialog_tv_confirm).performClick();
        // The dialog is closed once getDialog() returns null, and only then is the filtered count
        // checked.
        idleUntil(() -> filter.getDialog() == null);
        assertEquals(1, list.getAdapter().getItemCount());

        // Measure and layout create the first row, so it can be clicked and its check image read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        CheckImageView check = list.getChildAt(0).findViewById(R.id.recovery_iv_check);
        // The click ticked the row, which shows the selected check drawable.
        assertEquals(R.mipmap.ic_cb_select, shadowOf(check.getDrawable()).getCreatedFromResId());
        click(screen, R.id.recovery_tv_recover);
        // Recovered photos leave the list, and a copy with content must exist under ScanConfig's
        // recovery path.
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(new File(ScanConfig.getRecoveryPath(), "big.png").length() > 0);

        PhotoRecoveryActivity again = openRecovery();
        // A new scan still finds both photos but counts one as recovered and lists only the one
        // not yet recovered.
        idleUntil(() -> status(again).equals("已扫描2张，已恢复1张"));
        assertEquals("已扫描2张，已恢复1张", status(again));
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recovery_rv)).getAdapter().getItemCount());
    }

    @Test
    public void recoveredMarkIsKeptPerUser() throws Exception {
        PhotoRecoveryRepository repository = new PhotoRecoveryRepository(RuntimeEnvironment.getApplication());
        // The nanoTime suffix keeps this path from matching rows left by other tests.
        String path = "/sdcard/shared" + System.nanoTime() + ".jpg";
        for (String user : new String[]{"userA", "userB"}) {
            ScannResult result = new ScannResult();
            result.path = path;
            // The repository key is user name plus path, so the same file gets one row per user.
            result.userId = user + path;
            repository.insertUnRecovery(Collections.singletonList(result));
        }
        // Marks only userA's row as recovered.
        repository.updata(path, "userA" + path);
        CompletableFuture<List<ScannResult>> userA = new CompletableFuture<>();
        CompletableFuture<List<ScannResult>> userB = new CompletableFuture<>();
        // The queries run on the database executor, and the futures carry the results back. get()
        // blocks until both are complete.
        AppExecutors.runDbIO(() -> {
            userA.complete(repository.selectNotRecovered("userA" + path));
            userB.complete(repository.selectNotRecovered("userB" + path));
        });
        assertTrue(userA.get().isEmpty());
        assertEquals(1, userB.get().size());
    }
}
