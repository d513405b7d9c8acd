package cz.o2.active.clean.data.repository.user

internal suspend inline fun UserRepositoryImpl.onSessionIdChangedAction() {
    // The only response to a session id change is clearing the stored operator.
    saveMobileNetworkOperator(null)
}
