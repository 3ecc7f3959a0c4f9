package com.calnotec.esports.event;

/**
 * 用户信息更新事件
 **/
public class MineUserEvent {
}
