/*
 * Carries the temporary code text used for a door-opening QR code.
 */
package com.peldalia.employee.ui.worktable.model;

/**
 * 门禁开门二维码
 */
public class AcsQRCodeModel {

    private String tempCode; // 开门二维码内容

    public String getTempCode() {
        return tempCode;
    }
}
