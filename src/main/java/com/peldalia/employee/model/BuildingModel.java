/*
 * Read-only Serializable building id and name pair. Being Serializable, it can be placed in a
 * Bundle or Intent extra.
 */
package com.peldalia.employee.model;

import java.io.Serializable;

/**
 * 楼栋
 */
public class BuildingModel implements Serializable {

    private String buildingId;
    private String buildingName;

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }
}
