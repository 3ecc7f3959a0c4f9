package com.calnotec.esports.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilsTest {

    /**
     * 登录时 LoginActivity 发送 Md5Utils.MD5Encode(password, "utf-8", true): 123456 的 32 位小写 MD5
     */
    @Test
    public void loginPasswordDigest() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.MD5Encode("123456", "utf-8", true));
    }
}
