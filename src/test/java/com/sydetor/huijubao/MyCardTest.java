/*
 * Opens an agent's business card from the my tab, checks its fields and tries to share it. The
 * second test edits the card, changes the avatar from the album and then the camera, and feeds
 * each picture back through receiveResult as the picking app would. The edit screen's result is
 * then handed to the card screen, which must show the new name and company. Photos are written as
 * real JPEG files so the upload has a file to read.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.hjb.R;
import com.blankj.utilcode.util.UriUtils;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.MyCardActivity;
import com.sydetor.huijubao.ui.activity.UpdateCardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** My business card and sharing it; editing it and changing the avatar from the album and the camera. */
public class MyCardTest extends AppTestCase {

    /**
     * Waits until the my tab shows this user's name before opening the card, so the user's data
     * has arrived.
     */
    private static MyCardActivity openMyCard(String mobile, String password, String userName) {
        MainActivity main = logIn(mobile, password);
        click(main, R.id.menu_mecenter);
        await(() -> userName.equals(text(main, R.id.tv_userName)));
        click(main, R.id.ll_my_head);
        return awaitScreen(MyCardActivity.class);
    }

    /** Picks the avatar's source in the photo dialog; returns the request the app sent to the album or camera. */
    private static ShadowActivity.IntentForResult pickAvatarFrom(UpdateCardActivity edit, int source) {
        // The avatar opens the photo dialog; source is the id of the album or camera option in it.
        click(edit, R.id.iv_u_c_head);
        tap(ShadowDialog.getLatestDialog().findViewById(source));
        // Clears earlier toasts, so a later awaitToast cannot be met by an older upload's message.
        ShadowToast.reset();
        return shadowOf(edit).getNextStartedActivityForResult();
    }

    /** A photo as a camera or album app would give it: a JPEG wider than high. */
    private static void writePhoto(OutputStream out) throws IOException {
        try (OutputStream o = out) {
            // An 800 by 600 bitmap compressed as JPEG at quality 90; try-with-resources closes the
            // stream even if compress fails.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    @Test
    public void agentSeesHisCardAndSharesIt() {
        MyCardActivity card = openMyCard("13800000002", "one123456", "李一级");
        assertEquals("李一级", text(card, R.id.tv_c_name));
        assertEquals("一级代理", text(card, R.id.tv_c_xname));
        assertEquals("13800000002", text(card, R.id.tv_c_phone));
        assertEquals("li_agent1", text(card, R.id.tv_c_weixin));
        assertEquals("上海顺达物流有限公司", text(card, R.id.tv_c_company));

        // The title's right button opens the share dialog.
        click(card, R.id.id_title_right);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivWx));
        // Without WeChat installed, sharing to it only shows this toast.
        assertEquals("未安装微信,请先安装微信", toast());
    }

    @Test
    public void agentEditsHisCardAndChangesHisAvatar() throws IOException {
        MyCardActivity card = openMyCard("13800000006", "one654321", "孙一级");
        click(card, R.id.btn_c_edit);
        UpdateCardActivity edit = awaitScreen(UpdateCardActivity.class);
        // The card's request to the edit screen, kept so its result can be delivered at the end.
        ShadowActivity.IntentForResult toEdit = shadowOf(card).getNextStartedActivityForResult();
        assertEquals("sun_agent1", text(edit, R.id.et_u_c_weixin));

        ShadowActivity.IntentForResult album = pickAvatarFrom(edit, R.id.txt_select_album);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // Written under the app's files directory, and handed back as a file URI in the result
        // data.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_0001.jpg");
        writePhoto(new FileOutputStream(photo));
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        awaitToast("头像上传成功");

        // Granted before choosing the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult camera = pickAvatarFrom(edit, R.id.txt_select_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera request names the file to fill through EXTRA_OUTPUT; the photo is written
        // there and the result carries no data.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new FileOutputStream(UriUtils.uri2File(output)));
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        awaitToast("头像上传成功");

        type(edit, R.id.et_u_c_name, "孙大力");
        type(edit, R.id.et_u_c_company, "广州大力物流有限公司");
        click(edit, R.id.btn_u_c_submit);
        awaitToast("名片修改成功");
        // A successful submit closes the edit screen.
        assertTrue(edit.isFinishing());
        // Passes the edit screen's result code to the card screen as its return would.
        shadowOf(card).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), null);
        await(() -> "孙大力".equals(text(card, R.id.tv_c_name)));
        assertEquals("广州大力物流有限公司", text(card, R.id.tv_c_company));
        // The WeChat field was not edited, so it keeps its old value.
        assertEquals("sun_agent1", text(card, R.id.tv_c_weixin));
        // The stored avatar now points to an uploaded file under media/headImg, in the pattern
        // shown.
        assertTrue(AppDataService.getInstance().getUserBean().getHeadImage().matches(".*/media/headImg\\?name=7-\\d+\\.jpg"));
    }
}
