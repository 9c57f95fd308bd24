/*
 * Edit kind for each element in the subsequence backtrack.
 */
package com.global.guacamole.utils.algorithm

enum class Step {
    ADD,
    REMOVE,
    KEEP
}
