package com.torrelix.photovoltaic.module.notice.bean;

import com.torrelix.photovoltaic.common.bean.BaseDataBean;

public class AnnounceInfoData extends BaseDataBean<AnnounceInfoData> {
   private String announceContent;

    private String announceLogoURL;
    private String stationLocation;
    private String stationName;

    public String getAnnounceContent() {
        return announceContent;
    }

    public void setAnnounceContent(String announceContent) {
        this.announceContent = announceContent;
    }

    public String getAnnounceLogoURL() {
        return announceLogoURL;
    }

    public void setAnnounceLogoURL(String announceLogoURL) {
        this.announceLogoURL = announceLogoURL;
    }

    public String getStationLocation() {
        return stationLocation;
    }

    public void setStationLocation(String stationLocation) {
        this.stationLocation = stationLocation;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    @Override
    public String toString() {
        return "AnnounceInfo{" +
                "announceContent='" + announceContent + '\'' +
                ", announceLogoURL='" + announceLogoURL + '\'' +
                ", stationLocation='" + stationLocation + '\'' +
                ", stationName='" + stationName + '\'' +
                '}';
    }
}
