/*
 * Holds one app's catalog data: identity, files, media, version, pricing, category and purchase
 * state. It is usable as a spinner item and is Serializable. Several getters return derived values
 * instead of the raw field. Size and download count are formatted into text by BusinessUtils. The
 * buy price falls back to 0 when absent. setCategoryType also fills categoryTypeName. The flags
 * isBuy and isGenuine are turned into booleans, with null counting as false.
 */
package com.calnotec.esports.game_square.bean;

import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.weiget.spinner.SpinnerBean;

import java.io.Serializable;
import java.util.List;

/**
 * Extends SpinnerBean so a spinner can list apps; getText supplies the shown label.
 */
public class AppInfo extends SpinnerBean implements Serializable{

    private Integer appId;
    private String name;
    private String key;
    private Integer type;
    private String fileName;
    private Integer length;
    private String image;
    private String bigImage;
    private String url;
    /**
     * Stored as raw bytes but exposed only as formatted text by getFileSize.
     */
    private long fileSize;
    private String code;
    private String description;
    private String video;//视频url
    private Integer difficulty;//游戏难度
    private Integer stimulation;//刺激性
    private Integer hot;//游戏热度
    private Integer playCount;//玩过游戏次数


    private String icon;
    private String productIds;//产品ID
    private Integer isActiveCode;//是否需要激活码
    private Integer appState;

    private Integer isGenuine;//是否有实体(0:有)
    /**
     * Kept as a raw count; getDownCount returns it as formatted text.
     */
    private int downCount;//下载量

    private Integer versionCode;//版本号
    private String versionName;//版本名称
    private Double point;//积分数量及可积分数量
    /**
     * A primitive, so it reads 0.0 until set; getUnitPrice boxes it into a Double.
     */
    private double unitPrice;

    private String thirdFileName;
    private Long thirdFileSize;
    private String thirdFileUrl;
    private Double buyPrice;//购买价格

    private Integer categoryId;//分类id

    private String categoryName;
    private String categoryTypeName;
    private String onlineDate;


    private String platform;//平台
    private String startupArgs;//启动参数

    private Integer status;

    private Integer isBuy;//是否购买

    private int recommend;//是否推荐


    public String getIcon() {
        return icon;
    }

    /**
     * The spinner shows the app name; a null name gives a null label.
     */
    @Override
    public String getText() {
        return name;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public Integer getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getLength() {
        return length;
    }

    public String getImage() {
        return image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    /**
     * Returns text, not the byte count; the conversion is done by BusinessUtils.bytes2mb.
     */
    public String getFileSize() {
        return BusinessUtils.bytes2mb(fileSize);
    }

    public String getUrl() {
        return url;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getDescription() {
        return description;
    }

    public String getVideo() {
        return video;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public Integer getStimulation() {
        return stimulation;
    }

    public Integer getHot() {
        return hot;
    }

    public Integer getPlayCount() {
        return playCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setDifficulty(Integer difficulty) {
        this.difficulty = difficulty;
    }

    public void setStimulation(Integer stimulation) {
        this.stimulation = stimulation;
    }

    public void setHot(Integer hot) {
        this.hot = hot;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Double getPoint() {
        return point;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setPoint(Double point) {
        this.point = point;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getThirdFileName() {
        return thirdFileName;
    }

    public void setThirdFileName(String thirdFileName) {
        this.thirdFileName = thirdFileName;
    }

    public Long getThirdFileSize() {
        return thirdFileSize;
    }

    public void setThirdFileSize(Long thirdFileSize) {
        this.thirdFileSize = thirdFileSize;
    }

    public String getThirdFileUrl() {
        return thirdFileUrl;
    }

    public void setThirdFileUrl(String thirdFileUrl) {
        this.thirdFileUrl = thirdFileUrl;
    }

    /**
     * A null price reads as 0, so callers can unbox and compare without a null check.
     */
    public Double getBuyPrice() {
        return buyPrice == null ? 0 : buyPrice;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getStartupArgs() {
        return startupArgs;
    }

    public void setBuyPrice(Double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStartupArgs(String startupArgs) {
        this.startupArgs = startupArgs;
    }

    /**
     * Returns display text from BusinessUtils.numToTenThousand rather than the count.
     */
    public String getDownCount() {
        return BusinessUtils.numToTenThousand(downCount);
    }

    public void setDownCount(Integer downCount) {
        this.downCount = downCount;
    }


    /**
     * Package-private with no modifier, so classes in this package can read it directly.
     */
    List<AppImageInfo> images;


    public Integer getCategoryType() {
        return categoryType;
    }

    /**
     * Storing the type also derives its display name: 1, 2 and 3 each map to a fixed label. Any
     * other value, or null, stores the type but leaves categoryTypeName as it was. A type set to 4
     * after 1 therefore keeps the label for 1.
     */
    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
        if (categoryType != null) {
            switch (categoryType) {
                case 1:
                    setCategoryTypeName("游戏");
                    break;
                case 2:
                    setCategoryTypeName("视频");
                    break;
                case 3:
                    setCategoryTypeName("图片");
                    break;
            }
        }
    }

    public String getCategoryTypeName() {
        return categoryTypeName;
    }

    public void setCategoryTypeName(String categoryTypeName) {
        this.categoryTypeName = categoryTypeName;
    }

    private Integer categoryType;//分类类型

    public List<AppImageInfo> getImages() {
        return images;
    }

    public void setImages(List<AppImageInfo> images) {
        this.images = images;
    }

    public Integer getAppState() {
        return appState;
    }

    public void setAppState(Integer appState) {
        this.appState = appState;
    }

    public Integer getIsActiveCode() {
        return isActiveCode;
    }

    public void setIsActiveCode(Integer isActiveCode) {
        this.isActiveCode = isActiveCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    private String developerName;

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    /**
     * True only when isBuy equals 1; null or any other value counts as not bought.
     */
    public boolean isMineBuy() {
        return isBuy != null && isBuy == 1;
    }

    public Integer getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(Integer isBuy) {
        this.isBuy = isBuy;
    }


    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }


    public Integer getIsGenuine() {
        return isGenuine;
    }

    public void setIsGenuine(Integer isGenuine) {
        this.isGenuine = isGenuine;
    }

    /**
     * True only when the flag is 0. A null flag gives false, and so does any nonzero value.
     */
    public boolean isGenuine() {
        return isGenuine != null && isGenuine == 0;
    }
}
