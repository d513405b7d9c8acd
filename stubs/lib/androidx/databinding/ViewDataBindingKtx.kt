// Stand-in for androidx.databinding:databinding-ktx, which no registry here serves: binds a StateFlow to a field of
// a ViewDataBinding, collected while the binding's lifecycle owner is started.
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.WeakHashMap

object ViewDataBindingKtx {
    private class Registration(val flow: Flow<*>, var job: Job? = null)

    private val registrations = WeakHashMap<ViewDataBinding, MutableMap<Int, Registration>>()

    /** Observes [flow] for [localFieldId]; true when the registration changed. */
    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, flow: Flow<*>?): Boolean {
        val fields = registrations.getOrPut(viewDataBinding) { mutableMapOf() }
        val current = fields[localFieldId]
        if (current?.flow === flow) return false
        current?.job?.cancel()
        fields.remove(localFieldId)
        if (flow == null) return current != null
        val registration = Registration(flow)
        fields[localFieldId] = registration
        viewDataBinding.lifecycleOwner?.let { start(viewDataBinding, localFieldId, registration, it) }
        return true
    }

    @JvmStatic
    fun onLifecycleOwnerChanged(viewDataBinding: ViewDataBinding, owner: LifecycleOwner?) {
        registrations[viewDataBinding]?.forEach { (id, registration) ->
            registration.job?.cancel()
            registration.job = null
            if (owner != null) start(viewDataBinding, id, registration, owner)
        }
    }

    private fun start(binding: ViewDataBinding, id: Int, registration: Registration, owner: LifecycleOwner) {
        // The job captures the binding strongly until it is cancelled or the owner's scope ends;
        // the library reaches the binding only through a weak listener.
        registration.job = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                registration.flow.collect { binding.handleFieldChange(id, registration.flow, 0) }
            }
        }
    }
}
