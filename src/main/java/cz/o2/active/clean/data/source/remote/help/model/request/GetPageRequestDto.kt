/*
 * Picks which help page to request: the main page, a page by id, or one of several fixed codes.
 */
package cz.o2.active.clean.data.source.remote.help.model.request

sealed class GetPageRequestDto {
    data object MainDto : GetPageRequestDto()
    data class IdDto(val id: String) : GetPageRequestDto()
    /**
     * Each Code object carries its fixed string in code, such as RbtSelfCare holding rbtSelfcare.
     */
    sealed class Code(val code: String) : GetPageRequestDto() {
        data object Club10 : Code("club10")
        data object Rbt : Code("rbt")
        data object Reading : Code("reading")
        data object Voucher : Code("voucher")
        data object RbtSelfCare : Code("rbtSelfcare")
    }
}
