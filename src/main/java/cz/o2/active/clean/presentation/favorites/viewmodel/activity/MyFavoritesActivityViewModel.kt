package cz.o2.active.clean.presentation.favorites.viewmodel.activity

import androidx.lifecycle.viewModelScope

import com.gardenex.kit.common.extension.mapToStateFlow

import cz.o2.active.clean.domain.repository.favorites.MyFavoritesRepository
import cz.o2.active.clean.presentation.medialist.viewmodel.activity.SortMediaListActivityViewModel
import cz.o2.active.clean.user.domain.UserAuthorizationStateFlow

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel for my favorites activity.
 *
 * @param userAuthorizationStateFlow used to spread info about user authorization state.
 * @param myFavoritesRepository Repository containing set of items in favorites list.
 */
@HiltViewModel
class MyFavoritesActivityViewModel @Inject constructor(
    userAuthorizationStateFlow: UserAuthorizationStateFlow,
    private val myFavoritesRepository: MyFavoritesRepository
) :
    SortMediaListActivityViewModel(myFavoritesRepository) {

    /**
     * The login flag is derived from the authorization state through
     * CheckIfIsUserLoggedInTransformFunction and tied to viewModelScope, so it lives as long as
     * this ViewModel.
     */
    val authorizationState: StateFlow<Boolean> =
        userAuthorizationStateFlow.state.mapToStateFlow(viewModelScope, CheckIfIsUserLoggedInTransformFunction)

    /**
     * Each emission of the favorites sort option is the message stream the base class observes.
     */
    override fun observeMessages(): Flow<String?> = myFavoritesRepository.sortOption
}
