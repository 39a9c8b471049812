/*
 * Read-only Serializable city id and name pair, so it can be placed in a Bundle or Intent extra.
 */
package com.peldalia.employee.model;

import java.io.Serializable;

/**
 * 城市
 */
public class CityModel implements Serializable {

    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
