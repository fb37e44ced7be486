// Stand-in for NoHttp's com.yanzhenjie.nohttp.download.DownloadRequest (NoHttp is not served here).
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * A download of url into fileFolder/fileName. Run it with DownloadQueue.add.
 */
public class DownloadRequest extends BasicRequest<DownloadRequest> {

    private final String mFileDir;
    private final String mFileName;
    private final boolean mRange;
    private final boolean mDeleteOld;

    /**
     * @param isRange     resume a partly downloaded file (asks the server for the remaining bytes).
     * @param isDeleteOld delete a file already at the target path; otherwise that file counts as downloaded.
     */
    public DownloadRequest(String url, RequestMethod requestMethod, String fileFolder, String fileName,
                           boolean isRange, boolean isDeleteOld) {
        super(url, requestMethod);
        this.mFileDir = fileFolder;
        this.mFileName = fileName;
        this.mRange = isRange;
        this.mDeleteOld = isDeleteOld;
    }

    public String getFileDir() {
        return mFileDir;
    }

    public String getFileName() {
        return mFileName;
    }

    public boolean isRange() {
        return mRange;
    }

    public boolean isDeleteOld() {
        return mDeleteOld;
    }
}
