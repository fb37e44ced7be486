// Stand-in for NoHttp's com.yanzhenjie.nohttp.download.DownloadRequest (NoHttp is not served here).
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * A GET download of url into fileFolder/fileName. Run it with DownloadQueue.add.
 */
public class DownloadRequest extends BasicRequest<DownloadRequest> {

    private final String mFileDir;
    private final String mFileName;

    public DownloadRequest(String url, String fileFolder, String fileName) {
        super(url, RequestMethod.GET);
        this.mFileDir = fileFolder;
        this.mFileName = fileName;
    }

    public String getFileDir() {
        return mFileDir;
    }

    public String getFileName() {
        return mFileName;
    }
}
