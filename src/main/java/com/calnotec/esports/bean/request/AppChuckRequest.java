/*
 * Request with two string fields, _api_key and appKey, each sent under the name in its @AutoField
 * annotation and preset to a fixed string.
 */
package com.calnotec.esports.bean.request;

import com.belnorex.base.request.AutoField;
import com.belnorex.base.request.Request;

public class AppChuckRequest extends Request {
    @AutoField("_api_key")
    private String _api_key = "YOUR_API_KEY";

    @AutoField("appKey")
    private String appKey = "YOUR_APP_KEY";
}
