package cz.o2.active.clean.tv.presentation.home

/**
 * State of a TV home section, reported through TvHomepageViewModel.setMappedState.
 */
enum class ScreenState {
    LOADING,
    ERROR,
    INFO
}
