package com.calnotec.esports.event;

/**
 * app 任务完成事件
 */

public class HDMTaskFinishEvent {
}
