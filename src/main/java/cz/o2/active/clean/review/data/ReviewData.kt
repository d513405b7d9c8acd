/*
 * Carries a Play ReviewInfo with the satisfied usage condition's type.
 */
package cz.o2.active.clean.review.data

import com.google.android.play.core.review.ReviewInfo

data class ReviewData(val reviewInfo: ReviewInfo, val type: String)
