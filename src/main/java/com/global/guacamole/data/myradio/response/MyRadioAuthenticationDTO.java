/*
 * Immutable response that adds a hash and a session id to the parent's status code, and is built
 * through a Lombok builder bound to this one constructor.
 */
package com.global.guacamole.data.myradio.response;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
public class MyRadioAuthenticationDTO extends MyRadioResponseDTO {

    private final String hash;
    private final String sessionId;

    @Builder
    public MyRadioAuthenticationDTO(int code, String hash, String sessionId) {
        super(code);
        this.hash = hash;
        this.sessionId = sessionId;
    }


}
