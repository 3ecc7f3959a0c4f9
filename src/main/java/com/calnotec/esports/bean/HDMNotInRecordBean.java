package com.calnotec.esports.bean;

import com.calnotec.esports.weiget.water.Water;

import java.io.Serializable;

/**
 * 待领取的 HDM 记录（recordId、hdm 在 Water 中），在 WaterView 里显示为气泡
 */
public class HDMNotInRecordBean extends Water implements Serializable {
}
