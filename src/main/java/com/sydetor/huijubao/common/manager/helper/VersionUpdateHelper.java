/*
 * Binds to VersionUpdateService while a screen wants an update check, registers a check callback
 * and a download listener on the service, and starts the check. The service reports back through
 * those callbacks. A failed check, a reply with no download url, or the end of a download each
 * unbind. A url with the dialog enabled leads to the update dialog, and choosing update hands the
 * download to the service. isBound guards against binding or unbinding twice. The static
 * isCanceled flag is shared by every instance, so one refusal silences all helpers until the
 * process ends.
 */
package com.sydetor.huijubao.common.manager.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.entity.VersionUpdateBean;
import com.sydetor.huijubao.ui.service.VersionUpdateService;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.AlertDialog;

import java.io.File;

/**
 * 版本更新：页面可见时（startUpdateVersion）绑定 VersionUpdateService 并让它向服务器查新版本；
 * 服务器给出了新版本的下载地址时弹框询问，用户选"立即更新"后由服务下载并安装。
 * 页面不可见时（stopUpdateVersion）关掉询问框并解除绑定；正在下载时保持绑定直到下载结束。
 * 用户选了"以后再说"后，本次运行内不再询问。
 */
public class VersionUpdateHelper implements ServiceConnection {

    /** 本次运行内用户已拒绝更新 */
    private static boolean isCanceled;

    private final Context context;
    private VersionUpdateService service;
    private boolean isBound;
    /**
     * When false, a found update keeps the binding open with no dialog until stopUpdateVersion
     * runs.
     */
    private boolean showDialogOnStart;
    /**
     * Kept so stopUpdateVersion can dismiss the dialog; it is null when no dialog has been built
     * since the last stop.
     */
    private AlertDialog updateDialog;

    public VersionUpdateHelper(Context context) {
        this.context = context;
    }

    /**
     * 查到新版本时是否弹框询问。
     */
    public void setShowDialogOnStart(boolean showDialogOnStart) {
        this.showDialogOnStart = showDialogOnStart;
    }

    /**
     * 开始检查更新（已在检查、询问或下载时不重复开始）。
     */
    public void startUpdateVersion() {
        if (isCanceled || isBound) {
            return;
        }
        // bindService returns false when the service can't be bound. Storing that result means
        // unBindService only undoes a real binding, and a later start tries to bind again.
        isBound = context.bindService(new Intent(context, VersionUpdateService.class), this, Context.BIND_AUTO_CREATE);
    }

    /**
     * 停止检查：关掉询问框，不在下载时解除绑定。
     */
    public void stopUpdateVersion() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = null;
        // Keeping the binding during a download leaves the listeners attached, so the download's
        // own success or failure callback does the unbind later.
        if (service != null && service.isDownLoading()) {
            return;
        }
        unBindService();
    }

    private void unBindService() {
        if (service != null) {
            // The callbacks are cleared before the reference is dropped, so the service can no
            // longer call into this helper, or through it into the screen's context.
            service.setCheckVersionCallBack(null);
            service.setDownLoadListener(null);
            service = null;
        }
        if (isBound) {
            // The flag drops before unbindService so a second call, for example from onError after
            // stopUpdateVersion, skips it; Android throws IllegalArgumentException when asked to
            // unbind a connection that isn't bound.
            isBound = false;
            context.unbindService(this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = ((VersionUpdateService.LocalBinder) binder).getService();
        // A download already running from an earlier binding keeps whatever listeners it has; this
        // binding neither registers new ones nor starts a second check.
        if (service.isDownLoading()) {
            return;
        }
        service.setCheckVersionCallBack(new VersionUpdateService.CheckVersionCallBack() {
            @Override
            public void onSuccess() {
                VersionUpdateBean bean = service.getVersionUpdateBean();
                // The server names a download url only when a newer version exists.
                if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
                    unBindService();
                    return;
                }
                if (showDialogOnStart) {
                    showUpdateDialog();
                }
            }

            @Override
            public void onError() {
                unBindService();
            }
        });
        service.setDownLoadListener(new VersionUpdateService.DownLoadListener() {
            @Override
            public void begain() {
                MyToast.show("正在下载新版本，可在通知栏查看进度");
            }

            @Override
            public void inProgress(float progress, long total) {
            }

            @Override
            public void downLoadLatestSuccess(File file) {
                unBindService();
            }

            @Override
            public void downLoadLatestFailed() {
                unBindService();
            }
        });
        // Both listeners are in place before the check starts, so even an immediate reply finds a
        // callback set.
        service.doCheckUpdateTask();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this only when the service's process dies, not after unbindService.
        // isBound stays true, so the binding remains and a restarted service arrives again through
        // onServiceConnected.
        service = null;
    }

    private void showUpdateDialog() {
        // A finishing activity can no longer host a new dialog window, so nothing is shown then; a
        // context that isn't an Activity skips this check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        updateDialog = new AlertDialog(context);
        updateDialog.setTitle("发现新版本");
        updateDialog.setMessage("有新版本可以更新（当前版本 " + AppDataService.getInstance().getVersionName() + "），是否现在更新？");
        updateDialog.setBtn1Text("以后再说");
        updateDialog.setBtn2Text("立即更新");
        updateDialog.setBtn2Visible(true);
        // Outside taps leave the dialog up, so the user has to answer it.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setBtn1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because this flag is static, every helper's startUpdateVersion returns at once
                // for the rest of the process.
                isCanceled = true;
                unBindService();
            }
        });
        updateDialog.setBtn2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // service is null after an unbind or a service crash, and the tap then does
                // nothing.
                if (service != null) {
                    service.doDownLoadTask();
                }
            }
        });
        updateDialog.show();
    }
}
