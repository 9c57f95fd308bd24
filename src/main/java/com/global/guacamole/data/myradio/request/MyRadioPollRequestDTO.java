/*
 * Serializable poll request carrying a session id and a message list, built through Lombok's
 * @Builder, where @Singular lets callers add messages one at a time.
 */
package com.global.guacamole.data.myradio.request;

import com.global.guacamole.data.myradio.types.MyRadioMessageDTO;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.Singular;

/**
 * DTO for a poll request.
 */
@Data
@Builder
public class MyRadioPollRequestDTO implements Serializable {

    private final String sessionId;
    @Singular
    private final List<MyRadioMessageDTO> messages;
}
