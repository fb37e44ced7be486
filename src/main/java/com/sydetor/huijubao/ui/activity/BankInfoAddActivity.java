/*
 * Lets the user enter a bank account for either a person or a company, prefills it when an
 * existing record arrives in the intent, and sends it through the presenter. The "type" extra read
 * in initView decides which input area and title show, which fields submit checks, and the account
 * type code sent. The two ID-card buttons ask for camera permission with codes 200 and 201. On
 * success the listener opens a photo dialog, and its result, under code 100 or 101, is decoded
 * from the shared photoFile into the matching image view. A successful save returns the bean to
 * the caller with result code 1202, and an error body whose status is 401 opens the login screen.
 */
package com.sydetor.huijubao.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.activity.BaseCommonActivity;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.entity.BankInfoBean;
import com.sydetor.huijubao.ui.mvp.bankinfoadd.presenter.impl.BankInfoAddPresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.bankinfoadd.view.BankInfoAddView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.SelectPhotoDialog;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.List;

public class BankInfoAddActivity extends BaseCommonActivity<BankInfoAddView, BankInfoAddPresenterImplImpl> implements BankInfoAddView{

    @BindView(R.id.title_layout)
    View topView;

    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;
    @BindString(R.string.bank_info_add_company_name)
    String bankInfoAddCompanyName;
    @BindString(R.string.bank_info_add_person_name)
    String bankInfoAddPersonName;

    /**
     * Compared only with "person" and "company"; null or any other value shows the company layout
     * but matches neither branch in submit, so name, account type and ID number are sent empty.
     */
    private String type;

    @BindView(R.id.ll_person_area)
    LinearLayout llPersonArea;
    @BindView(R.id.ll_company_area)
    LinearLayout llCompanyArea;
    @BindView(R.id.ll_usercard_area)
    LinearLayout llUsercardArea;

    @BindView(R.id.etCompanyName)
    EditText etCompanyName;

    @BindView(R.id.etCardNo)
    EditText etCardNo;


    @BindView(R.id.etBankName)
    EditText etBankName;

    @BindView(R.id.etPeosonName)
    EditText etPeosonName;

