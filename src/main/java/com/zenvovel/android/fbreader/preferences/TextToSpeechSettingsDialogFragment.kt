/*
 * Shows a dialog for choosing a text-to-speech voice and speech rate for a book's locale.
 * onCreateDialog inflates the binding, fills the voice spinner from textToSpeechFactory, and wires
 * the seek bar and checkbox. onViewCreated then collects the repository's speech-rate and
 * voice-map flows to update those views. A spinner selection plays a sample and saves the voice,
 * and the saved voice flows back to the spinner. onDestroyView releases the factory and the sample
 * player that onCreateDialog started.
 */
package com.zenvovel.android.fbreader.preferences

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.zenvovel.R
import com.zenvovel.android.fbreader.preferences.adapter.TextToSpeechVoiceSpinnerAdapter
import com.zenvovel.android.fbreader.preferences.adapter.model.TextToSpeechVoiceItem
import com.zenvovel.android.fbreader.preferences.mapper.isLanguageVoice
import com.zenvovel.databinding.FragmentTextToSpeechSettingsBinding
import com.gardenex.kit.common.extension.isApi33OrNewer
import com.gardenex.kit.common.model.locale.LocaleLanguage
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.player.BookTextToSpeechSamplePlayer
import com.gardenex.tts.domain.repository.TextToSpeechRepository
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceId
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceKey
import com.gardenex.tts.presentation.adapter.OnItemSelectedListenerAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TextToSpeechSettingsDialogFragment : Hilt_TextToSpeechSettingsDialogFragment() {

    companion object {
        private const val BOOK_LOCALE_KEY = "BOOK_LOCALE_KEY"
        /**
         * Engine part of every voice key built by getVoiceKey, so stored voices are keyed by this
         * engine plus the book's language.
         */
        private const val DEFAULT_ENGINE = "com.google.android.tts"

        /** The settings for reading a book of the locale aloud. */
        fun newInstance(bookLocale: Locale) = TextToSpeechSettingsDialogFragment().apply {
            // The locale goes into the arguments as a Serializable so it survives fragment
            // recreation, and onCreateDialog reads it back.
            arguments = Bundle().apply { putSerializable(BOOK_LOCALE_KEY, bookLocale) }
        }
    }

    private lateinit var bookLocale: Locale
    @Inject
    lateinit var textToSpeechRepository: TextToSpeechRepository

    @Inject
    lateinit var textToSpeechFactory: TextToSpeechFactory

    @Inject
    lateinit var textToSpeechSamplePlayer: BookTextToSpeechSamplePlayer

    private var binding: FragmentTextToSpeechSettingsBinding? = null
    /**
     * Throws when binding is null, so use it only between onCreateDialog setting binding and
     * onDestroyView clearing it.
     */
    private val checkedBinding: FragmentTextToSpeechSettingsBinding
        get() = binding as FragmentTextToSpeechSettingsBinding

    private fun getVoiceKey() = TextToSpeechVoiceKey.buildKey(
        engine = DEFAULT_ENGINE,
        language = bookLocale.language,
    )

    /**
     * DialogFragment calls this before onCreateView, so binding is set by the time onCreateView
     * returns its root.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // checkNotNull throws IllegalStateException with this message when the argument is absent
        // or not a Locale.
        bookLocale = checkNotNull(
            if (isApi33OrNewer) {
                arguments?.getSerializable(BOOK_LOCALE_KEY, Locale::class.java)
            } else {
                arguments?.getSerializable(BOOK_LOCALE_KEY) as? Locale
            },
        ) { "Book locale is required" }

        // Must run before getAvailableVoices below.
        textToSpeechFactory.initialize()

        FragmentTextToSpeechSettingsBinding.inflate(layoutInflater).run {
            val context = spinner.context

            val voiceItems = textToSpeechFactory.getAvailableVoices()
                .filter {
                    // An English book keeps only voices whose locale is exactly Locale.US, so an
                    // en_GB voice is dropped. A French book keeps every voice whose language is
                    // French, whatever its country.
                    val voiceLocale = if (bookLocale.language == Locale.US.language) {
                        it.locale == Locale.US
                    } else {
                        it.locale.language == bookLocale.language
                    }

                    // Voices that need a network connection are always excluded.
                    voiceLocale && !it.isNetworkConnectionRequired
                }
                .sortedByDescending { it.isLanguageVoice() }
                .mapIndexed { index, voice ->
                    TextToSpeechVoiceItem(
                        voiceId = TextToSpeechVoiceId(voice.name),
                        label = if (voice.isLanguageVoice()) {
                            // Sorting puts language voices first, so they take the lowest indexes
                            // and the top spinner rows.
                            context.getString(R.string.tts_voice_default)
                        } else {
                            val languageName = LocaleLanguage.getDescription(bookLocale.language)?.run {
                                resolveInContext(context).replaceFirstChar { it.uppercase() }
                            }
                            // index is the position in the sorted list, so numbering counts any
                            // language voices placed before this one.
                            val voiceName = context.getString(R.string.tts_voice_numbered, index)

                            if (languageName != null) {
                                "$languageName ${voiceName.lowercase()}"
                            } else {
                                voiceName
                            }
                        },
                    )
                }
            // The adapter gets its own ArrayList copy of the items.
            spinner.adapter = TextToSpeechVoiceSpinnerAdapter(context = context, items = ArrayList(voiceItems))
            spinner.onItemSelectedListener = object : OnItemSelectedListenerAdapter() {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    val voiceItem = parent.selectedItem as TextToSpeechVoiceItem
                    viewLifecycleOwner.lifecycleScope.launch {
                        val voiceKey = getVoiceKey()
                        val voiceId = voiceItem.voiceId
                        // If the chosen voice equals the stored one, nothing happens. This happens
                        // when onViewCreated restores the saved selection, so no sample plays
                        // then.
                        val previousVoiceId = textToSpeechRepository.refreshVoices()[voiceKey]
                        if (voiceId == previousVoiceId) return@launch

                        // The sample plays with the current rate before the voice is saved. The
                        // save then reaches getVoiceMap, whose setSelection finds the same voice
                        // and stops at the check above.
                        textToSpeechSamplePlayer.playSample(
                            locale = bookLocale,
                            voiceId = voiceId.id,
                            speedRate = textToSpeechRepository.loadSettings(),
                        )
                        textToSpeechRepository.saveVoice(
                            languageKey = voiceKey.value,
                            voiceId = voiceId.id,
                        )
                    }
                }
            }
            // set speech rate callback
            speechRateSeekBar.speechRateProgressListener = SpeechRateCallback(this@TextToSpeechSettingsDialogFragment)
            // The checkbox and seek bar listeners get this fragment, and updateSpeechRate is
            // internal so they can reach it.
            checkBox.setOnCheckedChangeListener(SpeechRateSwitchListener(this@TextToSpeechSettingsDialogFragment))
            binding = this
        }

        return AlertDialog.Builder(requireContext())
            .setView(checkedBinding.root)
            .create().apply {
                // Clearing this flag stops the dialog from dimming the screen behind it.
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
    }

    internal fun updateSpeechRate(rate: TextToSpeechSpeechRate) {
        // The write runs in the view lifecycle scope, so it is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            textToSpeechRepository.setSpeechRate(rate)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = checkedBinding.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

        // Releases what onCreateDialog initialized, alongside clearing the binding.
        textToSpeechFactory.release()
        textToSpeechSamplePlayer.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both flows are collected in parallel child coroutines. collectLatest drops work for
            // a value once a newer one arrives.
            launch {
                textToSpeechRepository.getSpeechRate().collectLatest { rate ->
                    checkedBinding.speechRateSeekBar.speechRate = rate
                    // The checkbox is checked exactly when the rate is RATE_SYSTEM.
                    checkedBinding.checkBox.isChecked = rate == TextToSpeechSpeechRate.RATE_SYSTEM
                }
            }
            launch {
                textToSpeechRepository.getVoiceMap().collectLatest {
                    val adapter = checkedBinding.spinner.adapter as TextToSpeechVoiceSpinnerAdapter

                    // If no voice is stored for this key, or it is not in the adapter, the spinner
                    // falls back to index 0, the first sorted item.
                    val firstIndex = it[getVoiceKey()]
                        ?.let { voiceId ->
                            adapter.items.indexOfFirst { item -> item.voiceId == voiceId }.takeIf { index -> index >= 0 }
                        }
                        ?: 0
                    checkedBinding.spinner.setSelection(firstIndex)
                }
            }
        }
    }
}
