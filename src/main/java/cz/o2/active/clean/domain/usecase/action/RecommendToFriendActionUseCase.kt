/*
 * Opens the system share chooser for an item as plain text. The shared text is the subject, a
 * blank line, then the body; each part comes from SharingModifications when set, otherwise it is
 * built from the item. The chooser is started from the application context.
 */
package cz.o2.active.clean.domain.usecase.action

import android.content.Context
import android.content.Intent
import cz.o2.active.R
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.SharingModifications
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RecommendToFriendActionUseCase @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun shareItem(item: ItemInterface, modifications: SharingModifications?) {
        // Without a custom title, the subject is the item title, followed by " / " and the type's
        // name string when the type has one.
        var subject: String = modifications?.title ?: run {
            val subjectBuilder = StringBuilder()
            subjectBuilder.append(item.title)
            // A titleId of 0 is not a valid Android resource ID, so getString is skipped.
            if (item.type.titleId != 0) {
                subjectBuilder.append(" / " + context.getString(item.type.titleId))
            }
            subjectBuilder.toString()
        }

        // Without a custom text, the body is the short description on its own line (if present),
        // then the item's web URL with a utm_medium query parameter.
        var text: String = modifications?.text ?: run {
            // Runs only when modifications carry no text; the item must then be an Item for this
            // cast to succeed.
            val description = (item as Item).shortDescription
            val textBuilder = StringBuilder()
            if (description != null) {
                textBuilder.append("$description\n")
            }
            textBuilder.append("${item.webUrl}?utm_medium=DejVedet").toString()
        }

        // The inner intent carries the text and the title extra; the chooser's own title is an
        // empty string.
        val intent = Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(
                    Intent.EXTRA_TEXT, "$subject\n\n$text"
                ).putExtra(
                    Intent.EXTRA_TITLE, context.getString(R.string.recommend_to_friend)
                ), ""
        )
        // Needed because startActivity is called on an application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
