/*
 * Integer codes grouped by leading digit: names with ERR mostly use 4xxxx, WRN names use 3xxxx,
 * and most EVENT names use 5xxxx, though several EVENT names hold 4xxxx values.
 */
package com.briteto.jyengine;

public class JyCode {
    public static final int ERR_BS_CONNECT = 40000;
    public static final int ERR_BS_CERT = 40001;
    public static final int ERR_BS_FAIL = 41104;
    public static final int EVENT_OTHER = 41002;

    public static final int WRN_WIN_SIZE_CHANGED = 30001;
    public static final int WRN_GAME_GET_SAVE_FAIL = 30002;
    public static final int WRN_GAME_POST_SAVE_FAIL = 30003;
    public static final int WRN_GAME_SAVE_NOT_CHANGED = 30004;
    public static final int WRN_GAME_OTHER = 39999;

    public static final int ERR_MS_SIGNIN_TIMEOUT = 42000;
    public static final int EVENT_MS_OK = 52000;
    public static final int ERR_GS_START_GAME = 44000;
    public static final int ERR_GS_GAME_FAIL = 44001;
    public static final int EVENT_GS_GAME_STARTED = 54000;
    public static final int EVENT_GS_GAME_EXIT = 54001;
    public static final int EVENT_GAME_MODIFIED = 44002;

    public static final int ERR_RTC_CONNECT = 43000;
    public static final int ERR_RTC_FAIL = 43001;
    public static final int EVENT_RTC_CONNECTED = 53000;
    public static final int EVENT_RTC_DATA = 53100;

    /**
     * The FAIL/SUCC pair differs by 10000 (44101 and 54101), the same gap as 42000/52000,
     * 43000/53000 and 44000/54000.
     */
    public static final int EVENT_SET_LEVEL_FAIL = 44101;
    public static final int EVENT_SET_LEVEL_SUCC = 54101;

    public static final int ERR_VIEW = 49000;
    /**
     * 88888 lies outside every other numeric range in this class.
     */
    public static final int ERR_TOO_QUICK = 88888;
}
