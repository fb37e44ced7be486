/*
 * Application entry point that stores itself as a static singleton, syncs the debug flag, then
 * runs its setup. The analytics step runs in every process. The remaining setup runs only in the
 * main process, whose name equals the package name: utilcode is set up on the calling thread, and
 * the rest is set up in order on a thread-pool task. Reflection then sets the VM's target heap
 * utilization.
 */
package com.sydetor.huijubao.common.base;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.android.hjb.R;
import com.blankj.utilcode.util.Utils;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.manager.GreenDaoManager;
import com.sydetor.huijubao.common.manager.ThreadPoolManager;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.CrashHandler;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.common.utils.umeng.UmengConfig;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.smtt.sdk.QbSdk;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.lang.reflect.Method;

public class AppApplication extends BaseApplication {

    private static AppApplication application;
    /**
     * application is assigned in init; a call made before that creates a plain AppApplication that
     * is not attached to any context, so its mContext is null.
     */
    public static synchronized AppApplication getInstance(){
        if(application == null ){
            application = new AppApplication();
        }
        return application;
    }
    /**
     * Set to this in onCreate, then replaced by getApplicationContext() in init.
     */
    public Context mContext;
    public Context getContext(){
        return mContext;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // The debug flag is synced before init, because initCrashHandler and checkLeak read it.
        initDebugConfig();
        init();
    }


    /**
     * 获取当前进程名
     * @param context
     * @return 进程名
     */
    private static String getCurProcessName(Context context) {
        // The process is found by matching its pid against the running processes; with no match or
        // no ActivityManager, the method returns "", which never equals the package name.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return "";
    }


    public void init (){

        mContext = this.getApplicationContext();
        application = this;

        initUmeng();
        // Secondary processes are named differently from the package, so they skip initUtil and
        // optimizaMemory, while initUmeng still runs in every process.
        if(this.getPackageName().equals(getCurProcessName(getContext()))){
            LogUtil.e("AppApplication","当前进程"+getCurProcessName(getContext()));
            initUtil();
            optimizaMemory();
        }
    }

    //友盟统计
    private void initUmeng() {
        MultiDex.install(this);
        UmengConfig.init();
    }


    private void initUtil() {
        // utilcode's init makes Handlers, so it needs the main thread's looper.
        com.blankj.utilcode.util.Utils.init(application);
        // These steps run in sequence inside one task, so an exception in any step skips all the
        // steps after it.
        ThreadPoolManager.newInstance().addExecuteTask(() -> {
            AppDataService.getInstance().initService();
            checkLeak();
            initNoHttp();
            initGreenDao();
            initCrashHandler();
            intLoadingView();
            initUpdata();
            initX5();
        });
    }

    /**
     * Empty; initUpdata does nothing.
     */
    private void initUpdata() {
    }

