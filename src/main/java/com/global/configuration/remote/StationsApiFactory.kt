/*
 * Supplies a ready StationsApi as a property, hiding how it is built.
 */
package com.global.configuration.remote

interface StationsApiFactory {

    val stationsApi: StationsApi

}
