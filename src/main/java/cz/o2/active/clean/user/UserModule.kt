/*
 * Tells Hilt to build one UserManager for the whole application from the application-qualified
 * SharedPreferences and FirebaseAnalytics, and to share that instance with every class that
 * injects it.
 */
package cz.o2.active.clean.user

import android.content.SharedPreferences
import com.gardenex.kit.common.di.ApplicationSharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import cz.o2.active.application.UserManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class UserModule {

	companion object {

		/**
		 * Declared in the companion so the component can call it without creating a module
		 * instance.
		 */
		@Provides
		@Singleton
		fun provideUserManager(@ApplicationSharedPreferences sharedPreferences: SharedPreferences, firebaseAnalytics: FirebaseAnalytics): UserManager =
			UserManager(sharedPreferences, firebaseAnalytics)
	}
}
