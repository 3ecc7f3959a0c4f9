package com.calnotec.esports.bean.request;

/**
 * LuckyDrawDetailsRequest
 *
 */
public class LuckyDrawDetailsRequest {

    private Integer luckyId;

    /**
     * luckyId starts null and is set only through setLuckyId. Nothing validates it.
     */
    public LuckyDrawDetailsRequest() {
        super();
    }

    /**
     * set luckyId
     *
     *
     * @param luckyId luckyId
     */
    public void setLuckyId(Integer luckyId) {
        this.luckyId = luckyId;
    }

    /**
     * get luckyId
     *
     *
     * @return luckyId
     */
    public Integer getLuckyId() {
        return luckyId;
    }
}