    @BindView(R.id.etpeosonCard)
    EditText etpeosonCard;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.btn_usercard_face)
    Button btnUsercardFace;
    @BindView(R.id.btn_usercard)
    Button btnUsercard;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_info_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }
    @Override
    protected void setListener() {

    }

    @Override
    public void initView() {
        // Null when the caller passes no "type" extra.
        type = getIntent().getStringExtra("type");
        initTitleLayout();
        if ("person".equals(type)) {
            llPersonArea.setVisibility(View.VISIBLE);
            llCompanyArea.setVisibility(View.GONE);
        } else {
            llPersonArea.setVisibility(View.GONE);
            llCompanyArea.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 初始化标题栏
     */
    private void initTitleLayout() {
        // Sets up the title bar: the left icon finishes the activity, the title text follows the
        // type, and the right slot is set with an empty icon and text.
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUI.getInstance().setBgView(bgColor);
        if ("person".equals(type)) {
            AppUI.getInstance().setTopTitle(bankInfoAddPersonName, topColor);
        } else {
            AppUI.getInstance().setTopTitle(bankInfoAddCompanyName, topColor);
        }

        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    @OnClick(R.id.btnSubmit)
    public void submit(){
        // Every submit sends the fixed companyId 55 and addFlag true, including when the form was
        // prefilled from an existing record.
        int companyId = 55;
        boolean addFlag = true;

        // A repeat tap inside the fast-click window is dropped silently, with no toast.
        if (CommonUtils.isFastDoubleClick())
            return;

        // The checks run in order and stop at the first empty field with a toast, so the presenter
        // is called only when all of them pass. They test untrimmed text, so a field of only
        // spaces passes here and is then sent as "" after trim below.
        if ("company".equals(type) && etCompanyName.getText().toString().equals("")) {
            MyToast.show("公司名称不能 为空");
            return;
        }

        if ("person".equals(type) && etPeosonName.getText().toString().equals("")) {
            MyToast.show("姓名不能 为空");
            return;
        }

        if ("person".equals(type) && etpeosonCard.getText().toString().equals("")) {
            MyToast.show("身份证号不能为空");
            return;
        }

        if (etCardNo.getText().toString().equals("")) {
            MyToast.show("收款账号不能为空");
            return;
        }

        if (etBankName.getText().toString().equals("")) {
            MyToast.show("开户行不能为空");
            return;
        }

        // These stay "" unless the type matches one of the two branches; idNo is filled only for a
        // person.
        String name = "";
        String accountType = "";
        String idNo = "";

        if ("company".equals(type)) {
            name = etCompanyName.getText().toString().trim();
            accountType = "2";
        } else if ("person".equals(type)) {
            name = etPeosonName.getText().toString().trim();
            accountType = "1";
            idNo = etpeosonCard.getText().toString().trim();
        }

        String accountBank = etBankName.getText().toString().trim();
        String accountNo = etCardNo.getText().toString().trim();

        // The outcome comes back through onNext on success or onError on failure.
        bankInfoAddPresenter.submitData(companyId, type, name, accountType, idNo, accountBank, accountNo, addFlag);
    }

    /**
     * Hold the last decoded, and possibly rotated, photo for each card side for as long as the
     * activity lives.
     */
    private Bitmap firstBitmap;
    private Bitmap secondBitmap;

    @OnClick(R.id.btn_usercard_face)
    public void userCardFace(){
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Request code 200 maps to dialog code 100 in the listener, and onActivityResult shows
        // that result in imgUsercardFace. After the user has refused once, the rationale dialog is
        // shown before asking again.
        AndPermission.with(this).requestCode(200).permission(Permission.CAMERA).rationale((requestCode, rationale) -> {
            // 用户拒绝一次后，下次申请权限之前先显示提示对话框。
            AndPermission.rationaleDialog(BankInfoAddActivity.this, rationale).show();
        }).callback(listener).start();

    }

    @OnClick(R.id.btn_usercard)
    public void userCard(){
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Request code 201 maps to dialog code 101, whose result lands in imgUsercard.
        AndPermission.with(this).requestCode(201).permission(Permission.CAMERA).rationale((requestCode, rationale) -> {
            // 用户拒绝一次后，下次申请权限之前先显示提示对话框。
            AndPermission.rationaleDialog(BankInfoAddActivity.this, rationale).show();
        }).callback(listener).start();

    }


    /**
     * One file is shared by both card sides, so each result reads whatever was last written to
     * this path.
     */
    File photoFile;

    @Override
    public void initData() {
        // Lives in the app's own external files directory under "img", named "scan.jpg".
        photoFile = new File(getExternalFilesDir("img"), "scan.jpg");
        bankInfoBean = (BankInfoBean) getIntent().getSerializableExtra("BankInfoBean");
        // Prefills only when a bean was passed. The name goes to the company or the person field
        // depending on type, and the ID number is filled only for a person.
        if (!EmptyUtils.isEmpty(bankInfoBean)) {
            if ("company".equals(type)) {
                etCompanyName.setText(bankInfoBean.getAccountName());
            } else if ("person".equals(type)) {
                etPeosonName.setText(bankInfoBean.getAccountName());
                etpeosonCard.setText(bankInfoBean.getIdNo());
            }
            etCardNo.setText(bankInfoBean.getAccountNo());
            etBankName.setText(bankInfoBean.getAccountBank());

        }

    }

    /**
     * requstCode is passed straight to startActivityForResult so onActivityResult knows which
     * image view to fill. The album option hands photoFile to CropActivity, while the camera
     * option starts CropNewActivity without it.
     */
    private void showPhotoDialog(int requstCode) {
        new SelectPhotoDialog()
                .setArguments(getSupportFragmentManager())
                .setOnCallback(new SelectPhotoDialog.OnCallback() {
                    @Override
                    public void onClickAlbum() {
                        super.onClickAlbum();
                        if (!CommonUtils.isFastDoubleClick()) {
                            startActivityForResult(CropActivity.getJumpIntent(BankInfoAddActivity.this, true, photoFile), requstCode);
                        }
                    }

                    @Override
                    public void onClickCamera() {
                        super.onClickCamera();
                        if (!CommonUtils.isFastDoubleClick()) {
                            startActivityForResult(new Intent(BankInfoAddActivity.this, CropNewActivity.class), requstCode);
                        }
                    }
                })
                .show(this);
    }

    /**
     * Shared by both permission requests; the request code alone picks the dialog code, and any
     * other code does nothing.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case 200: {
                    showPhotoDialog(100);
                } break;
                case 201: {
                    showPhotoDialog(101);
                } break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。

            if (AndPermission.hasPermission(BankInfoAddActivity.this, Manifest.permission.CAMERA)) {
                switch (requestCode) {
                    case 200: {
                        showPhotoDialog(100);
                    } break;
                    case 201: {
                        showPhotoDialog(101);
                    } break;
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK return early, and in that case super.onActivityResult is
        // not called.
        if (resultCode != RESULT_OK) return;

        Matrix matrix;
        if (requestCode == 100 && photoFile.exists()){
            firstBitmap = BitmapFactory.decodeFile(photoFile.getPath());
            // A portrait image is rotated by -90 degrees to landscape; for example 1080x1920
            // becomes 1920x1080. A bitmap that fails to decode skips the rotation and is set as
            // is.
            if (!EmptyUtils.isEmpty(firstBitmap) && firstBitmap.getWidth() < firstBitmap.getHeight()) {
                matrix = new Matrix();
                matrix.setRotate(-90);
                firstBitmap = Bitmap.createBitmap(firstBitmap, 0, 0, firstBitmap.getWidth(), firstBitmap.getHeight(), matrix, true);
            }
            imgUsercardFace.setImageBitmap(firstBitmap);
        }

        if (requestCode == 101 && photoFile.exists()) {
            secondBitmap = BitmapFactory.decodeFile(photoFile.getPath());
            if (!EmptyUtils.isEmpty(secondBitmap) && secondBitmap.getWidth() < secondBitmap.getHeight()) {
                matrix = new Matrix();
                matrix.setRotate(-90);
                secondBitmap = Bitmap.createBitmap(secondBitmap, 0, 0, secondBitmap.getWidth(), secondBitmap.getHeight(), matrix, true);
            }
            imgUsercard.setImageBitmap(secondBitmap);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @BindView(R.id.img_usercard_face)
    ImageView imgUsercardFace;
    @BindView(R.id.img_usercard)
    ImageView imgUsercard;

    @BindView(R.id.txt_remind_info)
    TextView txtRemindInfo;

    @BindView(R.id.ll_remind_company)
    LinearLayout llRemindCompany;

    private BankInfoBean bankInfoBean;
    private BankInfoAddPresenterImplImpl bankInfoAddPresenter;

    @Override
    protected BankInfoAddPresenterImplImpl createPresenter() {
        // Keeps the reference in bankInfoAddPresenter, which submit and onDestroy use.
        bankInfoAddPresenter = new BankInfoAddPresenterImplImpl(this);
        return bankInfoAddPresenter;
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showLoadingDialog() {
        showProgress();
    }

    @Override
    public void hideLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void onNext(int what, BankInfoBean bankInfoBean) {
        Intent intent = new Intent();
        intent.putExtra("BankInfoBean", bankInfoBean);
        setResult(1202, intent);
        finish();
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        // Only status 401 is acted on, by opening the login screen without finishing this one;
        // every other error response shows nothing.
        JSONObject jsonObject = JSON.parseObject(response.get());
        if (null != jsonObject && null != jsonObject.getInteger("status")
                && 401 == jsonObject.getInteger("status")) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
    }

    @Override
    public void onComplete(int what) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending requests before dropping the presenter, so their callbacks do not reach
        // this activity after it is destroyed.
        bankInfoAddPresenter.stopRequestQueue();
        bankInfoAddPresenter = null;
    }
}
