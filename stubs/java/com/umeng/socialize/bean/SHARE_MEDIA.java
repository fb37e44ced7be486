// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (the Umeng SDK is not served here).
package com.umeng.socialize.bean;

/**
 * The platforms a share can go to.
 */
public enum SHARE_MEDIA {
    /**
     * Umeng's own enum lists many more platforms than these five.
     */
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, EMAIL
}
