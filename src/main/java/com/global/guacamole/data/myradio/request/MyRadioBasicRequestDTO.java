package com.global.guacamole.data.myradio.request;

import java.io.Serializable;

import lombok.Data;

/**
 * DTO for a request that does not require any parameters other than session.
 */
@Data
public class MyRadioBasicRequestDTO implements Serializable {

    /**
     * The class is Serializable, so changing its fields changes the serialized form.
     */
    private final String sessionId;

    public MyRadioBasicRequestDTO(String sessionId) {
        this.sessionId = sessionId;
    }
}
