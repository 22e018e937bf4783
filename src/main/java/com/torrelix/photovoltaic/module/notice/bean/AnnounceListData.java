package com.torrelix.photovoltaic.module.notice.bean;

public class AnnounceListData {
    private String announceContent;
    private String announceId;
    private String announceTime;
    private String typeName;

    public String getAnnounceContent() {
        return announceContent;
    }

    public void setAnnounceContent(String announceContent) {
        this.announceContent = announceContent;
    }

    public String getAnnounceId() {
        return announceId;
    }

    public void setAnnounceId(String announceId) {
        this.announceId = announceId;
    }

    public String getAnnounceTime() {
        return announceTime;
    }

    public void setAnnounceTime(String announceTime) {
        this.announceTime = announceTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return "NoticeList{" +
                "announceContent='" + announceContent + '\'' +
                ", announceId='" + announceId + '\'' +
                ", announceTime='" + announceTime + '\'' +
                ", typeName='" + typeName + '\'' +
                '}';
    }
}
