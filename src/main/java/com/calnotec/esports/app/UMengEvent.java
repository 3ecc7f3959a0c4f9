/*
 * String names for three analytics events: registration, login and welcome.
 */
package com.calnotec.esports.app;

/**
 * @描述：UMeng统计类
 */

public class UMengEvent {

    /**
     * 注册
     */
    public final static String REGISTERED = "registered";
    public final static String LOGIN = "login";

    public final static String WELCOME = "welcome";
}
