/*
 * Request with one field, type, preset to "user" and sent under the @AutoField key "user"; it has
 * no setter.
 */
package com.calnotec.esports.bean.request;

import com.belnorex.base.request.AutoField;
import com.belnorex.base.request.Request;

public class UploadImageRequest extends Request {
    @AutoField("user")
    private String type = "user";

}
