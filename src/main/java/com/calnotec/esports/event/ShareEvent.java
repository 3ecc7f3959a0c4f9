package com.calnotec.esports.event;

/**
 * 分享
 */
public class ShareEvent {
}
