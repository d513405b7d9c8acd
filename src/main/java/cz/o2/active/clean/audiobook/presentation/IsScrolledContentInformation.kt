/*
 * Pairs a detail callback with mutable scroll-enabled and scrolled flags, both initially false.
 */
package cz.o2.active.clean.audiobook.presentation

class IsScrolledContentInformation(val content: AudiobookDetailCallback) {
    var isScrollEnabled: Boolean = false
    var isScrolled: Boolean = false
}
