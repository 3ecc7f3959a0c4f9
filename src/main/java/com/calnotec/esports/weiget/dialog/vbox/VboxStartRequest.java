/*
 * Query parameters for the start and stop calls, each field tagged with its AutoField key. args
 * starts as MODE1 and is changed by VBoxStartDialog's mode choice. The signature must be computed
 * after the timestamp, user id and nonce are set, since it covers exactly those three together
 * with API_APP_SIGN_KEY.
 */
package com.calnotec.esports.weiget.dialog.vbox;

import com.belnorex.base.request.AutoField;
import com.calnotec.esports.bean.request.UserRequest;
import com.calnotec.esports.utils.Md5Utils;

public class VboxStartRequest extends UserRequest {
    @AutoField("args")
    private String args = "1";//启动参数
    @AutoField("deviceNo")
    private String deviceNo;//vbox设备号
    @AutoField("appId")
    private Integer appId;//游戏
    @AutoField("noncestr")
    private String noncestr;//uuid
    @AutoField("timestamp")
    private Long timestamp;//当前时间戳（毫秒）
    @AutoField("sign")
    private String sign;//签名
    /**
     * Mixed into the signature between timestamp and user id. Unlike the fields above, it carries
     * no AutoField tag.
     */
    private final String API_APP_SIGN_KEY = "YOUR_API_APP_SIGN_KEY";

    public static final String MODE1="1";//性能
    public static final String MODE2="2";//体验

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public Long getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
    public String getSign() {
        return sign;
    }
    /**
     * Concatenates timestamp, key, user id and nonce in that order and MD5-encodes the result. For
     * example, timestamp 1000, user 7 and nonce "n" give "1000" + key + "7" + "n". A null field is
     * concatenated as "null".
     */
    public void setSign() {
        this.sign = Md5Utils.MD5Encode(timestamp + API_APP_SIGN_KEY+getUserId()+noncestr,"utf-8",true);
    }
    public String getDeviceNo() {
        return deviceNo;
    }
    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
    public Integer getAppId() {
        return appId;
    }
    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }
}
