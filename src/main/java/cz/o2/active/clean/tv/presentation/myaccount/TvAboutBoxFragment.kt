/*
 * Builds a dialog with two parts. One is a version line, made by formatting the about_version
 * string with "3.9" and colouring the text after its first colon. The other is a QR code image
 * rendered from a fixed URL.
 */
package cz.o2.active.clean.tv.presentation.myaccount

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment

import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.DialogTvAboutBoxBinding

import net.glxn.qrgen.android.QRCode

/**
 * Dialog showing the app version and a QR code for installing the app.
 */

class TvAboutBoxFragment: AppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogTvAboutBoxBinding.inflate(inflater)
        val tvVersion = requireContext().getString(R.string.about_version, "3.9")
        val spannable = SpannableString(tvVersion)
        // Highlight the part after the colon (the version number)
        val colon = tvVersion.indexOf(":") + 1
        spannable.setSpan(ForegroundColorSpan(requireContext().getColor(R.color.colorLightBlue)), colon, tvVersion.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.version.text = spannable
        val qrCode = QRCode.from("https://www.books.example/install?utm_source=tvapp")
        // The image is 352 by 352 pixels with medium error correction and a margin of 2. These
        // settings have to be applied to qrCode before bitmap() renders it.
        qrCode.withSize(352, 352).withErrorCorrection(ErrorCorrectionLevel.M).withHint(EncodeHintType.MARGIN, 2)
        binding.qrImageView.setImageBitmap(qrCode.bitmap())
        return binding.root
    }
}
