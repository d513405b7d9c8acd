/*
 * Shows the purchase screen for one audiobook: it binds the audiobook from the arguments, shows
 * its blurred cover and renders a purchase QR code. The code's URL carries the audiobook id, the
 * token from MessagingService.documentPath and a short one-time value derived from the user's
 * MSISDN. When no token is present yet, it waits for the first refreshSignal emission and reads
 * the token again. The fragment also observes the detail view model's audiobook through
 * PurchaseStateCallback with code 0.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope

import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import cz.o2.active.application.UserManager
import cz.o2.active.clean.tv.presentation.grid.TvAudiobookGridFragmentViewModel
import cz.o2.active.entities.Audiobook
import cz.o2.active.services.MessagingService
import cz.o2.domobilu.databinding.FragmentTvAudiobookPurchaseBinding
import cz.o2.domobilu.tools.ImageLoader

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import net.glxn.qrgen.android.QRCode

import timber.log.Timber

import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import javax.inject.Inject

@AndroidEntryPoint
class TvAudiobookPurchaseFragment : Hilt_TvAudiobookPurchaseFragment() {

    @Inject
    lateinit var userManager: UserManager

    lateinit var binding: FragmentTvAudiobookPurchaseBinding
    val infoViewModel: TvAudiobookDetailInfoFragmentViewModel by activityViewModels()
    val gridViewModel: TvAudiobookGridFragmentViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTvAudiobookPurchaseBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // The "audiobook" argument is required; without it the !! throws while the view is
            // created.
            val audiobook = requireArguments().getParcelable<Audiobook>("audiobook")!!
            this.audiobook = audiobook

            ImageLoader.showBlurredCover(root, audiobook, root)
            // A priceCommon of -1 hides the common price label.
            commonPriceLabel.isVisible = audiobook.priceCommon != -1
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val token = MessagingService.documentPath
        if(token != null) {
            showPurchaseQrCode(binding.audiobook, token)
        } else {
            // The wait runs in the view lifecycle scope, so it is cancelled when the view is
            // destroyed; documentPath may still be null after the signal, and then no code is
            // drawn.
            viewLifecycleOwner.lifecycleScope.launch {
                // Wait for the first instance update, then build the code once.
                MessagingService.refreshSignal
                    .asFlow()
                    .first()
                showPurchaseQrCode(binding.audiobook, MessagingService.documentPath)
            }
        }

        infoViewModel.audiobook.observe(viewLifecycleOwner, PurchaseStateCallback(0, this))
    }

    private fun showPurchaseQrCode(
        audiobook: Audiobook?,
        token: String?
    ) {
        // If the audiobook, the token or the MSISDN is missing, the QR image is left unset.
        if(audiobook == null) return
        if(token == null) return
        val userMsisdn = userManager.userMsisdn ?: return

        // The MSISDN is parsed as a Long and written as 8 little-endian bytes, so byte 0 is the
        // least significant: 1 becomes 01 00 00 00 00 00 00 00. A non-numeric MSISDN throws
        // NumberFormatException.
        val msisdnBytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(userMsisdn.toLong()).array()
        // If SHA-256 is unavailable, the error is logged and the hash is null, which leaves the
        // one-time value empty.
        val originHash = try {
            val sha256 = MessageDigest.getInstance("SHA-256")
            sha256.digest((token + "SALT_PLACEHOLDER").toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e)
            null
        }

        // One-time code: the first five MSISDN bytes XORed with the salted token hash.
        val otp = originHash?.let { hash ->
            val otpBytes = ByteArray(5)
            for (i in otpBytes.indices) {
                otpBytes[i] = (msisdnBytes[i].toInt() xor hash[i].toInt()).toByte()
            }
            // Five bytes encode to 7 Base64 characters without padding.
            Base64.encodeToString(otpBytes, Base64.NO_WRAP or Base64.NO_PADDING)
        }
        // Both parts are URL-encoded so that characters such as + and / survive in the query; they
        // are joined with a dot into the origin parameter.
        val requestOriginToken = if (Charset.isSupported("UTF-8")) URLEncoder.encode(token, "UTF-8") else URLEncoder.encode(token)
        val otp64 = if (Charset.isSupported("UTF-8")) URLEncoder.encode(otp ?: "", "UTF-8") else URLEncoder.encode(otp ?: "")
        val qrCodeUrl = "https://www.audiobook-store.example/audioknihy/${audiobook.id}/koupit?origin=$requestOriginToken.$otp64&utm_source=tvapp"
        // The bitmap is 424 px square, with low error correction and a quiet-zone margin of 3
        // modules.
        val qrCode = QRCode.from(qrCodeUrl).withSize(424, 424).withErrorCorrection(ErrorCorrectionLevel.L).withHint(EncodeHintType.MARGIN,3).bitmap();
        binding.iconView.setImageBitmap(qrCode)
    }
}
