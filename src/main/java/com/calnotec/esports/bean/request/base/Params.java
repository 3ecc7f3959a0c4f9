/*
 * Request with two string fields, header and body, each sent under its @AutoField name. The header
 * is a HeaderParams object turned into JSON. The body is either a raw string or any object turned
 * into JSON.
 */
package com.calnotec.esports.bean.request.base;

import com.belnorex.base.request.AutoField;
import com.belnorex.base.request.Request;
import com.belnorex.base.utils.JsonUtil;

public class Params extends Request {
    @AutoField("header")
    private String header;
    @AutoField("body")
    private String body;

    /**
     * Method comes first here but HeaderParams takes service first, so the arguments are swapped
     * on purpose when building it.
     */
    public void setHeader(String method, String service) {
        HeaderParams params = new HeaderParams(service,method);
        header = JsonUtil.toJson(params);
    }
    public void setHeader(String method, String service,String sessionId) {
        HeaderParams params = new HeaderParams(service,method);
        params.setSessionId(sessionId);
        header = JsonUtil.toJson(params);
    }

    /**
     * A String is stored as it is, so a body that is already JSON is not encoded a second time.
     */
    public void setBody(Object object) {
        if (object instanceof String) {
            body = (String) object;
        } else {
            body = JsonUtil.toJson(object);
        }
    }

    /**
     * Passes null as the service, so the resulting header names only the method.
     */
    public void setMethod(String method) {
        this.setHeader(method, null);
    }

   public Params(){

   }

}
