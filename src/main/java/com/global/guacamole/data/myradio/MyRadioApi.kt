package com.global.guacamole.data.myradio

/**
 * The personal stream's API at the station's my-radio URL.
 */
interface MyRadioApi
