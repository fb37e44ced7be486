/*
 * Keeps the login session and current user in memory and as JSON in a private SharedPreferences
 * file, and also requests runtime permissions and returns fixed version and server values. Every
 * session getter and setter goes through ensureLoaded first, which rereads both objects whenever
 * AppApplication supplies a context different from the one they were read from. Setters write the
 * whole object back with apply, so the in-memory copy changes at once while the disk write is
 * asynchronous. Session methods are synchronized on the singleton.
 */
package com.sydetor.huijubao.common.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.BuildConfig;
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.entity.LoginInfoBean;
import com.sydetor.huijubao.entity.UserInfoBean;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

/**
 * 全局会话数据：登录信息（token、角色、账号，记住密码时连同密码）和当前用户信息。
 * 两者以 JSON 存在 SharedPreferences 里，应用重启后仍是登录状态，记住的账号密码也还在。
 * 各方法可在任意线程调用。
 */
public class AppDataService {

    private static final String TAG = "AppDataService";

    private static final String SP_NAME = "hjb_app_data";
    private static final String KEY_LOGIN_BEAN = "login_bean";
    private static final String KEY_USER_BEAN = "user_bean";
    private static final String IP = "127.0.0.1";

    /** 申请权限时的请求码 */
    private static final int REQUEST_CODE_PERMISSION = 100;

    private static AppDataService instance;

    /** 申请权限时的说明回调，交回 showPermissionRationale 决定怎么提示 */
    private final RationaleListener rationaleListener = AppDataRationaleListener.INSTANCE;

    private LoginInfoBean loginBean;
    private UserInfoBean userBean;
    /** 上面两个对象是从哪个 Context 的 SharedPreferences 读出来的；换了 Context（新的应用实例）就重读 */
    private Context loadedContext;

    private AppDataService() {
    }

    /**
     * Created lazily under the class lock, so concurrent first callers get the same instance.
     */
    public static synchronized AppDataService getInstance() {
        if (instance == null) {
            instance = new AppDataService();
        }
        return instance;
    }

    public static AppDataService getAppDataService() {
        return getInstance();
    }

    /**
     * 应用启动时调用：从 SharedPreferences 读出保存的登录信息和用户信息。
     */
    public synchronized void initService() {
        // Reading here only loads the stored data early; any later session call would load it as
        // well.
        ensureLoaded();
        LogUtil.i(TAG, "initService, isLogin=" + isLogin());
    }

    /**
     * 权限说明：有可见的页面时弹出 AndPermission 的说明对话框，用户确认后继续申请；没有页面时直接继续申请。
     */
    public static void showPermissionRationale(int requestCode, Rationale rationale) {
        // A finishing activity cannot host a dialog, so it is treated like having no page and the
        // request resumes at once.
        Activity activity = AppApplication.getInstance().currentActivity();
        if (activity != null && !activity.isFinishing()) {
            AndPermission.rationaleDialog(activity, rationale).show();
        } else {
            rationale.resume();
        }
    }

