/*
 * Checks a server for a newer app version and, on request, downloads the APK, checks that its
 * signing certificates match the installed app's, and then hands it to the installer. Clients
 * bind, get the instance through LocalBinder and register a CheckVersionCallBack and a
 * DownLoadListener. They call doCheckUpdateTask first, so that onNext stores the version bean, and
 * then doDownLoadTask. The download runs in an AsyncTask, while a separate thread reposts the
 * progress notification. The volatile fields progress and downLoading are shared between the main
 * thread, the AsyncTask worker and that notification thread.
 */
package com.sydetor.huijubao.ui.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.config.AppConfigs;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.common.utils.Md5Tool;
import com.sydetor.huijubao.entity.VersionUpdateBean;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.mvp.versionupdate.presenter.impl.VersionUpdatePresenterImplImpl;
import com.sydetor.huijubao.ui.mvp.versionupdate.view.VersionUpdateView;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/*
 * 版本更新相关的逻辑封装到service中，与activity隔离
 * */
public class VersionUpdateService extends Service implements VersionUpdateView {

    private static final String TAG = "VersionUpdateService";

    /**
     * Created and attached in onCreate and set to null in onDestroy, so the check and download
     * calls only work between those two callbacks.
     */
    private VersionUpdatePresenterImplImpl mPresenter;
    /**
     * Filled only by onNext; doDownLoadTask reads its URL, so a check must have succeeded before a
     * download starts.
     */
    private VersionUpdateBean versionUpdateBean;
    private LocalBinder binder = new LocalBinder();
    private CheckVersionCallBack checkVersionCallBack;
    /**
     * Written on the main thread and in the AsyncTask's failure path, and read by
     * NotificationUpdaterThread as its loop condition.
     */
    private volatile boolean downLoading;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager mNotificationManager;
    private NotificationUpdaterThread notificationUpdaterThread;
    private File fileDir;
    private String fileName;
    private String down_url;
    /**
     * A percentage, normally 0 to 100, written in onProgressUpdate on the main thread.
     */
    private volatile int progress;

