/*
 * Holds an announcement's URL and its styled title and button text, all empty by default.
 */
package com.global.guacamole.data.services

import java.io.Serializable

data class AnnouncementDTO(val url: String = "", val title: StyledTextDTO = StyledTextDTO(), val button: StyledTextDTO = StyledTextDTO()) : Serializable
