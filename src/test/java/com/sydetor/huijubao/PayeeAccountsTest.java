/*
 * Tests the payee accounts of a withdrawal. openConfirm takes an agent from the income screen to
 * the confirm screen, with every withdrawal older than 15 days chosen. Each test then opens the
 * account list to add, edit, delete or choose accounts. Every screen's result is passed back to
 * the screen that started it with returnResult. takePicture and camera play the album or camera
 * app that the crop screens start, writing a real picture that shownWidth can later measure. Two
 * tests check what the confirm screen shows after the chosen account or the only account is
 * deleted.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.android.hjb.R;
import com.blankj.utilcode.util.UriUtils;
import com.sydetor.huijubao.ui.activity.BankInfoAddActivity;
import com.sydetor.huijubao.ui.activity.BankInfoSelectActivity;
import com.sydetor.huijubao.ui.activity.CropActivity;
import com.sydetor.huijubao.ui.activity.CropNewActivity;
import com.sydetor.huijubao.ui.activity.WithdrawalsConfirmActivity;
import com.sydetor.huijubao.ui.activity.WithdrawalsNewActivity;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.SelectPhotoDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.Function;

/** The payee accounts of a withdrawal, chosen, added (with the ID card's pictures), edited and deleted. */
public class PayeeAccountsTest extends IncomeTestCase {

    /** From the start to the withdrawal's confirm screen, all that is due chosen. */
    private static WithdrawalsConfirmActivity openConfirm() {
        // The withdrawal starts from the income screen's button.
        click(openIncome(), R.id.btSure);
        WithdrawalsNewActivity withdraw = awaitScreen(WithdrawalsNewActivity.class);
        await(() -> withdraw.findViewById(R.id.rb_15day_expend).isShown());
        click(withdraw, R.id.rb_15day_expend);
        // The 15-day page must list its four amounts before the all-withdraw row is clicked, so
        // choosing all takes all four.
        await(() -> column(page(withdraw, "15天以上").findViewById(R.id.withdraw_list), R.id.amount).size() == 4);
        click(withdraw, R.id.ll_all_withdraw);
        click(withdraw, R.id.txt_next);
        return awaitScreen(WithdrawalsConfirmActivity.class);
    }

    /** Taps the picture button, 相册 or 拍照, and the album or camera gives back this picture through the crop screen. */
    private static void takePicture(BankInfoAddActivity add, int button, int way, Class<? extends CropActivity> crop,
            Function<Intent, Intent> app) {
        click(add, button);
        tap(awaitDialog(add, SelectPhotoDialog.class), way);
        Activity cropping = awaitScreen(crop);
        // The album or camera app it opens (an intent for whichever app answers it) gives the picture back.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent request = shadowOf(cropping).getNextStartedActivityForResult().intent;
        // The fake app's answer reaches the crop screen as RESULT_OK, and returnResult then hands
        // the cropped picture back to the account form.
        shadowOf(cropping).receiveResult(request, Activity.RESULT_OK, app.apply(request));
        returnResult(cropping, add);
    }

