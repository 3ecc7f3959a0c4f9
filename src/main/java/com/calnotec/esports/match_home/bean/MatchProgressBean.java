/*
 * Holds one match stage for display: its label, time, numeric progress, and whether it is finished
 * or current, with the checked state kept in CheckBean. The two-argument constructor sets only the
 * label and the checked flag through setCheck. Time stays null, progress stays 0 and both flags
 * stay false until their setters are called.
 */
package com.calnotec.esports.match_home.bean;

import com.belnorex.base.bean.CheckBean;

public class MatchProgressBean extends CheckBean {

    private String progressStr;
    private String time;
    private int progress;
    private boolean isFinish;
    private boolean isNow;

    public MatchProgressBean() {
    }

    public MatchProgressBean(String progressStr, boolean isCheck) {
        this.progressStr = progressStr;
        setCheck(isCheck);
    }

    public String getProgressStr() {
        return progressStr;
    }

    public void setProgressStr(String progressStr) {
        this.progressStr = progressStr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public boolean isNow() {
        return isNow;
    }

    public void setNow(boolean now) {
        isNow = now;
    }
}
