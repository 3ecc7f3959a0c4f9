package com.calnotec.esports.match_home.event;

/**
 * 发布比赛成功。
 */
public class ReleaseSuccessEvent {
}
