/*
 * One page of inverter rows plus the total page count. InverterListPresenter sends the rows to
 * onDataLoaded and pageCount to setTotalPages.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.bean;

import java.util.List;

public class InverterList {
    private int pageCount;

    private List<Inverter> inverterDataList;

    public List<Inverter> getInverterDataList() {
        return inverterDataList;
    }

    public void setInverterDataList(List<Inverter> inverterDataList) {
        this.inverterDataList = inverterDataList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
