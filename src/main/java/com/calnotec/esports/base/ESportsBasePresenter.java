/*
 * Base presenter holding one Params request object and a model created reflectively from the
 * class's first type argument. setContent fills the body and header of that single Params
 * instance, so each call replaces the previous request data.
 */
package com.calnotec.esports.base;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BasePresenter;
import com.belnorex.base.BaseView;
import com.belnorex.base.utils.BridgeUtils;
import com.calnotec.esports.bean.request.base.Params;

@SuppressWarnings("all")
public class ESportsBasePresenter<Model extends BaseModel,View extends BaseView> extends BasePresenter<View>{


    protected Params params = new Params();
    /**
     * Built during field initialization, so it exists before any subclass constructor body runs.
     */
    protected Model model = (Model) BridgeUtils.getGeneticInstance(getClass(), 0);



    /**
     * 设置请求数据
     */
    protected void setContent(Object object, String simple, String method) {
        params.setBody(object);
        params.setHeader(simple, method);
    }

    /**
     * 设置请求数据
     */
    protected void setContent(Object object, String simple, String method, String token) {
        params.setBody(object);
        params.setHeader(simple, method, token);
    }


    protected String getMethod() {
        return null;
    }
}
