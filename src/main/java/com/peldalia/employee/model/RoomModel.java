/*
 * Read-only Serializable room id and name pair, so it can be passed in a Bundle or Intent extra.
 */
package com.peldalia.employee.model;

import java.io.Serializable;

/**
 * 房间
 */
public class RoomModel implements Serializable {

    private String roomId;
    private String roomName;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }
}
