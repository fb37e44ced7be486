// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.StorageReadWriteError (NoHttp is not served here).
package com.yanzhenjie.nohttp.error;

/**
 * Thrown or reported when a download could not be written to its file.
 */
public class StorageReadWriteError extends Exception {

    public StorageReadWriteError(String message) {
        super(message);
    }

    public StorageReadWriteError(String message, Throwable cause) {
        super(message, cause);
    }
}
