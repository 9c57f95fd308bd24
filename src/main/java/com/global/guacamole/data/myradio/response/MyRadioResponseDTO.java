package com.global.guacamole.data.myradio.response;

import lombok.Getter;

/**
 * What every My Radio answer carries: a result code that says whether the session still holds.
 */
@Getter
public class MyRadioResponseDTO {
    /**
     * A primitive, so it stays 0 when the JSON has no code field.
     */
    private int code;

    /**
     * The no-argument constructor that Gson fills by reflection.
     */
    public MyRadioResponseDTO() {
    }

    public MyRadioResponseDTO(int code) {
        this.code = code;
    }
}