    //初始化浏览器内核
    private void initX5() {
        //搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
        QbSdk.setDownloadWithoutWifi(true);
        // preInit runs only when the core isn't yet initialised, and it passes no callback.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext(), null);
        }
    }

    /**
     * 检测是否在debug
     */
    private void initDebugConfig() {
        CommonUtils.syncIsDebug(getApplicationContext());
    }

    /**
     * 设置自定异常UI
     */
    private void intLoadingView() {

        // Sets global defaults for every LoadDataLayout, covering the text, image and reload
        // button for the empty, error and no-network states.
        LoadDataLayout.getBuilder()
                .setLoadingText("")
                .setLoadingTextSize(14)
                .setLoadingTextColor(R.color.txt_color)

                //全局图片资源和开关
                .setEmptyImgId(R.mipmap.ic_empty)
                .setErrorImgId(R.mipmap.ic_service_404)
                .setNoNetWorkImgId(R.mipmap.ic_nonet)
                .setEmptyImageVisible(true)
                .setErrorImageVisible(true)
                .setNoNetWorkImageVisible(true)

                //全局提示语
                .setEmptyText(getString(R.string.custom_empty_text))
                .setErrorText(getString(R.string.custom_error_text))
                .setNoNetWorkText(getString(R.string.custom_nonetwork_text))
                .setAllTipTextSize(14)
                .setAllTipTextColor(R.color.txt_color)

                //全局背景色
                .setAllPageBackgroundColor(R.color.bg_layout)

                //全局按钮属性设置
                .setReloadBtnText(getString(R.string.custom_reloadBtn_text))
                .setReloadBtnTextSize(14)
                .setReloadBtnTextColor(R.color.colorPrimary)
                .setReloadBtnBackgroundResource(R.color.bg_layout)
                .setReloadBtnVisible(true)
                .setReloadClickArea(20)
        ;

    }




    /**
     *  防闪退 设置方便用户给反馈一些错误信息
     *  测试暂不开启
     */
    private void initCrashHandler() {

        // The crash handler is installed only in non-debug builds.
        if(!CommonUtils.isDebug()){
            CrashHandler.getInstance().init(getApplicationContext());
        }
    }

    /**
     * 启动GreenDao
     */
    private void initGreenDao() {

        // Only getInstance is called; the returned manager is discarded.
        GreenDaoManager.getInstance();
    }


    /**
     * 启动网络请求
     */
    private void initNoHttp() {
        Logger.setDebug(false); // 关闭NoHttp调试模式。
        Logger.setTag("NoHttpHuiJuBao"); // 设置NoHttp打印Log的TAG。

        // 30 * 1000 gives 30000 ms for both the connect and read timeouts; the cache and cookies
        // are stored in the database, and OkHttp executes the requests.
        NoHttp.initialize(InitializationConfig.newBuilder(this)
                // 连接超时、读取超时等全局配置...
                .connectionTimeout(30 * 1000)
                .readTimeout(30 * 1000)
                // 全局缓存，缓存到数据库：
                .cacheStore(
                        new DBCacheStore(this) // 如果你想缓存到本地，那么请配置缓存，不想请忽略。
                                .setEnable(true) // 默认true，false为关闭。
                ) // 内部默认别名为：DBCacheStore，若要自定义，请调用.name("myCookieName")。
                // cookie跟缓存一样，可将cookie缓存到内存、硬盘、sp、数据库，配置方法和缓存一样。
                .cookieStore(
                        new DBCookieStore(this) // 如果你觉得内置的cookie模式不能满足你的需求，那么就可自定义。
                                .setEnable(true) // 默认true，false为关闭。
                ) // 内部默认别名为：DBCookieStore，若要自定义，请调用.name("myCookieName")。
                .networkExecutor(new OkHttpNetworkExecutor()) // 使用OkHttp做请求引擎。
                .build());
    }

    //检测内存泄漏
    public void checkLeak(){
        // The heap-analysis process returns early, before anything is installed.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not initialize your app in this process.
            return;
        }
        //  debug版本进行监测
        if(CommonUtils.isDebug()){
            // refWatcher stays null in non-debug builds, so getRefWatcher returns null there.
            refWatcher = LeakCanary.install(this);
        }
    }

    private RefWatcher refWatcher;

    public static RefWatcher getRefWatcher() {
        // getRefWatcher goes through getInstance, so it reads the watcher of whatever instance is
        // currently stored in application.
        return getInstance().refWatcher;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }


    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    //Android系统内存优化*****
    public void optimizaMemory() {
        try {
            // getRuntime is static, so the object passed to invoke is ignored; the runtime's
            // target heap utilization is then set to 0.75. If the class or either method is
            // missing or blocked, the exception is caught and only its message is logged.
            Class<?> cl = this.getClass().getClassLoader().loadClass("dalvik.system.VMRuntime");
            Method getRt = cl.getMethod("getRuntime");
            getRt.setAccessible(true);
            Object vmRt = getRt.invoke(cl);
            Method vmSetTarget = vmRt.getClass().getMethod("setTargetHeapUtilization", float.class);
            vmSetTarget.setAccessible(true);
            vmSetTarget.invoke(vmRt, 0.75f);
            LogUtil.d("----------AppApplication---------", "已优化Dalvik虚拟机的堆内存分配!");
        } catch (Exception e) {
            LogUtil.e("----------AppApplication---------", e.getMessage());
        }
    }

}
