/*
 * Carries a station's current operating snapshot: instant power, performance ratio, and daily and
 * total yield, each as text with units in separate fields. Unlike the other response types here,
 * it extends ApiResponse directly and keeps the payload in its own data field.
 * OperatingDataPresenter checks isSuccess before passing getData() to the view.
 */
package com.torrelix.photovoltaic.module.homepagemodule.bean;

import com.torrelix.common.http.ApiResponse;

/**
 * 运营数据（单个的）.
 */
public class StationRunRespObj extends ApiResponse {

    /**
     * Null until set, so a successful response whose data was never filled reaches the view as
     * null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String instantPower;
        private String instantPowerUnit;
        /**
         * pr has no unit field here, while instant power and both yields do.
         */
        private String pr;
        private String totalYield;
        private String dailyYield;
        private String totalYieldUnit;
        private String dailyYieldUnit;

        public String getInstantPowerUnit() {
            return instantPowerUnit;
        }

        public void setInstantPowerUnit(String instantPowerUnit) {
            this.instantPowerUnit = instantPowerUnit;
        }

        public String getPr() {
            return pr;
        }

        public void setPr(String pr) {
            this.pr = pr;
        }

        public String getTotalYield() {
            return totalYield;
        }

        public void setTotalYield(String totalYield) {
            this.totalYield = totalYield;
        }

        public String getDailyYield() {
            return dailyYield;
        }

        public void setDailyYield(String dailyYield) {
            this.dailyYield = dailyYield;
        }

        public String getInstantPower() {
            return instantPower;
        }

        public void setInstantPower(String instantPower) {
            this.instantPower = instantPower;
        }

        public String getTotalYieldUnit() {
            return totalYieldUnit;
        }

        public void setTotalYieldUnit(String totalYieldUnit) {
            this.totalYieldUnit = totalYieldUnit;
        }

        public String getDailyYieldUnit() {
            return dailyYieldUnit;
        }

        public void setDailyYieldUnit(String dailyYieldUnit) {
            this.dailyYieldUnit = dailyYieldUnit;
        }
    }
}
