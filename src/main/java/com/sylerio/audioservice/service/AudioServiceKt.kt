/*
 * Declares a root identifier constant that is visible only inside this file.
 */
package com.sylerio.audioservice.service

private const val MY_EMPTY_MEDIA_ROOT_ID = "MY_EMPTY_MEDIA_ROOT_ID"
