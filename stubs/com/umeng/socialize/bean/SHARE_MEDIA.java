/*
 * Stand-in for Umeng social 6.x's SHARE_MEDIA (com.umeng.socialize), written for this project:
 * the platforms the app names. No platform is reached here (see ShareAction, UMShareAPI).
 */
package com.umeng.socialize.bean;

/**
 * Only five of Umeng's platforms are listed here.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
