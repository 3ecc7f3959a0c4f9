package com.calnotec.esports.bean;

import com.calnotec.esports.weiget.water.Water;

import java.io.Serializable;

/**
 * 未领取的乐钻记录，作为气泡显示在 WaterView 里
 */
public class HDMNotInRecordBean extends Water implements Serializable {
}
