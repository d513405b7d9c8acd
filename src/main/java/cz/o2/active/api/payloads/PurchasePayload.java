/*
 * Field holder for a purchase: what is paid in (type, credits or czk), the item id, origin and
 * campaign tags, and an optional gift recipient.
 */
package cz.o2.active.api.payloads;

import cz.o2.active.entities.GiftRecipient;

public class PurchasePayload {
    /**
     * These constants are the string values the type field is compared against or set to.
     */
    public static final String TYPE_CREDITS = "credits";
    public static final String TYPE_BOOKS_CREDITS = "books";
    public static final String TYPE_CZK = "czk";
    public static final String TYPE_RBT_TRIAL = "rbt-trial";

    public String type;
    public int credits;
    public int czk;
    public String itemId;
    public String _origin;
    public String _campaignId;
    public GiftRecipient giftRecipient;
}
