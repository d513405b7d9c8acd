/*
 * Carries the scope and qualifier metadata for the UserManager binding and exposes a companion
 * call that forwards both dependencies unchanged to UserModule.provideUserManager.
 */
package cz.o2.active.clean.user

import android.content.SharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import cz.o2.active.application.UserManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.gardenex.kit.common.di.ApplicationSharedPreferences")
@DaggerGenerated
class UserModule_Companion_ProvideUserManagerFactory : Factory<UserManager> {
	override fun get(): UserManager {
		throw NullPointerException()
	}

	companion object {
		/**
		 * This adds no caching, so each direct call builds a new UserManager; only the component
		 * keeps the singleton scope.
		 */
		fun provideUserManager(sharedPreferences: SharedPreferences, firebaseAnalytics: FirebaseAnalytics): UserManager =
				UserModule.provideUserManager(sharedPreferences, firebaseAnalytics)
	}
}
