/*
 * Shows the account tab. It displays the user's msisdn from the injected UserManager, formatted by
 * Tools, and wires the logout button to DetailClickListener with argument 0. Once the view exists,
 * it sets contentScrolled to false and posts the myAvailableSubscriptions id to
 * contentFocusRequestId on the activity-scoped TvHomepageViewModel.
 */
package cz.o2.active.clean.tv.presentation.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import app.ui.actions.DetailClickListener

import cz.o2.active.application.UserManager
import cz.o2.active.clean.shared.data.setIfChanged
import cz.o2.active.clean.tv.presentation.home.TvHomepageViewModel
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.FragmentTvMyAccountBinding
import cz.o2.domobilu.tools.Tools

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Tab showing the user's phone number and a logout button.
 */

@AndroidEntryPoint
class TvMyAccountFragment: Hilt_TvMyAccountFragment() {

    /**
     * This is assigned only in onCreateView. Reading it earlier, for example through
     * getDefaultFocusView, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTvMyAccountBinding
    /**
     * The view model is scoped to the activity, so other fragments in the same activity that ask
     * for this type get this same instance and see the values written here.
     */
    private val viewModel: TvHomepageViewModel by activityViewModels()
    @Inject
    lateinit var userManager: UserManager

    val requestDefaultFocus: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTvMyAccountBinding.inflate(inflater)
        binding.msisdn.text = Tools.formatPhoneNumber(userManager.userMsisdn)
        binding.logoutButton.setOnClickListener(DetailClickListener(this, 0))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With contentScrolled false, the collapsed home menu keeps its title and divider visible.
        viewModel.contentScrolled.setIfChanged(false)
        // postValue hands the value to the main thread later, so observers receive it after
        // onViewCreated returns, not during it.
        viewModel.contentFocusRequestId.postValue(R.id.myAvailableSubscriptions)
    }

    /**
     * Reports the logout button as this tab's default focus target.
     */
    override fun getDefaultFocusView(): View? = binding.logoutButton

}
