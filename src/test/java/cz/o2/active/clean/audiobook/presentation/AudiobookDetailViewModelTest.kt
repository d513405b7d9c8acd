package cz.o2.active.clean.audiobook.presentation

import cz.o2.active.entities.Audiobook
import cz.o2.domobilu.application.O2Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInApp

/**
 * Audiobook detail, gift purchase: signed out it asks for login first and keeps the gift pending;
 * signed in it hands the audiobook to the gift checkout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class AudiobookDetailViewModelTest {

    private val audiobook = Audiobook("ab1-2001", "Audiobook", null)

    @Test
    fun signedOutGiftAsksForLoginAndKeepsTheGiftPending() {
        val viewModel = StandInApp.component.audiobookDetailViewModelProvider.get()

        viewModel.startCheckout(audiobook)

        assertTrue(viewModel.pendingPurchaseAsGift)
        assertEquals(LoginParams(null), viewModel.loginEvent.value?.value)
        assertNull(viewModel.purchaseAsGiftEvent.value)
    }

    @Test
    fun signedInGiftStartsTheGiftCheckout() {
        // The sign-in comes before the provider builds the view model, so the model is created
        // with the session already in place.
        StandInApp.signIn("420601000711")
        val viewModel = StandInApp.component.audiobookDetailViewModelProvider.get()

        viewModel.startCheckout(audiobook)

        // assertSame requires the gift checkout event to carry the very instance passed to
        // startCheckout, not an equal one.
        assertSame(audiobook, viewModel.purchaseAsGiftEvent.value?.value?.item)
        assertNull(viewModel.loginEvent.value)
    }
}
