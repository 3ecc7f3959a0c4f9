/*
 * Collects the choices for starting a match in nullable fields, where null means not chosen yet,
 * and checks them before submission. doCheckNowParams needs mode, shop, game and format.
 * doCheckParams also needs date, both times and match form. Each check shows a toast for the first
 * missing field and returns false. The reset methods set groups of fields back to null, after
 * which the checks fail until those fields are set again.
 */
package com.calnotec.esports.match_home.bean.request;

import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.game_square.bean.request.UserRequest;

//发起比赛参数
public class MatchCreateRequest extends UserRequest {


    private Integer shopId;
    private Integer gameId;
    private Integer gameMode;
    private Integer gameFormat;
    private Integer matchForm;
    private Integer challengeType;
    private String date;
    private String startTime;
    private String endTime;

    private String image;
    private String imageExt;//图片后缀名
    private Integer rewardRxb;


    /**
     * Checks gameMode, shopId, gameId and gameFormat in that order and stops at the first null, so
     * at most one toast appears per call. date, the times, matchForm, challengeType, image and
     * rewardRxb are not checked here.
     */
    public boolean doCheckNowParams() {

        if (gameMode == null) {
            ToastUtils.showToast("请先选择比赛人数");
            return false;
        }
        if (shopId == null) {
            ToastUtils.showToast("请先选择比赛门店");
            return false;
        }
        if (gameId == null) {
            ToastUtils.showToast("请先选择比赛游戏");
            return false;
        }
        if (gameFormat == null) {
            ToastUtils.showToast("请先选择比赛赛制");
            return false;
        }
        return true;
    }

    /**
     * Order is shopId, date, the two times, gameMode, gameId, gameFormat, matchForm. Example: with
     * shopId and date set but endTime null, the time toast shows and false is returned even if
     * gameMode is also null. challengeType, image and rewardRxb are never checked.
     */
    public boolean doCheckParams() {

        if (shopId == null) {
            ToastUtils.showToast("请先选择比赛门店");
            return false;
        }
        if (date == null) {
            ToastUtils.showToast("请先选择比赛日期");
            return false;
        }
        // Either time being null fails this single check with one shared message.
        if (startTime == null || endTime == null) {
            ToastUtils.showToast("请先选择比赛时间");
            return false;
        }
        if (gameMode == null) {
            ToastUtils.showToast("请先选择比赛人数");
            return false;
        }
        if (gameId == null) {
            ToastUtils.showToast("请先选择比赛游戏");
            return false;
        }
        if (gameFormat == null) {
            ToastUtils.showToast("请先选择比赛赛制");
            return false;
        }
        if (matchForm == null) {
            ToastUtils.showToast("请先选择比赛形式");
            return false;
        }
        return true;
    }


    /**
     * Keeps shopId, date, gameFormat and matchForm. Afterwards doCheckParams stops at the time
     * check until both times are set again.
     */
    public void doReset() {
        startTime = endTime = null;
        gameMode = gameId = null;
    }

    /**
     * Same as doReset except that gameId is kept.
     */
    public void doResetDate() {
        startTime = endTime = null;
        gameMode = null;
    }

    /**
     * Clears the image and its extension together. Neither field is read by either check, so this
     * never changes a check's result.
     */
    public void doResetImg() {
        image = imageExt = null;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getGameMode() {
        return gameMode;
    }

    public void setGameMode(Integer gameMode) {
        this.gameMode = gameMode;
    }

    public Integer getGameFormat() {
        return gameFormat;
    }

    public void setGameFormat(Integer gameFormat) {
        this.gameFormat = gameFormat;
    }

    public Integer getRewardRxb() {
        return rewardRxb;
    }

    public void setRewardRxb(Integer rewardRxb) {
        this.rewardRxb = rewardRxb;
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public Integer getMatchForm() {
        return matchForm;
    }

    public void setMatchForm(Integer matchForm) {
        this.matchForm = matchForm;
    }

    public Integer getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(Integer challengeType) {
        this.challengeType = challengeType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageExt() {
        return imageExt;
    }

    public void setImageExt(String imageExt) {
        this.imageExt = imageExt;
    }
}
