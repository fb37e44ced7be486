/*
 * Singleton permission-rationale listener that passes each callback's request code and Rationale
 * handle unchanged to AppDataService.showPermissionRationale.
 */
package com.sydetor.huijubao.common.config;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

public final class AppDataRationaleListener implements RationaleListener {
    public static final AppDataRationaleListener INSTANCE = new AppDataRationaleListener();

    /**
     * The private constructor keeps INSTANCE as the only object.
     */
    private AppDataRationaleListener() {
    }

    @Override
    public final void showRequestPermissionRationale(int requestCode, Rationale rationale) {
        AppDataService.showPermissionRationale(requestCode, rationale);
    }
}