    private final static String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private final static String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";
    private final static int INSTALL_TOKEN = 1;
    /**
     * Id under which the updater thread reposts; cancelAll removes it no matter which id was used.
     */
    private final static int PUSH_NOTIFICATION_ID = (1);
    private final int NOTIFICATION_ID = 100;//通知Id
    private DownLoadListener downLoadListener;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG, "onCreate called");
        mPresenter = createPresenter();
        // Attaching makes the presenter deliver its results to onNext and onError on this service.
        mPresenter.attachView(this);
    }

    private VersionUpdatePresenterImplImpl createPresenter() {
        mPresenter = new VersionUpdatePresenterImplImpl(this);
        return mPresenter;
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void onNext(int what, VersionUpdateBean bean) {
        // The bean is stored before the callback runs, so onSuccess can already read it through
        // getVersionUpdateBean.
        versionUpdateBean = bean;
        try {
            if (checkVersionCallBack != null) {
                checkVersionCallBack.onSuccess();
            }
        } catch (Exception e) {
            // An exception thrown by the client's callback is caught here and does not propagate
            // back into the presenter.
            if (EmptyUtils.isNotEmpty(e)) {
                LogUtil.e("---------", e.getMessage());
            }
        }
    }

    @Override
    public void onError(int requestCode, @NonNull Response<String> response) {
        // The callback gets no details; the response is not passed on.
        if (checkVersionCallBack != null) {
            checkVersionCallBack.onError();
        }
    }

    @Override
    public void onComplete(int what) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy called");
        // Clearing the listeners first means a download task that is still running finds null and
        // skips its callbacks.
        setDownLoadListener(null);
        setCheckVersionCallBack(null);
        stopDownLoadForground();
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
        // Setting this false ends the NotificationUpdaterThread loop at its next check.
        downLoading = false;
        mPresenter.detachView();
        mPresenter.stopRequestQueue();
        mPresenter = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder instance.
        return binder;
    }

    /*当前Service通过bind与Activity建立连接关系*/
    public class LocalBinder extends Binder {
        /**
         * A client in the same process casts the IBinder from onServiceConnected to LocalBinder
         * and calls this to reach the service directly.
         */
        public VersionUpdateService getService() {
            return VersionUpdateService.this;
        }
    }

    /*接口回调*/
    public interface CheckVersionCallBack {
        void onSuccess();

        void onError();
    }

    public void setCheckVersionCallBack(CheckVersionCallBack checkVersionCallBack) {
        this.checkVersionCallBack = checkVersionCallBack;
    }

    public boolean isDownLoading() {
        return downLoading;
    }

    public void setDownLoading(boolean downLoading) {
        this.downLoading = downLoading;
    }

    private void starDownLoadForground() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O onward, so older versions skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // Kept in a field because NotificationUpdaterThread edits and reposts this builder.
        notificationBuilder = new NotificationCompat.Builder(this);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the notification brings MainActivity to the front; CLEAR_TOP together with
        // SINGLE_TOP reuses an existing instance instead of stacking a new one.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
        // The determinate bar starts at 0 of 100, and setOnlyAlertOnce keeps the updater thread's
        // repeated posts from alerting again.
        notificationBuilder.setContentTitle("正在下载更新0%")
                .setContentIntent(pi)
                .setContentText("下载中,请稍后...")
                .setTicker("下载中,请稍后...")
                .setWhen(System.currentTimeMillis())
                .setNumber(1)
                .setSmallIcon(R.mipmap.ic_about_us)
                .setProgress(100, 0, false)
                .setOngoing(true)
                .setChannelId(PUSH_CHANNEL_ID)
                .setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL).setOnlyAlertOnce(true);
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;//点击完,自动消失
    }

    private void stopDownLoadForground() {
        // Passing true also removes the notification tied to the foreground state.
        this.stopForeground(true);
    }

    /*接口回调*/
    public interface DownLoadListener {
        void begain();

        void inProgress(float progress, long total);

        void downLoadLatestSuccess(File file);

        void downLoadLatestFailed();
    }

    public void doCheckUpdateTask() {
        // The result arrives later, through onNext on success or onError on failure.
        mPresenter.getVersionData(104, false);
    }

    public void doDownLoadTask() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);
        }
        starDownLoadForground();
        // This must be true before the updater thread starts; if it were false, the thread's
        // do-while would post once and exit.
        downLoading = true;
        notificationUpdaterThread = new NotificationUpdaterThread();
        notificationUpdaterThread.start();
        if (downLoadListener != null) {
            downLoadListener.begain();
        }
        // onPostExecute joins fileDir and fileName to find the file that doInBackground wrote.
        fileDir = new File(AppConfigs.SDCARD_PATH);
        down_url = versionUpdateBean.getUrl();
        // The name is the hash of the last URL segment plus ".apk". For example, a URL ending in
        // "/pkg/v2.apk" hashes "v2.apk". A URL with no slash gives lastIndexOf -1, so the whole
        // string is hashed. The same URL always maps to the same file, so downloading again
        // overwrites it.
        fileName = Md5Tool.encryption(down_url
                .substring(down_url.lastIndexOf("/") + 1)) + ".apk";
        // An AsyncTask instance can be executed only once, so each download gets a new one.
        new downloadAsyncTask().execute();
    }

    public VersionUpdateBean getVersionUpdateBean() {
        return versionUpdateBean;
    }

    public void setDownLoadListener(DownLoadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }

    /**
     * 校验安装包签名与当前应用签名一致
     */
    @SuppressWarnings("deprecation")
    private boolean hasSameSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An APK that cannot be parsed or has no signatures is rejected.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // The comparison is by set, so order and duplicates do not matter. For example, {A,B}
            // matches {B,A}, but {A} does not match {A,B}.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be read, the APK is treated as not matching.
            return false;
        }
    }

    /**
     * 执行异步下载任务
     */
    @SuppressLint("StaticFieldLeak")
    private class downloadAsyncTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            Log.e(TAG, "执行至--onPreExecute");
        }

        @Override
        protected Integer doInBackground(Void... params) {
            Log.e(TAG, "执行至--doInBackground");
            // These start as null so that finally closes only what was actually opened.
            InputStream is = null;
            FileOutputStream fos = null;
            HttpURLConnection urlConn = null;
            // A return of 1 means success; the null returned after the catch tells onPostExecute
            // to skip installing.
            Integer code = 0;
            try {
                URL url = new URL(down_url);
                urlConn = (HttpURLConnection) url.openConnection();
                is = urlConn.getInputStream();
                // This is -1 when the server sends no length.
                long fileLength = urlConn.getContentLength();
                long readLength = 0;
                File sdPath = new File(AppConfigs.SDCARD_PATH + fileName);
                fos = new FileOutputStream(sdPath);
                // 1 MiB buffer; a single read may fill only part of it, so len bytes are written.
                byte[] buffer = new byte[1024 * 1024];
                int len;
                Log.e(TAG, "执行至--readLength = 0");
                while (true) {
                    len = is.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                    readLength += len;
                    // For example, 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25.
                    int progress = (int) ((readLength / (float) fileLength) * 100f);
                    Log.e(TAG, "当前下载进度：" + progress);
                    // The value is delivered to onProgressUpdate on the main thread.
                    publishProgress(progress);//发布进度
                    // Stops once the declared length is reached, even if the stream would still
                    // deliver more bytes. An unknown length is skipped here, so only end of
                    // stream ends the loop.
                    if (fileLength > 0 && readLength >= fileLength) {
                        Log.e(TAG, "执行至--readLength >= fileLength");
                        break;
                    }
                }
                // Flushed before returning; finally then closes the stream, input and connection
                // after the return value is fixed.
                fos.flush();
                return code = 1;
            } catch (Exception e) {
                e.printStackTrace();
                // This failure path runs on the worker thread, so downLoadLatestFailed and the
                // toast below are called from that thread, not the main thread. Clearing the flag
                // also stops the updater thread.
                downLoading = false;
                if (mNotificationManager != null) {
                    mNotificationManager.cancelAll();
                }
                if (downLoadListener != null) {
                    downLoadListener.downLoadLatestFailed();
                }
                Logger.e(e);
                String format = getString(R.string.download_error);
                // The conditions are checked in order and the first matching exception type picks
                // the reason text; any other exception gets the generic reason.
                String reason = e instanceof ServerError ? getString(R.string.download_error_server) :
                        e instanceof NetworkError ? getString(R.string.download_error_network) :
                                e instanceof StorageReadWriteError ? getString(R.string.download_error_storage) :
                                        e instanceof StorageSpaceNotEnoughError ? getString(R.string.download_error_space) :
                                                e instanceof TimeoutError ? getString(R.string.download_error_timeout) :
                                                        e instanceof UnKnownHostError ? getString(R.string.download_error_un_know_host) :
                                                                e instanceof URLError ? getString(R.string.download_error_url) :
                                                                        getString(R.string.download_error_un);

                // The reason text is put into the format string's placeholder.
                String msg = String.format(Locale.getDefault(), format, reason);
                if (EmptyUtils.isNotEmpty(msg)) {
                    MyToast.showToast(msg);
                }
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (urlConn != null) {
                    urlConn.disconnect();
                }
            }
            // This is reached only after the catch, because the try block returns from inside.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.e(TAG, "异步更新进度接收到的值：" + values[0]);
            // The notification thread reads this field.
            progress = values[0];
            if (downLoadListener != null) {
                // The listener gets the percentage as progress, with 100 as the total.
                downLoadListener.inProgress(progress, 100L);
            }
            if (progress >= 100) {
                // At 100 percent the ongoing notification is cleared.
                mNotificationManager.cancelAll();
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // 下载失败时已通知失败回调，不再安装
            if (result == null) {
                // A null result means doInBackground failed and has already told the listener.
                return;
            }
            File apkPath = new File(fileDir.getAbsolutePath(), fileName);
            // If the signatures do not match, the file is deleted and failure is reported, so no
            // install is attempted.
            if (!hasSameSignature(apkPath)) {
                downLoading = false;
                if (apkPath.exists() && !apkPath.delete()) {
                    Log.e(TAG, "安装包删除失败");
                }
                if (downLoadListener != null) {
                    downLoadListener.downLoadLatestFailed();
                }
                return;
            }
            if (downLoadListener != null) {
                downLoadListener.downLoadLatestSuccess(apkPath);
            }
            // The flag is cleared before the installer is launched, so isDownLoading returns false
            // from that point on.
            downLoading = false;
            CommonUtils.installApk(VersionUpdateService.this, apkPath);
        }
    }

    /**
     * Reads progress, which the main thread writes in onProgressUpdate, to drive the ongoing
     * notification. The field is volatile, so this thread sees current values.
     */
    private class NotificationUpdaterThread extends Thread {
        @Override
        public void run() {
            // Busy-loops without sleeping, re-posting the notification until progress reaches 100.
            // If the download fails before that, downLoading turns false and the loop ends.
            do {
                // The builder is set in starDownLoadForground, which doDownLoadTask calls before
                // starting this thread.
                if (EmptyUtils.isNotEmpty(notificationBuilder)) {
                    //更新通知栏信息的标题
                    notificationBuilder.setContentTitle("正在下载更新" + progress + "%");
                    // Each pass copies the current progress into both the title and the bar before
                    // reposting.
                    notificationBuilder.setProgress(100, progress, false);//更新通知栏信息
                    //用NotificationManager发送Notification
                    if (mNotificationManager != null) {
                        //notify()接收应用程序定义的通知Id和一条Notification对象，以向用户显示新通知
                        mNotificationManager.notify(PUSH_NOTIFICATION_ID, notificationBuilder.getNotification());
                    }
                }
            } while (progress < 100 && downLoading);
        }
    }
}
