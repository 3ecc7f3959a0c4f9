package com.briteto.jyengine.bs.httpEntity;

/**
 * 硬解黑名单：机型（Build.MODEL，不分大小写）命中时改用软解
 */
public class decoderBlackListEntity {
    public String model;
}
