/*
 * Runs file downloads through NoHttp and relays their events to one listener. Each public download
 * method stores the listener and request code in shared fields, deletes any file already at
 * AppConfigs.SDCARD_PATH with the given name, builds a download request and passes it, with the
 * single downloadListener, to the base class's downloadRequest. That listener reads the shared
 * fields on every event, so a later call replaces both and events from an earlier request still
 * running are reported with the newer code and listener. After stopRequestQueue, events are
 * dropped.
 */
package com.sydetor.huijubao.ui.mvp.downloadaction.model.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.AppConfigs;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.ui.listener.OnDownLoadActionListener;
import com.sydetor.huijubao.ui.mvp.downloadaction.model.DownLoadActionModel;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.File;

public class DownLoadActionModelImpl extends BaseCommonModelImpl implements DownLoadActionModel {

    /**
     * Receiver of forwarded events; null before the first download and after stopRequestQueue.
     */
    private OnDownLoadActionListener listener;
    private int requestWhat;

    public DownLoadActionModelImpl() {

        initModelImpl();
    }

    @Override
    public void downLoadPolicy(int what, String fileName, long policyId, OnDownLoadActionListener onDownLoadActionListener) {
        listener = onDownLoadActionListener;
        requestWhat = what;
        File file = new File(AppConfigs.SDCARD_PATH, fileName);
        // Removes an earlier copy so the new download starts from an empty path under the same
        // name.
        if (file.exists()) {
            file.delete();
        }
        DownloadRequest request = NoHttp.createDownloadRequest(Constants.URL_ADDED_DOWNLOAD_POLICY, AppConfigs.SDCARD_PATH, fileName, true, true);
        // The identifier goes out as orderId on the fixed policy download address.
        request.add("orderId", policyId);
        downloadRequest(request, downloadListener, requestWhat);
    }

    @Override
    public void downLoadNPPolicy(int what, String fileName, String policyUrl, OnDownLoadActionListener onDownLoadActionListener) {
        listener = onDownLoadActionListener;
        requestWhat = what;
        File file = new File(AppConfigs.SDCARD_PATH, fileName);
        if (file.exists()) {
            file.delete();
        }
        // Here the address comes from the caller and no parameter is added.
        DownloadRequest request = NoHttp.createDownloadRequest(policyUrl, AppConfigs.SDCARD_PATH, fileName, true, true);
        downloadRequest(request, downloadListener, requestWhat);
    }

    @Override
    public void downLoadDeclare(int what, String fileName, long declareId, OnDownLoadActionListener onDownLoadActionListener) {

        listener = onDownLoadActionListener;
        requestWhat = what;
        File file = new File(AppConfigs.SDCARD_PATH, fileName);
        if (file.exists()) {
            file.delete();
        }

        DownloadRequest request = NoHttp.createDownloadRequest(Constants.URL_ADDED_DOWNLOAD_NP_DECLARE, AppConfigs.SDCARD_PATH, fileName, true, true);
        // Same pattern as downLoadPolicy, but the fixed declaration address takes declareId.
        request.add("declareId", declareId);
        downloadRequest(request, downloadListener, requestWhat);
    }

    @Override
    public void stopRequestQueue() {
        // Cancels through the base class, then drops the listener so callbacks arriving later fail
        // the null checks and go nowhere.
        cancelAllSign();
        listener = null;
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before any
     * download method can use it.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
            // The code NoHttp passes is ignored in favour of requestWhat, which matches it while
            // one request is in flight because downloadRequest was given requestWhat.
            if (EmptyUtils.isNotEmpty(listener))
                listener.onStart(requestWhat, isResume, rangeSize, responseHeaders, allCount);
        }

        @Override
        public void onDownloadError(int what, Exception exception) {
            if (EmptyUtils.isNotEmpty(listener))
                listener.onDownloadError(requestWhat, exception);
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            if (EmptyUtils.isNotEmpty(listener))
                listener.onProgress(requestWhat, progress, fileCount, speed);
        }

        @Override
        public void onFinish(int what, String filePath) {
            if (EmptyUtils.isNotEmpty(listener))
                listener.onFinish(requestWhat, filePath);
        }

        @Override
        public void onCancel(int what) {
            if (EmptyUtils.isNotEmpty(listener))
                listener.onCancel(requestWhat);
        }
    };

}
