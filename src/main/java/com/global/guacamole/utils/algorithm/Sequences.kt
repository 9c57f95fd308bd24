/*
 * Computes an edit script that turns list1 into list2. It first fills a longest-common-subsequence
 * table, then walks back from the bottom-right corner. Each element becomes a REMOVE, ADD or KEEP
 * step, in list order.
 */
package com.global.guacamole.utils.algorithm

fun <T> findLongestSubsequence(list1: List<T>, list2: List<T>): List<Step> = findLongestSubsequence(list1, list2) { a, b -> a == b }

fun <T, R> findLongestSubsequence(list1: List<T>, list2: List<R>, equals: (T, R) -> Boolean): List<Step> {
    val table = Array(list1.size + 1) { IntArray(list2.size + 1) }
    for (i in list1.indices) {
        for (j in list2.indices) {
            if (equals(list1[i], list2[j])) {
                // table[i][j] holds the LCS length of the first i items of list1 and the first j
                // items of list2.
                table[i + 1][j + 1] = table[i][j] + 1
            } else {
                table[i + 1][j + 1] = maxOf(table[i + 1][j], table[i][j + 1])
            }
        }
    }


    val steps = mutableListOf<Step>()

    var a = list1.size
    var b = list2.size
    while (a != 0 || b != 0) {
        // Ties favour REMOVE, then ADD. For [a,b] versus [b], this gives [REMOVE, KEEP].
        if (a > 0 && table[a][b] == table[a - 1][b]) {
            steps.add(0, Step.REMOVE).also { a -= 1 }
        } else if (b > 0 && table[a][b] == table[a][b - 1]) {
            steps.add(0, Step.ADD).also { b -= 1 }
        } else {
            steps.add(0, Step.KEEP).also { a -= 1; b -= 1 }
        }
    }
    return steps
}
