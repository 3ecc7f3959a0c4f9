package com.belnorex.base.load;

/**
 * <p><b>Package:</b> com.belnorex.base.load </p>
 * <p><b>Classname:</b> IRefreshLoad </p>
 */
public interface IRefreshLoad {

    /**
     * 加载第一页
     */
    void onLoadFirst();

    /**
     * 不是第一页
     */
    void onLoadNotFirst();

    /**
     * Gets the page after the one just loaded, for example 2 after page 1.
     */
    void onNextPage(int nextPage);
}
