/*
 * Checks which PurchaseType createPurchaseOption picks for a Book or an Rbt, given state set on
 * the application's userManager. Items and clubs are parsed from JSON with Gson. Each test sets
 * clubsInfo or rbtService first, then calls createPurchaseOption with optional giftRecipient,
 * campaign or isForeignMode arguments. For club credits it also checks the CZK shortfall in
 * purchaseParams.extraCzk.
 */
package cz.o2.active.clean.shared.data

import com.google.gson.Gson
import cz.o2.active.entities.Book
import cz.o2.active.entities.Club
import cz.o2.active.entities.ClubsInfo
import cz.o2.active.entities.GiftRecipient
import cz.o2.active.entities.PurchaseOption.PurchaseType
import cz.o2.active.entities.Rbt
import cz.o2.active.entities.RbtService
import cz.o2.domobilu.application.O2Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * How an item is offered for purchase: by the book club, by club credits with a top-up, as a
 * ring-back tone trial or by SMS, or for money.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseOptionRulesTest {

    /**
     * The Robolectric application cast to O2Application; its userManager is the state
     * createPurchaseOption reads.
     */
    private val app = RuntimeEnvironment.getApplication() as O2Application
    private val gson = Gson()
    /**
     * A gift recipient with only its first field set, which is enough to turn a purchase into a
     * gift.
     */
    private val gift = GiftRecipient("420601234567", null, null, null)

    /**
     * A book whose only price is the given CZK amount.
     */
    private fun book(czk: Int) = gson.fromJson("""{"id":"eb1-1001","title":"Kniha","price":{"czk":$czk}}""", Book::class.java)
    private fun clubs(vararg clubs: String) = ClubsInfo(clubs.map { gson.fromJson(it, Club::class.java) })

    @Test
    fun theBookClubPaysForBooksExceptGiftsAndFreeCampaigns() {
        app.userManager.clubsInfo = clubs("""{"id":"books","credits":2}""")

        // With a "books" club holding credits, a plain purchase uses BOOKS_CREDITS, while a gift
        // or a free campaign book falls back to CZK.
        assertEquals(PurchaseType.BOOKS_CREDITS, book(150).createPurchaseOption(app.userManager, app.userRepository).type)
        assertEquals(PurchaseType.CZK, book(150).createPurchaseOption(app.userManager, app.userRepository, giftRecipient = gift).type)
        assertEquals(PurchaseType.CZK, book(0).createPurchaseOption(app.userManager, app.userRepository, campaign = "jaro").type)
    }

    @Test
    fun clubCreditsAreToppedUpByTheShortfall() {
        app.userManager.clubsInfo = clubs("""{"id":"club5","credits":100}""")

        val short = book(150).createPurchaseOption(app.userManager, app.userRepository)
        assertEquals(PurchaseType.CLUB_CREDITS, short.type)
        // The book costs 150 and the club holds 100 credits, so the top-up is 150 − 100 = 50. A
        // book of 80 fits within the credits and needs 0.
        assertEquals(50, short.purchaseParams.extraCzk)
        assertEquals(0, book(80).createPurchaseOption(app.userManager, app.userRepository).purchaseParams.extraCzk)
    }

    @Test
    fun ringBackTonesGoBySmsAbroadAndAsTrialWhenClaimed() {
        val rbt = gson.fromJson("""{"id":"rb1-4001","title":"Melodie"}""", Rbt::class.java)
        app.userManager.rbtService = gson.fromJson("""{"trial":true}""", RbtService::class.java)

        // Foreign mode gives RBT_SMS even though the service offers a trial; without it the trial
        // is used.
        assertEquals(PurchaseType.RBT_SMS, rbt.createPurchaseOption(app.userManager, app.userRepository, isForeignMode = true).type)
        assertEquals(PurchaseType.RBT_TRIAL, rbt.createPurchaseOption(app.userManager, app.userRepository).type)
    }
}
