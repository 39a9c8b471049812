/*
 * Read-only report service type, pairing an id with a display name.
 */
package com.peldalia.employee.model;

/**
 * 报事服务类型
 */
public class ReportTypeModel {

    private String serviceId;
    private String serviceName;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }
}
