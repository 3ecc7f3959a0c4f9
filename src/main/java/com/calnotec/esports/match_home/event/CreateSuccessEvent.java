package com.calnotec.esports.match_home.event;

/**
 * 创建成功。
 */
public class CreateSuccessEvent {
}
