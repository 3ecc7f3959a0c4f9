package com.belnorex.base.request;

import java.util.HashMap;

/**
 * 请求基类, 子类用 {@link AutoField} 标记要发送的字段
 */
public class Request {

    /**
     * 将带 AutoField 注解的字段(含父类)转换为参数 Map
     */
    public HashMap<String, Object> makeMapRequest() {
        return AutoFieldAnnotation.autoMapPart(this, getClass());
    }
}
