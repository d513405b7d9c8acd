package cz.o2.active.clean.data.repository.common.model

import com.gardenex.kit.common.data.model.result.ErrorType

/**
 * Represents any response from repository.
 */
sealed interface RepositoryResult<out T> {

  /**
   * Represents repository success response.
   *
   * @property data returned data
   */
  data class Success<out T>(val data: T) : RepositoryResult<T>

  /**
   * Represents repository response in the loading state.
   */
  data object Loading : RepositoryResult<Nothing>

  /**
   * Represents repository error response.
   *
   * @property type type of the error which happened during the repository call
   */
  data class Error(val type: ErrorType.Repository) : RepositoryResult<Nothing>
}
