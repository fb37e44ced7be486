/*
 * Holds one boolean that starts false and changes only through setShowTips.
 */
package com.sydetor.huijubao.event;

/**
 * 版本更新事件
 */

public class VersionUpdateEvent {
    private boolean isNeedUpgrade;

    public void setShowTips(boolean showTips) {
        isNeedUpgrade = showTips;
    }

}
