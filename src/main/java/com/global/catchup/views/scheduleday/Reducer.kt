/*
 * A state transition: takes the current state and returns the next.
 */
package com.global.catchup.views.scheduleday

typealias Reducer<S> = (S) -> S
