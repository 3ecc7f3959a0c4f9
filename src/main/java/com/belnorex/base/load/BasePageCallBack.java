/*
 * Contract for a paged response: page number, page size, total items, total pages and the page's
 * list, plus a reset to a single page.
 */
package com.belnorex.base.load;

/**
 * 分页数据: 当前页、每页条数、总条数、总页数和数据列表
 */
public interface BasePageCallBack<T> {

    int getPage();

    void setPage(int page);

    int getSize();

    void setSize(int size);

    int getTotal();

    void setTotal(int total);

    int getTotal_page();

    void setTotal_page(int total_page);

    T getLists();

    void setLists(T lists);

    /**
     * 重置为只有一页的数据
     */
    void resetPage(T lists);
}
