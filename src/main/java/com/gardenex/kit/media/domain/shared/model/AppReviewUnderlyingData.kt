/*
 * App review bookkeeping: a read-only review count raised through incrementReviewCount, plus
 * remind, last review and next review times.
 */
package com.gardenex.kit.media.domain.shared.model

import java.util.Date

interface AppReviewUnderlyingData {

    val reviewCount: Int

    fun setNextReviewTime(value: Date?)

    fun incrementReviewCount()

    var remindTime: Date?

    var lastReviewTime: Date?
}