    /** As a camera app does: writes a photo of this size into the file it was given, and answers no data. */
    private static Intent camera(Intent request, int width, int height) {
        // The photo file is the EXTRA_OUTPUT URI that the crop screen put in its request,
        // converted to a File.
        File photo = UriUtils.uri2File(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Given EXTRA_OUTPUT, a camera app answers with no data Intent, so the crop screen has to
        // read the file it named.
        return null;
    }

    /** The width of the picture the image view shows, or -1 while it shows none. */
    private static int shownWidth(Activity activity, int imageId) {
        Drawable picture = ((ImageView) activity.findViewById(imageId)).getDrawable();
        // No drawable, or one that is not a BitmapDrawable, gives -1.
        return picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap().getWidth() : -1;
    }

    @Test
    public void agentAddsEditsDeletesAndChoosesPersonalAccounts() throws Exception {
        // The camera permission is granted up front so the camera button is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WithdrawalsConfirmActivity confirm = openConfirm();
        click(confirm, R.id.rb_peoson);
        await(() -> "李一级".equals(text(confirm, R.id.etPeosonName)));
        click(confirm, R.id.have_bank_data);
        BankInfoSelectActivity select = awaitScreen(BankInfoSelectActivity.class);
        View list = select.getWindow().getDecorView();
        await(() -> column(list.findViewById(R.id.withdraw_list), R.id.tvPeosonName).equals(Arrays.asList("李一级")));

        // 添加: the form, and the ID card's two sides from the album (CropActivity) and the camera (CropNewActivity).
        click(select, R.id.btnAdd);
        BankInfoAddActivity add = awaitScreen(BankInfoAddActivity.class);
        type(add, R.id.etPeosonName, "李小一");
        type(add, R.id.etpeosonCard, "31011219900202123X");
        type(add, R.id.etCardNo, "6217001234567890");
        type(add, R.id.etBankName, "中国建设银行上海分行");
        // The album picture is 400 wide and 300 high, so a shown width of 400 identifies it.
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(album)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        takePicture(add, R.id.btn_usercard_face, R.id.txt_select_album, CropActivity.class,
                request -> new Intent().setData(Uri.fromFile(album)));
        await(() -> shownWidth(add, R.id.img_usercard_face) == 400);
        // The camera picture is 300 wide and 400 high, so a shown width of 300 proves the back
        // side came from the camera and not from the album picture.
        takePicture(add, R.id.btn_usercard, R.id.txt_select_camera, CropNewActivity.class,
                request -> camera(request, 300, 400));
        await(() -> shownWidth(add, R.id.img_usercard) == 300);
        click(add, R.id.btnSubmit);
        awaitToast("保存成功");
        // Returning the form's result to the list makes it show the new account after the existing
        // one.
        returnResult(add, select);
        await(() -> column(list.findViewById(R.id.withdraw_list), R.id.tvPeosonName).equals(Arrays.asList("李一级", "李小一")));

        // A row opens it for editing: another bank for the same account.
        tap(row(list.findViewById(R.id.withdraw_list), R.id.tvPeosonName, "李小一"));
        BankInfoAddActivity edit = awaitScreen(BankInfoAddActivity.class);
        await(() -> "6217001234567890".equals(text(edit, R.id.etCardNo)));
        type(edit, R.id.etBankName, "中国银行上海分行");
        click(edit, R.id.btnSubmit);
        returnResult(edit, select);
        // The untouched account keeps its bank, while the edited one shows the new bank.
        await(() -> column(list.findViewById(R.id.withdraw_list), R.id.tvBankName).equals(Arrays.asList("中国工商银行上海虹梅路支行", "中国银行上海分行")));

        // 删除 the old one (是), then choose the new one for the withdrawal.
        tap(row(list.findViewById(R.id.withdraw_list), R.id.tvPeosonName, "李一级"), R.id.ll_edit);
        // Deleting asks first; btn1 is the dialog's confirming button, found through whichever
        // dialog contains that view.
        dialogWithView(R.id.btn1).findViewById(R.id.btn1).performClick();
        await(() -> column(list.findViewById(R.id.withdraw_list), R.id.tvPeosonName).equals(Arrays.asList("李小一")));
        // ll_select chooses the account, and the list's result carries it back to the confirm
        // screen.
        tap(row(list.findViewById(R.id.withdraw_list), R.id.tvPeosonName, "李小一"), R.id.ll_select);
        returnResult(select, confirm);
        await(() -> "李小一".equals(text(confirm, R.id.etPeosonName)));
        await(() -> "中国银行上海分行".equals(text(confirm, R.id.etBankName)));
    }

    @Test
    public void accountFormAndServerRefuseWhatIsMissingOrWrong() {
        WithdrawalsConfirmActivity confirm = openConfirm();
        click(confirm, R.id.have_bank_data);
        click(awaitScreen(BankInfoSelectActivity.class), R.id.btnAdd);
        BankInfoAddActivity add = awaitScreen(BankInfoAddActivity.class);
        click(add, R.id.btnSubmit);
        // The empty form is refused on the company name first, because the company form is the one
        // shown by default.
        awaitToast("公司名称不能 为空");
        type(add, R.id.etCompanyName, "上海顺达物流有限公司");
        // A card number containing a hyphen is refused for its format.
        type(add, R.id.etCardNo, "3100-1234");
        type(add, R.id.etBankName, "中国建设银行上海分行");
        click(add, R.id.btnSubmit);
        awaitToast("收款账号格式不正确");
        assertFalse(add.isFinishing());
    }

    @Test
    public void chosenAccountStaysDeletedWhenAnotherIsDeletedAfterIt() {
        WithdrawalsConfirmActivity confirm = openConfirm();
        // The confirm screen starts on the company account that already exists.
        await(() -> "上海顺达物流有限公司".equals(text(confirm, R.id.etCompanyName)));
        click(confirm, R.id.have_bank_data);
        BankInfoSelectActivity select = awaitScreen(BankInfoSelectActivity.class);
        RecyclerView list = select.findViewById(R.id.withdraw_list);
        for (String name : Arrays.asList("上海通运物流有限公司", "上海安达物流有限公司")) {
            click(select, R.id.btnAdd);
            BankInfoAddActivity add = awaitScreen(BankInfoAddActivity.class);
            type(add, R.id.etCompanyName, name);
            // Different card numbers make the two new companies separate accounts.
            type(add, R.id.etCardNo, name.startsWith("上海通运") ? "31001234567890002" : "31001234567890003");
            type(add, R.id.etBankName, "中国银行上海分行");
            click(add, R.id.btnSubmit);
            returnResult(add, select);
            await(() -> column(list, R.id.tvConmpanyName).contains(name));
        }
        // The first new account is chosen for the withdrawal.
        tap(row(list, R.id.tvConmpanyName, "上海通运物流有限公司"), R.id.ll_select);
        returnResult(select, confirm);
        await(() -> "上海通运物流有限公司".equals(text(confirm, R.id.etCompanyName)));

        // 删除 the chosen account, then another one: the withdrawal falls back to the account that is left.
        click(confirm, R.id.have_bank_data);
        BankInfoSelectActivity again = awaitScreen(BankInfoSelectActivity.class);
        RecyclerView accounts = again.findViewById(R.id.withdraw_list);
        for (String name : Arrays.asList("上海通运物流有限公司", "上海安达物流有限公司")) {
            // The chosen account is deleted first and the other after it; each deletion is awaited
            // before the next.
            tap(row(accounts, R.id.tvConmpanyName, name), R.id.ll_edit);
            dialogWithView(R.id.btn1).findViewById(R.id.btn1).performClick();
            await(() -> !column(accounts, R.id.tvConmpanyName).contains(name));
        }
        click(again, R.id.id_title_left);
        returnResult(again, confirm);
        // With both new accounts gone, the confirm screen falls back to the original company
        // account.
        await(() -> "上海顺达物流有限公司".equals(text(confirm, R.id.etCompanyName)));
    }

    @Test
    public void deletedOnlyAccountIsNotSubmitted() {
        WithdrawalsConfirmActivity confirm = openConfirm();
        await(() -> "上海顺达物流有限公司".equals(text(confirm, R.id.etCompanyName)));
        click(confirm, R.id.have_bank_data);
        BankInfoSelectActivity select = awaitScreen(BankInfoSelectActivity.class);
        RecyclerView list = select.findViewById(R.id.withdraw_list);
        tap(row(list, R.id.tvConmpanyName, "上海顺达物流有限公司"), R.id.ll_edit);
        dialogWithView(R.id.btn1).findViewById(R.id.btn1).performClick();
        // Deleting the only account empties the list.
        await(() -> column(list, R.id.tvConmpanyName).isEmpty());
        click(select, R.id.id_title_left);
        returnResult(select, confirm);
        // With no account left, the confirm screen shows its no-account view instead of account
        // details.
        await(() -> confirm.findViewById(R.id.none_bank_data).isShown());

        click(confirm, R.id.tvGetCode);
        awaitToast("验证码已发送");
        // The SMS code is read from the fake server for the agent's phone, so only the missing
        // account can cause the refusal.
        type(confirm, R.id.etvCode, server.smsCode("13800000002"));
        click(confirm, R.id.tv_ys_tk_txt);
        click(confirm, R.id.btnSubmit);
        // The withdrawal is refused for lacking an account, and no screen is started.
        awaitToast("提现信息不能为空");
        assertNoScreenStarted();
    }
}
