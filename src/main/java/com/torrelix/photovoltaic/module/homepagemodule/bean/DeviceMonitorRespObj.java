/*
 * Carries a station's device-monitoring answer as plain fields with no logic. It has an inverter
 * section, with a total and a list of per-status entries, and a weather station section with one
 * radiation reading. The class extends BaseDataBean with itself as the type argument, so one type
 * serves as both the response wrapper and its payload. DeviceMonitorPresenter hands that payload
 * to the view's showItems.
 */
package com.torrelix.photovoltaic.module.homepagemodule.bean;

import com.torrelix.photovoltaic.common.bean.BaseDataBean;

import java.util.List;

public class DeviceMonitorRespObj extends BaseDataBean<DeviceMonitorRespObj> {

    /**
     * Each section stays null until its setter is called, and one can be set without the other, so
     * readers check each one separately.
     */
    private InverterMonitorVOBean inverterMonitorVO;
    private WeatherStationMonitorVOBean weatherStationMonitorVO;

    public InverterMonitorVOBean getInverterMonitorVO() {
        return inverterMonitorVO;
    }

    public void setInverterMonitorVO(InverterMonitorVOBean inverterMonitorVO) {
        this.inverterMonitorVO = inverterMonitorVO;
    }

    public WeatherStationMonitorVOBean getWeatherStationMonitorVO() {
        return weatherStationMonitorVO;
    }

    public void setWeatherStationMonitorVO(WeatherStationMonitorVOBean weatherStationMonitorVO) {
        this.weatherStationMonitorVO = weatherStationMonitorVO;
    }

    public static class WeatherStationMonitorVOBean {

        /**
         * Radiation is kept as text, so any arithmetic on it needs a parse by the caller.
         */
        private String instantRadiation;

        public String getInstantRadiation() {
            return instantRadiation;
        }

        public void setInstantRadiation(String instantRadiation) {
            this.instantRadiation = instantRadiation;
        }
    }

    public static class InverterMonitorVOBean {

        /**
         * Reads 0 when never set. Nothing here ties it to the sum of the count values in
         * inverterStatus.
         */
        private int totalInverterCount;
        private List<InverterStatusBean> inverterStatus;

        public int getTotalInverterCount() {
            return totalInverterCount;
        }

        public void setTotalInverterCount(int totalInverterCount) {
            this.totalInverterCount = totalInverterCount;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this bean. It is null until set.
         */
        public List<InverterStatusBean> getInverterStatus() {
            return inverterStatus;
        }

        public void setInverterStatus(List<InverterStatusBean> inverterStatus) {
            this.inverterStatus = inverterStatus;
        }

        public static class InverterStatusBean {

            private int inverterId;
            /**
             * count and inverterId are primitives that read 0 when unset, while name is null until
             * set.
             */
            private int count;
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getInverterId() {
                return inverterId;
            }

            public void setInverterId(int inverterId) {
                this.inverterId = inverterId;
            }
        }
    }
}
