/*
 * Literal key strings; App passes HOST_ADDRESS and HOST_NAME to Stash to save and read the chosen
 * API host, and the others serve as further lookup names.
 */
package com.calnotec.esports.app;

/**
 * @描述： key
 */

public class Key {


    public static final String HOST_KF_ADDRESS = "host_kf_address";

    //用户密码
    public static final String USER_PASSWORD = "user_password";
    //用户手机号
    public static final String USER_MOBILE = "user_mobile";

    /**
     * Read by App.getHostAddress; an empty value there makes it pick a default host and save it.
     */
    public static final String HOST_ADDRESS = "host_address";
    public static final String HOST_NAME = "host_name";

    public static final String TRAVEL = "travel";


    /**
     * 是否第一次使用
     */
    public static final String IS_FIRST = "is_first";

    public static final String IS_FIRST_READ = "is_first_read";

    public static final String USER_INFO = "user_info";

    public static final String SESSION_ID = "session_id";

    public static final String SIGN = "sign";

    public static final String LAST_ACCOUNT = "last_account";


}
