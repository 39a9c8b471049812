/*
 * Read-only record of one verified resident of a room: id, name, phone, certificate number, room
 * id and face-photo address. Unlike the location models it is not Serializable, so it cannot be
 * put into an Intent as a Serializable extra.
 */
package com.peldalia.employee.model;

/**
 * 房间下的认证住户
 */
public class CustAuthModel {

    private String id;
    private String userName;
    private String phoneNumber;
    private String certificateNo; // 证件号
    private String objectId; // 房间id
    private String imgUrls; // 人脸照片地址

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getImgUrls() {
        return imgUrls;
    }
}
