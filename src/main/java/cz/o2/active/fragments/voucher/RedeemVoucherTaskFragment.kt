/*
 * Redeems a voucher: onCreate reads the code from the ARG_CODE argument, and startTask passes that
 * code and this fragment to the injected userApi. The success flag, voucher and error result are
 * public, and they are saved and restored across recreation. The code itself is not saved but read
 * from the arguments on each creation.
 */
package cz.o2.active.fragments.voucher

import android.os.Bundle
import cz.o2.active.entities.ErrorResult
import cz.o2.active.entities.Voucher
import cz.o2.domobilu.api.UserApi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RedeemVoucherTaskFragment : Hilt_RedeemVoucherTaskFragment() {
    /**
     * These three fields are persisted under the keys "voucher", "error_result" and "success".
     */
    var voucher: Voucher? = null
    var errorResult: ErrorResult? = null
    var isSuccess = false
    private var code: String? = null

    @Inject
    lateinit var userApi: UserApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read voucher code from arguments
        val arguments = arguments
        // Stays null when no arguments or no code were given.
        code = arguments?.getString(ARG_CODE)

        // Restore instance state
        if (savedInstanceState != null) {
            // Fields are restored only on recreation, and a fresh instance keeps its defaults.
            isSuccess = savedInstanceState.getBoolean("success")
            voucher = savedInstanceState.getParcelable("voucher")
            errorResult = savedInstanceState.getParcelable("error_result")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("success", isSuccess)
        outState.putParcelable("voucher", voucher)
        outState.putParcelable("error_result", errorResult)
    }

    override fun startTask() {
        // The fragment is passed along with the code.
        userApi.redeemVoucher(code, this)
    }

    companion object {
        // Argument keys
        const val ARG_CODE = "code"
    }
}
