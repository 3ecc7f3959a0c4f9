package com.belnorex.base.load;

import java.util.List;

/**
 * <p><b>Package:</b> com.belnorex.base.load </p>
 * <p><b>Classname:</b> IRefreshView </p>
 */
public interface IRefreshView {

    /**
     * 数据加载成功
     *
     * @param callBack 返回数据
     * @param <T>      类型
     */
    <T> void onLoadSuccess(BasePageCallBack<List<T>> callBack);

    /**
     * The message is shown to the user; HolyRefreshLoadView accepts null only when it shows the
     * error layout.
     */
    void onLoadFail(String errorTxt);

    /**
     * 数据加载为空展示的文字（子类可灵活调用）
     */
    String getEmptyText();

    /**
     * @return 空数据后的图片，未重写该方法，不显示图片
     */
    int getEmptyResource();

    /**
     * 进入加载视图
     */
    void doShowLoadView();

    /**
     * 当数据源为空
     */
    void doShowEmptyView();

    /**
     * 设置错误提示
     */
    void setErrorView(String msg);
}
