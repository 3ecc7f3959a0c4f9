/*
 * Loads the same way for refresh and load-more, sending both to onLoad; onNextPage is ignored.
 */
package com.belnorex.base.load;

/**
 * <p><b>Package:</b> com.belnorex.base.load </p>
 * <p><b>Classname:</b> HolyRefreshLoadImpl </p>
 */
public abstract class HolyRefreshLoadImpl implements IRefreshLoad {

    @Override
    public void onLoadFirst() {
        onLoad();
    }

    @Override
    public void onLoadNotFirst() {
        onLoad();
    }

    @Override
    public void onNextPage(int pageNo) {

    }

    public abstract void onLoad();
}
