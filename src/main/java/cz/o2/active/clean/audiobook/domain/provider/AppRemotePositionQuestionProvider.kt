package cz.o2.active.clean.audiobook.domain.provider

import androidx.lifecycle.MutableLiveData
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookRemotePositionQuestionProvider

/**
 * Star-projected, so callers can read values but cannot set them without a cast.
 */
@Deprecated("Use AudiobookRemotePositionQuestionProvider interface instead")
interface AppRemotePositionQuestionProvider : AudiobookRemotePositionQuestionProvider {

    fun getPositionQuestionLiveData(): MutableLiveData<*>

}
