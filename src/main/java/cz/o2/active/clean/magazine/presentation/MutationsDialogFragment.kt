/*
 * Builds an alert dialog that lists a magazine's mutations and marks the chosen ones with a check
 * icon. Before drawing, each mutation that the repository reports as downloaded or enqueued is
 * marked selected, using blocking calls. A caption shows how many more mutations may be picked.
 * Tapping a row passes the magazine and that mutation's id to downloadCallback, which the caller
 * must set.
 */
package cz.o2.active.clean.magazine.presentation

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import cz.o2.active.clean.magazine.domain.repository.MagazineRepository
import cz.o2.active.entities.Magazine
import cz.o2.domobilu.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class MutationsDialogFragment : Hilt_MutationsDialogFragment() {

    /**
     * Stays null unless the host sets it. While null, row taps do nothing.
     */
    var downloadCallback: OnMutationClickListener? = null

    @Inject
    lateinit var magazineRepository: MagazineRepository

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = LayoutInflater.from(builder.context)
        @SuppressLint("InflateParams")
        val view = inflater.inflate(R.layout.dialog_mutations, null)
        // Throws if the "magazine" argument was not supplied.
        val magazine = requireArguments().getParcelable<Magazine>("magazine")!!

        magazine.mutations.onEach {
            // The repository is queried for every mutation, even already selected ones
            val isAvailable = magazineRepository.getDownloadStateBlocking(it) is MediaItemDownloadState.Downloaded ||
                magazineRepository.isDownloadEnqueuedBlocking(it)
            // Selection is only ever added here: a mutation that is already selected stays
            // selected even if it is not available.
            it.isSelected = it.isSelected || isAvailable
        }

        val maxMutationsChoose = magazine.mutationsAllowed
        // For example, 3 allowed and 1 already selected gives 2, and the caption asks for 2 more.
        // The count comes from magazine.mutationsSelected, not from the loop above.
        val remaining = maxMutationsChoose - magazine.mutationsSelected
        // The caption stays hidden when the allowed count is outside 0 to 50 or nothing remains.
        if (maxMutationsChoose in 0..50 && remaining > 0) {
            view.findViewById<TextView>(R.id.textview_mutations_caption).run {
                text = this@MutationsDialogFragment.resources.getString(R.string.magazine_detail_choose_editions, remaining)
                visibility = View.VISIBLE
            }
        }

        val linearLayout = view.findViewById<ViewGroup>(R.id.linearlayout_mutations).apply {
            removeAllViews()
        }
        for (item in magazine.mutations) {
            // When no choices remain, only the selected mutations are listed. A negative remainder
            // still lists every mutation.
            if (remaining == 0 && !item.isSelected) {
                continue
            }
            val itemLayout = inflater.inflate(R.layout.li_mutation_item, null)
            itemLayout.findViewById<TextView>(R.id.tv_mutation_name).run {
                text = item.title
                if (item.isSelected) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_check_circle,
                        0
                    )
                } else {
                    // Clears any icon so an unselected row shows no check mark.
                    setCompoundDrawables(null, null, null, null)
                }
            }
            val id = item.id
            itemLayout.setOnClickListener {
                // Dismissing the dialog is left to the listener.
                downloadCallback?.onMutationSelected(magazine, id)
            }
            linearLayout.addView(itemLayout)
        }

        builder.setView(view)
            .setNegativeButton(R.string.cancel, null)

        return builder.create()
    }

    companion object
}
