package com.torrelix.photovoltaic.module.notice.bean;

public class AnnounceMessageData {
   private int newAlarmMessageCount;
   private int stationAnnounce;

    public int getNewAlarmMessageCount() {
        return newAlarmMessageCount;
    }

    public void setNewAlarmMessageCount(int newAlarmMessageCount) {
        this.newAlarmMessageCount = newAlarmMessageCount;
    }

    public int getStationAnnounce() {
        return stationAnnounce;
    }

    public void setStationAnnounce(int stationAnnounce) {
        this.stationAnnounce = stationAnnounce;
    }

    @Override
    public String toString() {
        return "AnnounceMessageData{" +
                "newAlarmMessageCount=" + newAlarmMessageCount +
                ", stationAnnounce=" + stationAnnounce +
                '}';
    }
}
