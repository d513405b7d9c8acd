/*
 * Gates the review on the user's birth date from UserRepository. With no date stored it returns
 * true; otherwise it returns true only when today's date in the system default time zone is on or
 * after that date.
 */
package cz.o2.active.clean.review.data

import cz.o2.active.clean.domain.repository.user.UserRepository
import cz.o2.active.clean.review.domain.ReviewWebApi
import javax.inject.Inject
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class ReviewWebApiImpl @Inject constructor(
    private val userRepository: UserRepository
) : ReviewWebApi {
    override fun isReviewAvailable(): Boolean {
        val birthDate = userRepository.getBirthDate()
        if (birthDate != null) {
            val thenDate = Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .date

            return thenDate >= birthDate
        }
        return true
    }
}
