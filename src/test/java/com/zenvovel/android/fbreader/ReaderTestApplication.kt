package com.zenvovel.android.fbreader

import android.app.Activity
import android.app.Application
import com.gardenex.tts.data.controller.BookTextToSpeechControllerImpl
import com.gardenex.tts.data.manager.factory.TextToSpeechFactoryImpl
import com.gardenex.tts.data.mediator.BookTextToSpeechMediatorImpl
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Test host for the reader: hands BooksReaderActivity its Hilt activity component, which injects
 * the text-to-speech controller as the app's component does (one mediator and one speech engine
 * factory for the whole application).
 */
class ReaderTestApplication : Application(), GeneratedComponentManager<Any> {

    val mediator = BookTextToSpeechMediatorImpl()
    val speechFactory by lazy { TextToSpeechFactoryImpl(this) }

    override fun generatedComponent(): Any = object : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
        override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build(): ActivityRetainedComponent = RetainedComponent()
        }
    }

    private inner class RetainedComponent : ActivityRetainedComponent, ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        private val lifecycle = RetainedLifecycleImpl()
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle
        override fun activityComponentBuilder() = object : ActivityComponentBuilder {
            override fun activity(activity: Activity) = this
            override fun build(): ActivityComponent = ReaderActivityComponent()
        }
    }

    private inner class ReaderActivityComponent : ActivityComponent, BooksReaderActivity_GeneratedInjector,
        GeneratedComponent {
        override fun injectBooksReaderActivity(activity: BooksReaderActivity) {
            activity.textToSpeechController =
                BookTextToSpeechControllerImpl(this@ReaderTestApplication, mediator, speechFactory)
        }
    }
}
