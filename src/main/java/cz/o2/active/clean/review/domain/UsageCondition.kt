package cz.o2.active.clean.review.domain

interface UsageCondition {
    /**
     * Check if condition is fulfilled
     */
    fun isSatisfied(): Boolean

    /**
     * What kind of usage does this condition handle?
     */
    val type: String
}
