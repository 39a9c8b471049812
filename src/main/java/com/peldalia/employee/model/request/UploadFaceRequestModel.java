/*
 * Request body for uploading a resident's face photo, with setters only: record uuid, name, phone,
 * certificate number, room ids, project id and image addresses. All fields are Strings, and any
 * field left unset stays null.
 */
package com.peldalia.employee.model.request;

/**
 * 上传住户人脸照片
 */
public class UploadFaceRequestModel {

    private String uuid;
    private String name;
    private String phone;
    private String certNo;
    /**
     * Room ids are held in a single String rather than a list.
     */
    private String roomUuids;
    private String extCommunityUuid; // 项目id
    private String imgUrls;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setRoomUuids(String roomUuids) {
        this.roomUuids = roomUuids;
    }

    public void setExtCommunityUuid(String extCommunityUuid) {
        this.extCommunityUuid = extCommunityUuid;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }
}
