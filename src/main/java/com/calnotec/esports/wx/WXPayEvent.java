/*
 * Carries one WeChat SDK payment response from WXPayEntryActivity to the screens that subscribe
 * through HolyManager.
 */
package com.calnotec.esports.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import java.io.Serializable;

public class WXPayEvent implements Serializable {
    private BaseResp resp;

    public WXPayEvent(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }

}
