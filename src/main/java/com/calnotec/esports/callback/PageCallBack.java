/*
 * Page envelope that maps the BasePageCallBack accessors onto the server's field names. Page reads
 * pageId, size reads pageSize, total reads recordCount, total_page reads pageCount, and lists
 * reads data.
 */
package com.calnotec.esports.callback;

import com.belnorex.base.load.BasePageCallBack;

import java.io.Serializable;

public class PageCallBack<T> implements BasePageCallBack<T>, Serializable {
    private int pageId;
    private int pageSize;
    private T data;
    /**
     * Record count across all pages, not the count on this page; it is returned by getTotal.
     */
    private int recordCount;
    private int pageCount;

    @Override
    public int getPage() {
        return pageId;
    }

    @Override
    public void setPage(int pageId) {
        this.pageId = pageId;
    }

    @Override
    public int getSize() {
        return pageSize;
    }

    @Override
    public void setSize(int size) {
        this.pageSize = size;
    }

    @Override
    public int getTotal() {
        return recordCount;
    }

    @Override
    public void setTotal(int total) {
        this.recordCount = total;
    }

    @Override
    public int getTotal_page() {
        return pageCount;
    }

    @Override
    public void setTotal_page(int total_page) {
        this.pageCount = total_page;
    }

    @Override
    public T getLists() {
        return data;
    }

    @Override
    public void setLists(T lists) {
        this.data = lists;
    }

    @Override
    public void resetPage(T lists) {
        // Turns the result into a single page holding the given lists. Page and total_page both
        // become 1, while size and total keep whatever values they had; for example, size 20 and
        // total 57 stay 20 and 57.
        this.setPage(1);
        this.setTotal_page(1);
        this.setLists(lists);
    }
}
