/*
 * Request payload holding a list of RunModelBean entries, exposed through a plain getter and
 * setter.
 */
package com.calnotec.esports.game_square.bean.request;

import com.calnotec.esports.game_square.bean.RunModelBean;

import java.util.List;

public class RunModeRequest {
    /**
     * 数据
     */
    private List<RunModelBean> list;

    public List<RunModelBean> getList() {
        return list;
    }

    public void setList(List<RunModelBean> list) {
        this.list = list;
    }
}
