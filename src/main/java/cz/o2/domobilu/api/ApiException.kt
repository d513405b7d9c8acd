/*
 * Exception that carries an optional ErrorResult but sets no message or cause.
 */
package cz.o2.domobilu.api

import cz.o2.active.entities.ErrorResult

class ApiException(
    val errorResult: ErrorResult?
) : Exception()
