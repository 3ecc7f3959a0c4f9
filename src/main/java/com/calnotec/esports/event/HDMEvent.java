package com.calnotec.esports.event;

/**
 * app叠叠鸟主页面事件
 */

public class HDMEvent {
}
