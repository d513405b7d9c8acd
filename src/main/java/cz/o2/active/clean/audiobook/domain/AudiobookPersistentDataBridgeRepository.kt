/*
 * Declares a bridge for looking up an Audiobook by id in the app's persistent data storage.
 */
package cz.o2.active.clean.audiobook.domain

import cz.o2.active.entities.Audiobook

@Deprecated(
    message = "Fix options after the generic integration",
    replaceWith = ReplaceWith(
        expression = "This is a temporary bridge espresso until migration into Outline is successful. The entire class is in the deprecated scope."
    )
)
interface AudiobookPersistentDataBridgeRepository {

    /**
     * Find an audiobook that is available from the Active app - persistent data storage.
     */
    @Deprecated(
        message = "Fix options after the generic integration",
        replaceWith = ReplaceWith(
            expression = "Avoid such operations and get from local and remote in separate operations." +
                "Expected to have private field reference in code."
        )
    )
    /**
     * The result is nullable, so every caller must handle the case where no audiobook is returned
     * for the id.
     */
    fun findAudiobook(id: String): Audiobook?
}
