/*
 * Extends JPush's JCommonService without adding any behaviour of its own.
 */
package com.calnotec.esports.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
