/*
 * Describes one currency log entry: type and purpose codes, the amount changed with the balance
 * before and after, monthly point and currency totals, and time strings. getPurposeStr derives a
 * label from purposeType on each call, separately from the stored purposeTypeName. Both rxb and
 * monthTotalPoint have int and Integer setter overloads over primitive fields.
 */
package com.calnotec.esports.bean;

public class UserLogBean {

    private Integer logId;
    private Integer typeId;
    private Integer purposeType;
    /**
     * Primitive, so it reads 0 until set; the Integer overload of setRxb unboxes and needs a
     * non-null argument, while the int overload takes a literal such as 5 directly.
     */
    private int rxb;
    /**
     * Boxed, unlike rxb, so a missing old or new balance stays null.
     */
    private Integer oldRxb;
    private Integer newRxb;
    private String createTime;
    private int monthTotalPoint;
    private int monthTotalRXB;//本月收入人天币
    private String purposeTypeName;
    private String printTime;
    private int point;

    public Integer getLogId() {
        return logId;
    }

    public void setLogId(Integer logId) {
        this.logId = logId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getPurposeType() {
        return purposeType;
    }

    /**
     * Maps purposeType 1 to recharge, 2 to task income, 3 to event spending and 4 to exchange
     * spending; any other code, such as 0, returns the empty start value. purposeType must be set
     * first, since the switch unboxes it.
     */
    public String getPurposeStr() {
        String s = "";
        switch (purposeType){
            case 1:
                s="充值";
                break;
            case 2:
                s="任务收入";
                break;
            case 3:
                s="赛事支出";
                break;
            case 4:
                s="兑换支出";
                break;
        }
        return s;
    }

    public void setPurposeType(Integer purposeType) {
        this.purposeType = purposeType;
    }

    public Integer getRxb() {
        return rxb;
    }

    public void setRxb(Integer rxb) {
        this.rxb = rxb;
    }

    public Integer getOldRxb() {
        return oldRxb;
    }

    public void setOldRxb(Integer oldRxb) {
        this.oldRxb = oldRxb;
    }

    public Integer getNewRxb() {
        return newRxb;
    }

    public void setNewRxb(Integer newRxb) {
        this.newRxb = newRxb;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getMonthTotalPoint() {
        return monthTotalPoint;
    }

    public void setMonthTotalPoint(Integer monthTotalPoint) {
        this.monthTotalPoint = monthTotalPoint;
    }

    public void setMonthTotalPoint(int monthTotalPoint) {
        this.monthTotalPoint = monthTotalPoint;
    }

    public int getMonthTotalRXB() {
        return monthTotalRXB;
    }

    public void setMonthTotalRXB(int monthTotalRXB) {
        this.monthTotalRXB = monthTotalRXB;
    }

    public String getPurposeTypeName() {
        return purposeTypeName;
    }

    public void setPurposeTypeName(String purposeTypeName) {
        this.purposeTypeName = purposeTypeName;
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public int getPoint() {
        return point;
    }

    public void setRxb(int rxb) {
        this.rxb = rxb;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
