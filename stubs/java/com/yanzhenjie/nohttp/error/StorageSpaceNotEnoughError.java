// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError (NoHttp is not served here).
package com.yanzhenjie.nohttp.error;

/**
 * Thrown or reported when there is not enough free space for a download.
 */
public class StorageSpaceNotEnoughError extends Exception {

    public StorageSpaceNotEnoughError(String message) {
        super(message);
    }
}
