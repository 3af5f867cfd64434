/*
 * Models a payload with an int id and seven string fields, each string defaulting to an empty
 * string. Getters therefore return "" rather than null until a setter runs, and the setters accept
 * any value, null included. The fields are independent, so no setter order is required.
 */
package com.quamedex.yidan.drawing.entity;

/**
 * 接口数据实体类对象
 */
public final class PolicyInfoObjModel {

    private int id;
    private String privUid ="";
    //隐私政策内容
    private String privContent ="";
    private String channelId ="";
    private String channelName ="";
    private String channelType ="";
    private String pageUrl ="";
    private String createDate="";

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getPrivUid() {
        return privUid;
    }

    public final void setPrivUid(String privUid) {
        this.privUid = privUid;
    }

    public final String getPrivContent() {
        return privContent;
    }

    public final void setPrivContent(String privContent) {
        this.privContent = privContent;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final String getChannelType() {
        return channelType;
    }

    public final void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public final String getPageUrl() {
        return pageUrl;
    }

    public final void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final String getCreateDate() {
        return createDate;
    }

    public final void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Prints only pageUrl. Logged output of this object omits id, content, channel fields and
        // date.
        return "PolicyInfoObjModel(pageUrl='" + pageUrl + "')";
    }
}
