/*
 * Lets the user edit their card details and avatar. On start it fills the form from the cached
 * user bean in AppDataService. Picking a photo from the album or camera shows it at once and
 * uploads it. Submitting posts the edited name, WeChat, company and address. Both requests report
 * to onResponseListener, which tells them apart by their request tags, 18 and 85.
 * takePictureManager is created only once a photo source is picked, and activity and permission
 * results are passed on to it so the picture flow can finish.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.activity.BaseActivity;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.common.manager.TakePictureManager;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.common.utils.glide.GlideUtil;
import com.sydetor.huijubao.entity.UserInfoBean;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.SelectPhotoDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.List;

/**
 * -------------------------------------------------------------------------
 * : 编辑名片
 * -------------------------------------------------------------------------
 */
public class UpdateCardActivity extends BaseActivity {

    /**
     * Title bar container, handed to the AppUI singleton in initTitleLayout.
     */
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.iv_u_c_head)
    ImageView ivUCHead;
    @BindView(R.id.et_u_c_name)
    EditText etUCName;
    @BindView(R.id.et_u_c_phone)
    EditText etUCPhone;
    @BindView(R.id.et_u_c_weixin)
    EditText etUCWeixin;
    @BindView(R.id.et_u_c_company)
    EditText etUCCompany;
    @BindView(R.id.et_u_c_address)
    EditText etUCAddress;
    @BindView(R.id.btn_u_c_submit)
    Button btnUCSubmit;

    //*********************************************************************************************************************************************************************
    /**
     * 头像名称
     */
    private String oldHeadImgName;
    private String newHeadImgName;
    /**
     * 是否编辑头像
     */
    private Boolean isEditHeadImg = false;
    /**
     * Null until the user picks album or camera. Each pick replaces it with a new instance, so
     * results are passed to the most recent picture flow.
     */
    private TakePictureManager takePictureManager;
    /**
     * Toast text shown by updateCard when the trimmed name is empty.
     */
    @BindString(R.string.input_name)
    String inputName;
    @BindString(R.string.input_phone_error)
    String inputPhoneError;
    @BindString(R.string.input_phone_oth)
    String inputPhoneOth;
    @BindString(R.string.edit_card_name)
    String editCardName;
    private UserInfoBean userBean;

    private Boolean hasLogined;
    /**
     * Trimmed copies of the form taken in updateCard for the change check. getData reads the
     * EditTexts again rather than using these.
     */
    private String cName;
    private String cPhone;
    private String cWeixin;
    private String cCompany;
    private String cAddress;

    //*********************************************************************************************************************************************************************
    @BindColor(R.color.colorPrimary)
    int bgColor;
    @BindColor(R.color.overall_color_white)
    int topColor;


    //*********************************************************************************************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before initView and initData, because both of them write into views
        // from this layout.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_card;
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void initView() {
        initTitleLayout();
    }

    /**
     * The back arrow closes the screen. The title shows editCardName in white on the primary
     * colour. Passing 0 and empty strings to setRightView leaves the right slot blank.
     */
    private void initTitleLayout() {
        //绑定布局
        AppUI.getInstance().bindTopView(topView);
        //设置标题
        AppUI.getInstance().setLeftView(R.mipmap.ic_icon_back,"")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        AppUI.getInstance().setBgView(bgColor);
        AppUI.getInstance().setTopTitle(editCardName, topColor);
        AppUI.getInstance().setRightView(0, "", topColor, "");
    }

    @OnClick(R.id.iv_u_c_head)
    public void ivHead() {
        // Drops taps that arrive too close together, on top of the debouncing in the generated
        // binding, so a burst of taps opens one dialog.
        if (CommonUtils.isFastDoubleClick()) return;
        showPhotoDialog();
    }

    @OnClick(R.id.btn_u_c_submit)
    public void ucSubmit(View view) {
        if (CommonUtils.isFastDoubleClick()) return;
        updateCard(view);
    }

    /**
     * Opens a dialog offering album or camera. Each choice builds its own TakePictureManager with
     * the same setTailor arguments. On success the chosen file is shown in the head view and
     * uploaded straight away, without waiting for submit.
     */
    private void showPhotoDialog() {
        new SelectPhotoDialog()
                .setArguments(this.getSupportFragmentManager())
                .setOnCallback(new SelectPhotoDialog.OnCallback() {
                    @Override
                    public void onClickAlbum() {
                        super.onClickAlbum();
                        if (!CommonUtils.isFastDoubleClick()) {
                            // Kept in the field, not a local, so onActivityResult and
                            // onRequestPermissionsResult can reach this flow when the album
                            // returns.
                            takePictureManager = new TakePictureManager(UpdateCardActivity.this);
                            takePictureManager.setTailor(1, 1, 350, 350);
                            takePictureManager.startTakeWayByAlbum();
                            takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                                @Override
                                public void successful(boolean isCallForCanTailor, File file, Uri uri) {
                                    // The local file is shown as a circular preview before the
                                    // upload finishes. The default head image is the fallback.
                                    GlideUtil.setFileCircleImageView(ivUCHead, file, R.mipmap.ic_default_head);
                                    //上传头像
                                    upLoadHeadImage(file);
                                }

                                @Override
                                public void failed(int errorCode, List<String> dealErrorPathList) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onClickCamera() {
                        super.onClickCamera();
                        if (!CommonUtils.isFastDoubleClick()) {
                            takePictureManager = new TakePictureManager(UpdateCardActivity.this);
                            takePictureManager.setTailor(1, 1, 350, 350);
                            // The camera path matches the album path except for the start call and
                            // the failure callback, which logs the failed paths.
                            takePictureManager.startTakeWayByCarema();
                            takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                                @Override
                                public void successful(boolean isCallForCanTailor, File file, Uri uri) {
                                    GlideUtil.setFileCircleImageView(ivUCHead, file, R.mipmap.ic_default_head);
                                    //上传头像
                                    upLoadHeadImage(file);
                                }

                                @Override
                                public void failed(int errorCode, List<String> dealErrorPathList) {
                                    LogUtil.e("==w", dealErrorPathList.toString());
                                }
                            });
                        }
                    }
                })
                .show(this);
    }

    public static Uri uri;

    @Override
    public void initData() {
        userBean = new UserInfoBean();
        // The form is filled from AppDataService's user bean, not from the userBean just created.
        initEditData();
    }

    /**
     * 编辑数据
     */
    private void initEditData() {
        // Phone is filled here for display, but it is neither compared in updateCard nor sent in
        // getData.
        etUCName.setText(AppDataService.getInstance().getUserBean().getUserName());
        etUCPhone.setText(AppDataService.getInstance().getUserBean().getMobile());
        etUCWeixin.setText(AppDataService.getInstance().getUserBean().getWeChat());
        etUCCompany.setText(AppDataService.getInstance().getUserBean().getCompanyName());
        etUCAddress.setText(AppDataService.getInstance().getUserBean().getAddress());
        GlideUtil.setNetCircleImageView(ivUCHead, AppDataService.getInstance().getUserBean().getHeadImage(), R.mipmap.ic_default_head);
    }


    /**
     * 提交修改
     */
    private void updateCard(View view) {
        // toString() never returns null, so after trim each value is a string that may be empty.
        cName = etUCName.getText().toString().trim();
        cPhone = etUCPhone.getText().toString().trim();
        cWeixin = etUCWeixin.getText().toString().trim();
        cCompany = etUCCompany.getText().toString().trim();
        cAddress = etUCAddress.getText().toString().trim();

        // A name is required. An empty or all-space name shows the inputName toast, and nothing is
        // sent.
        if (cName != null && cName.length() > 0) {
            // If name, WeChat, company and address all equal the cached values, no request is
            // made. A stored value of null never equals the trimmed text, so it counts as a
            // change. For example, a null stored address with an empty field still sends a
            // request.
            if (cName.equals(AppDataService.getInstance().getUserBean().getUserName()) &&
                    cWeixin.equals(AppDataService.getInstance().getUserBean().getWeChat()) &&
                    cCompany.equals(AppDataService.getInstance().getUserBean().getCompanyName()) &&
                    cAddress.equals(AppDataService.getInstance().getUserBean().getAddress())
                    ) {
                MyToast.show("无任何修改信息！");
            } else {
                /**
                 *  修改名片
                 */
                getData();
            }

        } else {
            MyToast.show(inputName);
        }
    }

    /**
     * 修改名片
     */
    public void getData() {
        // Posts the four text fields, read fresh from the EditTexts, under tag 18. The response is
        // handled in onResponseListener.
        Request<String> mRequest = NoHttp.createStringRequest(Constants.URL_ADDED_UPDATE_MY_CARD, RequestMethod.POST);
        mRequest.add("userName", etUCName.getText().toString().trim());//姓名
        mRequest.add("weChat", etUCWeixin.getText().toString().trim());//微信号
        mRequest.add("address", etUCAddress.getText().toString().trim());//地址
        mRequest.add("companyName", etUCCompany.getText().toString().trim());//公司名称
        request(this, 18, mRequest, onResponseListener, false, true);
    }

    /**
     * 上传头像
     */
    private void upLoadHeadImage(File path) {
        // Sends the cropped image file under the key "file" with tag 85. It runs independently of
        // the text submit.
        Request<String> mRequest = NoHttp.createStringRequest(Constants.URL_ADDED_UPLOAD_HEAD_IMAGE, RequestMethod.POST);
        mRequest.add("file", path);
        request(this, 85, mRequest, onResponseListener, false, true);
    }


    //************************************************************************************************************************************************************************//
    /**
     * response监听器
     */
    private HttpListener<String> onResponseListener = new HttpListener<String>() {
        // Both requests land here. The body is parsed with fastjson, and the server's "info" text
        // is shown as a toast when the parsed object is not empty.
        @Override
        public void onSucceed(int what, Response<String> response) {
            /*解析*/
            JSONObject result = JSON.parseObject(response.get());
            result.getString("data");
            switch (what) {
                // A card update closes the screen after setting the result code.
                case 18://提交数据修改名片
                    if (!EmptyUtils.isEmpty(result)) {
                        MyToast.show(result.getString("info"));
                    }
                    setResult(1112);
                    finish();
                    break;
                // An avatar upload sets the same result code but keeps the screen open, so the
                // user can still edit and submit the text fields.
                case 85://上传头像

                    if (!EmptyUtils.isEmpty(result)) {
                        MyToast.show(result.getString("info"));
                    }
                    // Set in both branches, so the caller sees code 1112 after either the avatar
                    // or the text was saved.
                    setResult(1112);
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {


        }

        @Override
        public void onFailed(int what) {


        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // takePictureManager is only set once a photo source is picked, so any activity result
        // that comes back before that is skipped.
        if (takePictureManager != null) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results for the camera or album flow are passed on under the same null guard
        // as activity results.
        if (takePictureManager != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
