/*
 * Lucky draw entry. It holds the prize name, unit price, images, end time, quota and status, the
 * number of draws the user can still use, the user's drawn numbers, the user's own win record and
 * the list of winners. WinDetails serves both myWin and winUsers. It holds a winner's face,
 * nickname, winning number and win flag, plus delivery data: receiver, mobile, province, city,
 * district, address, remark, an entered-receiver flag, an express number and a status. Every field
 * is read-only here and stays null until assigned from outside.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;
import java.util.List;

public class LuckyDrawBean implements Serializable {
    /**
     * Same type as the winUsers elements, so code handling one winner record can take either.
     */
    private WinDetails myWin;
    private String name;
    private String unitPrice;
    private String maxImage;
    private List<WinDetails> winUsers;
    /**
     * Boxed, so null differs from zero; unboxing a null count throws NullPointerException.
     */
    private Integer canUseNum;
    private Integer luckyId;
    private List<String> myNumber;
    private String endTime;
    private String minImage;
    private String quota;
    private String status;

    public WinDetails getMyWin() {
        return myWin;
    }

    public String getName() {
        return name;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getMaxImage() {
        return maxImage;
    }

    public List<WinDetails> getWinUsers() {
        return winUsers;
    }

    public Integer getCanUseNum() {
        return canUseNum;
    }

    public Integer getLuckyId() {
        return luckyId;
    }

    public List<String> getMyNumber() {
        return myNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMinImage() {
        return minImage;
    }

    public String getQuota() {
        return quota;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Static nested and Serializable, which lets it travel with the outer bean when that bean is
     * serialized, both as myWin and inside winUsers.
     */
    public static class WinDetails implements Serializable {
        private String faceImage;
        private String nickName;
        private String winNumber;
        /**
         * Returned raw; there is no boolean helper here, so callers must compare the value
         * themselves.
         */
        private Integer isWin;
        private Integer winId;
        private String receiver;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;
        private String remark;
        private Integer isEnterReceiver;
        private String expressNo;
        private Integer status;

        public String getFaceImage() {
            return faceImage;
        }

        public String getNickName() {
            return nickName;
        }

        public String getWinNumber() {
            return winNumber;
        }

        public Integer getIsWin() {
            return isWin;
        }

        public Integer getWinId() {
            return winId;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public Integer getIsEnterReceiver() {
            return isEnterReceiver;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public Integer getStatus() {
            return status;
        }

    }

}
