/*
 * Keeps a PageRequest's page number in step with the refresh controller. A first load resets the
 * page id; each next-page event copies the new id into the request. Without a PageRequest, both
 * hooks only call the parent.
 */
package com.calnotec.esports.proxy.refresh;

import com.belnorex.base.load.HolyRefreshLoadImpl;
import com.calnotec.esports.bean.request.base.PageRequest;

public abstract class RefreshLoader extends HolyRefreshLoadImpl {

    private PageRequest pageRequest;

    public RefreshLoader() {
    }

    public RefreshLoader(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }

    @Override
    public void onLoadFirst() {
        // The reset comes before super.onLoadFirst, so anything the parent starts already sees the
        // first page.
        if (pageRequest != null) {
            pageRequest.resetPageId();
        }
        super.onLoadFirst();
    }

    @Override
    public void onNextPage(int pageId) {
        super.onNextPage(pageId);
        // The page id is copied after the parent has handled the event.
        if (pageRequest != null) {
            pageRequest.setPageId(pageId);
        }
    }
}
