/*
 * Base activity for media list screens that keeps the content gated on the user's login session.
 * onCreate inflates the subclass's view binding, sets up the toolbar and, while the activity is
 * started, loads each non-null message from the activity view model as a blurred background.
 * refreshLoginState runs after post-create, on each resume, on user update events and when the
 * login fragment is prepared. It either puts the loading view back into the content container or
 * removes it and shows the login fragment.
 */
package cz.o2.active.clean.presentation.medialist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import cz.o2.active.activities.BasementActivity
import cz.o2.active.clean.presentation.medialist.viewmodel.activity.MediaListActivityViewModel
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.domobilu.api.UserApi
import cz.o2.domobilu.tools.ImageLoader
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MediaListActivity<VB : ViewBinding> : BasementActivity(), LoginTaskFragment.Callbacks {

   protected abstract fun getActivityViewModel(): MediaListActivityViewModel

   /**
    * Set in onCreate and cleared in onDestroy.
    */
   private var _binding: ViewBinding? = null

   protected open val screenTitle: CharSequence
      get() = title

   @Suppress("UNCHECKED_CAST")
   val binding: VB
      get() = _binding as VB

   protected abstract fun createBindingInflater(): (LayoutInflater) -> VB

   protected abstract fun setupBinding(binding: VB)

   protected abstract fun getImageTarget(): View

   protected abstract fun getLoadingView(): View

   protected open fun getContentContainer(): ViewGroup? = null

   protected open fun attachContentView() {
      if (!isFinishing && !isDestroyed) {
         val container = getContentContainer()
         if (container != null) {
            // Removing the view first means a repeated attach never adds it twice to this
            // container.
            container.removeView(getLoadingView())
            container.addView(getLoadingView())
         }
      }
   }

   protected open fun detachContentView() {
      if (!isFinishing && !isDestroyed) {
         val container = getContentContainer()
         if (container != null) {
            container.removeView(getLoadingView())
         }
      }
   }

   fun refreshLoginState() {
      if (userManager.hasSession()) {
         attachContentView()
      } else {
         detachContentView()
         // Checks both flags so a fragment that is already added or visible is not shown again.
         if (!loginHelper.isAdded && !loginHelper.isVisible) {
            loginHelper.show(supportFragmentManager, null)
         }
      }
   }

   lateinit var loginHelper: LoginTaskFragment

   /**
    * Once the login fragment reports it is prepared, it is closed and the session is checked
    * again.
    */
   override fun onPrepared(fragment: LoginTaskFragment) {
      loginHelper.dismiss()
      refreshLoginState()
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Created before the binding, because refreshLoginState in onPostCreate and onResume relies
      // on this lateinit field.
      loginHelper = LoginTaskFragment.newInstance(supportFragmentManager, null)

      _binding = createBindingInflater().invoke(layoutInflater)
      setContentView(requireNotNull(_binding).root)
      setupBinding(binding)

      setupToolbar()
      supportActionBar?.let { actionBar ->
         actionBar.title = screenTitle
         actionBar.setDisplayHomeAsUpEnabled(true)
         actionBar.setHomeButtonEnabled(true)
      }

      lifecycleScope.launch {
         repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
               // Null messages are dropped, and each remaining one is passed to ImageLoader with
               // the image target view.
               getActivityViewModel().observeMessages().filterNotNull().collect {
                  ImageLoader.loadBlurredBackground(getImageTarget(), it, null, true)
               }
            }
         }
      }
   }

   /**
    * Drops the binding reference after the base class finishes its own destruction.
    */
   override fun onDestroy() {
      super.onDestroy()
      _binding = null
   }

   /**
    * Called on the main thread because of ThreadMode.MAIN, so the container can be changed here.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onMessageEvent(event: UserApi.UserUpdateEvent) {
      refreshLoginState()
   }

   /**
    * Pending login-fragment operations run before the first session check.
    */
   override fun onPostCreate(savedInstanceState: Bundle?) {
      super.onPostCreate(savedInstanceState)
      loginHelper.runPendingOperations()
      refreshLoginState()
   }

   override fun onResume() {
      super.onResume()
      refreshLoginState()
   }

   /**
    * Shows the loading view again unless the activity is finishing or already destroyed.
    */
   override fun onDismissed(fragment: LoginTaskFragment) {
      if (!isFinishing && !isDestroyed) {
         getLoadingView().visibility = View.VISIBLE
      }
   }

   /**
    * Hides the loading view while the login fragment is shown.
    */
   override fun onShown(fragment: LoginTaskFragment) {
      getLoadingView().visibility = View.GONE
   }
}
