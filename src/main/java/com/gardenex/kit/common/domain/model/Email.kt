package com.gardenex.kit.common.domain.model

import android.util.Patterns

import kotlin.jvm.JvmInline

import kotlinx.serialization.Serializable

/**
 * Represents an email.
 */
@Serializable
@JvmInline
value class Email(val value: String) {
    companion object {
        /**
         * Checks if a [value] is in valid e-mail format.
         *
         * @param value address of e-mail account that wants to be validated
         * @return true if e-mail is in valid format
         */
        fun isValid(value: String): Boolean {
            return value.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(value).matches()
        }
    }
}
