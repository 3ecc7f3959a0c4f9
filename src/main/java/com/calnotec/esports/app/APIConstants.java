package com.calnotec.esports.app;

/**
 * 接口地址. 地址随所选服务器变化, 由 App 启动时和 SelectHostActivity 切换服务器时按 host_address 设置.
 */
public class APIConstants {
    /**
     * VBOX 二维码地址前缀
     */
    public static String VBOX_URL;
    /**
     * 赛事二维码地址前缀
     */
    public static String MATCH_URL;
}
