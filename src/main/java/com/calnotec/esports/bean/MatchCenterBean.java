/*
 * Full description of a match. It holds ids, fee, mode and group count, the game's name, icon and
 * version, and texts such as content, description, rules, particulars and award notes. It also
 * holds entry and play dates, registration totals, a referee list, organiser details, contact
 * groups, and the current user's entrant and spectator registration state. content is the only
 * settable field, clone returns a shallow copy of the whole bean, and isWatchReserve turns a boxed
 * flag into a boolean.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;
import java.util.List;

public class MatchCenterBean implements Serializable, Cloneable {
    private Integer matchId;
    private String feeAmount;
    private String matchMode;
    private Integer groupNumber;
    private String name;
    private String content;
    private String gameIcon;
    private String gameName;
    private String watchReserveAmount;
    private String address;
    private String shareUrl;
    private String description;
    private String enterStartDate;
    private String awardNotes;
    /**
     * Registration totals are kept as strings, so any arithmetic on them requires the caller to
     * parse them first.
     */
    private String enRegTotal;
    private String avaRegTotal;
    private String maxImg;
    private Integer status;
    private String enterEndDate;
    /**
     * Referee entries, each a nested MatchRefereeInfo with a face image and a name.
     */
    private List<MatchCenterBean.MatchRefereeInfo> refereeList;
    /**
     * Primitive int, unlike most fields, so it reads 0 when never assigned rather than null;
     * userRegWatchStatus behaves the same way.
     */
    private int userRegStatus;
    /**
     * Boxed, so it stays null when never assigned, unlike userRegStatus beside it.
     */
    private Integer userRegId;
    private int userRegWatchStatus;
    private Integer userRegWatchId;
    private String createTime;
    private String matchStartTime;
    private String matchEndTime;
    private String contactQqGroup;
    private String contactQqNo;
    private String createUserName;
    private String createUserSignature;
    private String oneAward;
    private String twoAward;
    private String thirdAward;
    private String refereeType;
    private String rules;
    private String particulars;
    private String gameVersion;
    private String createUserFace;
    private Integer isOpen;
    private String createUserId;
    /**
     * Integer flag, read through isWatchReserve, which maps null to false.
     */
    private Integer isWatchReserve;

    public Integer getMatchId() {
        return matchId;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getMatchMode() {
        return matchMode;
    }

    public Integer getGroupNumber() {
        return groupNumber;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    /**
     * The only setter in the class. After clone, setting content on one copy leaves the other
     * unchanged, because each copy holds its own String reference.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public String getWatchReserveAmount() {
        return watchReserveAmount;
    }

    public String getAddress() {
        return address;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getEnterStartDate() {
        return enterStartDate;
    }

    public String getAwardNotes() {
        return awardNotes;
    }

    public String getEnRegTotal() {
        return enRegTotal;
    }

    public String getAvaRegTotal() {
        return avaRegTotal;
    }

    public String getMaxImg() {
        return maxImg;
    }

    public Integer getStatus() {
        return status;
    }

    public String getEnterEndDate() {
        return enterEndDate;
    }

    public List<MatchCenterBean.MatchRefereeInfo> getRefereeList() {
        return refereeList;
    }

    public int getUserRegStatus() {
        return userRegStatus;
    }

    public Integer getUserRegId() {
        return userRegId;
    }

    public int getUserRegWatchStatus() {
        return userRegWatchStatus;
    }

    public Integer getUserRegWatchId() {
        return userRegWatchId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public String getMatchEndTime() {
        return matchEndTime;
    }

    public String getContactQqGroup() {
        return contactQqGroup;
    }

    public String getContactQqNo() {
        return contactQqNo;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateUserSignature() {
        return createUserSignature;
    }

    public String getOneAward() {
        return oneAward;
    }

    public String getTwoAward() {
        return twoAward;
    }

    public String getThirdAward() {
        return thirdAward;
    }

    public String getRefereeType() {
        return refereeType;
    }

    public String getRules() {
        return rules;
    }

    public String getParticulars() {
        return particulars;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public String getCreateUserFace() {
        return createUserFace;
    }

    /**
     * Returned raw; unlike isWatchReserve, isOpen has no boolean helper.
     */
    public Integer getIsOpen() {
        return isOpen;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    /**
     * Shallow copy from Object.clone. Scalar and String fields are copied, but refereeList is the
     * same list object in both copies, so changing its contents through one copy shows in the
     * other.
     */
    @Override
    public MatchCenterBean clone() {
        // This works because the class implements Cloneable; without that, super.clone would
        // throw.
        try {
            return (MatchCenterBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Reached only if Object.clone throws, which implementing Cloneable prevents; the
            // declared return can still be null.
            return null;
        }
    }

    /**
     * True only when isWatchReserve equals 1; null gives false, so an unset flag reads as not
     * reserved.
     */
    public boolean isWatchReserve() {
        return isWatchReserve != null && isWatchReserve == 1;
    }

    /**
     * Static nested and Serializable, so a serialized MatchCenterBean can include its referee
     * list.
     */
    public static class MatchRefereeInfo implements Serializable {
        private String faceImage;
        private String name;

        public String getFaceImage() {
            return faceImage;
        }

        public String getName() {
            return name;
        }

    }

}
