/*
 * Envelope around a MyRadioDataDTO payload, adding a message id, a timestamp kept as a string, a
 * priority and a type, read from the JSON keys mid, ts and prio.
 */
package com.global.guacamole.data.myradio.types;

import com.google.gson.annotations.SerializedName;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@EqualsAndHashCode
@ToString
public class MyRadioMessageDTO {
    @Getter
    private final MyRadioDataDTO data;
    @Getter
    @SerializedName("mid")
    private final String messageId;
    @Getter
    @SerializedName("ts")
    private final String timestamp;
    @Getter
    @SerializedName("prio")
    private final MyRadioMessagePriority priority;
    @Getter
    private final MyRadioMessageType type;
}
