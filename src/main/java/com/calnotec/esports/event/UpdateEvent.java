package com.calnotec.esports.event;

/**
 * 刷新
 */
public class UpdateEvent {
}
