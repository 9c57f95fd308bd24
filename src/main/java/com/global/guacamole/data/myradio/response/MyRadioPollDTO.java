/*
 * Immutable poll response that pairs the parent's status code with a list of messages and a timer
 * value, built through a package-private Lombok builder constructor.
 */
package com.global.guacamole.data.myradio.response;

import com.global.guacamole.data.myradio.types.MyRadioMessageDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
public class MyRadioPollDTO extends MyRadioResponseDTO {

    /**
     * Filled from the JSON key timer rather than the field name.
     */
    @SerializedName("timer") private final int pollAgainAfterMs;
    private final List<MyRadioMessageDTO> messages;

    @Builder
    MyRadioPollDTO(int code, int pollAgainAfterMs, List<MyRadioMessageDTO> messages) {
        super(code);
        this.pollAgainAfterMs = pollAgainAfterMs;
        this.messages = messages;
    }



}
