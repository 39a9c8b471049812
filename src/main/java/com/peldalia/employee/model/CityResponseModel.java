/*
 * Wraps a JSON reply whose top-level keys are "1" and "2"; Gson's SerializedName maps each key to
 * its own CityModel list.
 */
package com.peldalia.employee.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityResponseModel {
    /**
     * A key missing from the JSON leaves its list null, not empty.
     */
    @SerializedName("1")
    private List<CityModel> list1;
    @SerializedName("2")
    private List<CityModel> list2;

    public List<CityModel> getList1() {
        return list1;
    }

    public void setList1(List<CityModel> list1) {
        this.list1 = list1;
    }

    public List<CityModel> getList2() {
        return list2;
    }

    public void setList2(List<CityModel> list2) {
        this.list2 = list2;
    }

}
