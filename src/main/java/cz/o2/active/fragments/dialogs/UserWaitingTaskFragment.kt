/*
 * Dialog fragment that reports completion once the user data has had its first update. startTask
 * calls notifyCallbacks at once if userApi already reports it; otherwise the FirstUserUpdateEvent
 * from EventBus does so on the main thread. The subscription lasts only from onStart to onStop, so
 * an event posted while the fragment is stopped does not reach it.
 */
package cz.o2.active.fragments.dialogs

import android.content.Context
import android.os.Bundle
import cz.o2.domobilu.R
import cz.o2.domobilu.api.UserApi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class UserWaitingTaskFragment : Hilt_UserWaitingTaskFragment() {

    companion object {
        @JvmStatic
        fun newInstance(context: Context): UserWaitingTaskFragment {
            val bundle = Bundle()
            // The waiting_task_user text is stored as a CharSequence under the message key in the
            // arguments.
            bundle.putCharSequence(
                "net.xpece.android.app.BaseDialogFragment.MESSAGE",
                context.getText(R.string.waiting_task_user)
            )
            val fragment = UserWaitingTaskFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var userApi: UserApi

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onMessageEvent(event: UserApi.FirstUserUpdateEvent) {
        notifyCallbacks()
    }

    override fun startTask() {
        if (userApi.firstUpdateDone) {
            notifyCallbacks()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop mirrors registering after super.onStart, so the
        // subscription covers exactly the started state.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
