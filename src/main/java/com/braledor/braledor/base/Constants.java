package com.braledor.braledor.base;

/**
 * GAME_DOWNLOAD_INFO is a format pattern whose %1$s takes the first format argument.
 */
public class Constants {
    // 设置请求时间
    public static final int REQ_TIMEOUT = 35000;
    // 游戏下载信息
    public final static String GAME_DOWNLOAD_INFO = "game_download_info_%1$s";
}