    /**
     * 申请应用运行需要的权限（存储、电话状态；已全部允许时不弹出）；被永久拒绝时提示去设置里打开。
     */
    public void initApplyPermission(final Activity activity) {
        AndPermission.with(activity)
                .requestCode(REQUEST_CODE_PERMISSION)
                .permission(Permission.STORAGE, new String[]{android.Manifest.permission.READ_PHONE_STATE})
                .rationale(rationaleListener)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        LogUtil.i(TAG, "权限已允许: " + grantPermissions);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        LogUtil.i(TAG, "权限被拒绝: " + deniedPermissions);
                        // The settings dialog appears only when at least one denial is permanent
                        // ("don't ask again"); a plain denial is just logged, and a finishing
                        // activity shows nothing.
                        if (!activity.isFinishing() && AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                            AndPermission.defaultSettingDialog(activity, requestCode).show();
                        }
                    }
                })
                .start();
    }

    /**
     * 请求头 X-Authorization 用的 token，未登录时为空串。
     */
    public synchronized String getToken() {
        // getLoginBean does not return null, so only the token needs a null check; the empty
        // string keeps the header value non-null for logged-out requests.
        String token = getLoginBean().getToken();
        return token == null ? "" : token;
    }

    /**
     * 保存登录信息（没有勾选记住密码时不保存密码）。
     */
    public synchronized void setLoginBean(LoginInfoBean bean) {
        // Loading first keeps a later ensureLoaded from overwriting the new bean with the
        // previously stored one.
        ensureLoaded();
        loginBean = bean == null ? new LoginInfoBean() : bean;
        // The bean is turned into a JSONObject so the password can be stripped from what is
        // written; the in-memory bean keeps the password for the rest of this run.
        JSONObject json = (JSONObject) JSON.toJSON(loginBean);
        if (!loginBean.isRememberPwd()) {
            json.remove("password");
        }
        save(KEY_LOGIN_BEAN, json.toJSONString());
    }

    /**
     * 登录信息，从不为 null（没有登录过时是空对象）。
     */
    public synchronized LoginInfoBean getLoginBean() {
        ensureLoaded();
        // Null here means nothing was stored, the stored JSON failed to parse, or no context
        // existed yet.
        if (loginBean == null) {
            loginBean = new LoginInfoBean();
        }
        return loginBean;
    }

    public synchronized void setUserBean(UserInfoBean bean) {
        ensureLoaded();
        userBean = bean == null ? new UserInfoBean() : bean;
        save(KEY_USER_BEAN, JSON.toJSONString(userBean));
    }

    /**
     * 当前用户信息，从不为 null（还没取到时是空对象）。
     */
    public synchronized UserInfoBean getUserBean() {
        ensureLoaded();
        if (userBean == null) {
            userBean = new UserInfoBean();
        }
        return userBean;
    }

    /**
     * 登录角色，如 "BD"；未登录时为 null。
     */
    public synchronized String getRole() {
        return getLoginBean().getRole();
    }

    public synchronized int getUserId() {
        return getUserBean().getId();
    }

    public synchronized boolean isLogin() {
        // Login state depends only on holding a non-empty token; role and user info are not
        // checked.
        return !TextUtils.isEmpty(getLoginBean().getToken());
    }

    /**
     * 退出登录：清掉 token、角色和用户信息，保留账号和记住的密码。
     */
    public synchronized void logout() {
        LoginInfoBean bean = getLoginBean();
        bean.setToken(null);
        bean.setRole(null);
        // Saving through setLoginBean keeps the account, and the password when remember-password
        // is on, in storage while the token and role are gone.
        setLoginBean(bean);
        userBean = new UserInfoBean();
        // The user entry is removed rather than saved empty, so after a reload userBean starts
        // null and getUserBean makes a fresh empty one.
        remove(KEY_USER_BEAN);
    }

    /**
     * 接口版本，拼在 api/ 和 noapi/ 后面。
     */
    public String getVersionStr2() {
        return "v1";
    }

    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    /**
     * 联调用的服务器 IP（Constants.IS_BASE 为 true 时地址不用它）。
     */
    public String getIp() {
        return IP;
    }

    private void ensureLoaded() {
        Context context = AppApplication.getInstance().getContext();
        // With no context nothing can be read and loadedContext stays unset, so a later call that
        // has a context still loads; the same context means the fields are already current.
        if (context == null || context == loadedContext) {
            return;
        }
        loadedContext = context;
        SharedPreferences sp = preferences();
        // A missing or unparsable entry yields null, which the getters replace with an empty bean.
        loginBean = parse(sp.getString(KEY_LOGIN_BEAN, null), LoginInfoBean.class);
        userBean = parse(sp.getString(KEY_USER_BEAN, null), UserInfoBean.class);
    }

    private static <T> T parse(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtil.e(TAG, "读取保存的" + clazz.getSimpleName() + "出错: " + e.getMessage());
            return null;
        }
    }

    private void save(String key, String value) {
        SharedPreferences sp = preferences();
        // Without a context the change stays in memory only.
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    private void remove(String key) {
        SharedPreferences sp = preferences();
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }

    private SharedPreferences preferences() {
        Context context = AppApplication.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
