/*
 * Models a magazine issue: the catalogue fields from Item plus price, pages, publisher,
 * periodical, description, preview flag, attachments and subscriptions. Every constructor fixes
 * the type to MAGAZINE. getPrice reads credits or the CZK amount from the Price object and returns
 * -1 when none is set. getReleaseNumber derives an issue label by stripping the periodical's name
 * and separators from the issue title, then caches the result.
 */
package cz.o2.domobilu.entities;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Represents a magazine
 */
public class Magazine extends Item
{
	// Properties
	private Price price;
	private int pages;
	private String publishDate;
	private Publisher publisher;
	private Periodical periodical;
	/**
	 * Transient cache for getReleaseNumber. Once it is non-null it is returned as is, and later
	 * changes to the title or periodical do not alter it.
	 */
	private transient String releaseNumber;
	private String description;
	private boolean preview;
	private ArrayList<Magazine> attachments;
	@SerializedName("subscription")
	private ArrayList<Subscription> subscriptions;

	// Constructors
	public Magazine()
	{
		super(Type.MAGAZINE);
	}

	public Magazine(int id, String title, String icon, int iconWidth, int iconHeight, ArrayList<CategoryInfo> categories, Price price, int pages, String publishDate, Publisher publisher, Periodical periodical, String releaseNumber, String description, boolean preview)
	{
		super(Type.MAGAZINE, id, title, icon, iconWidth, iconHeight, categories);
		this.price = price;
		this.pages = pages;
		this.publishDate = publishDate;
		this.publisher = publisher;
		this.periodical = periodical;
		this.releaseNumber = releaseNumber;
		this.description = description;
		this.preview = preview;
	}

	public Magazine(int id, String title, String icon)
	{
		super(Type.MAGAZINE, id, title, icon);
	}

	// Methods
	@Override
	public String getFeaturedTitle()
	{
		return this.periodical != null ? this.periodical.getTitle() : this.getTitle();
	}

	@Override
	public int getPrice(boolean giftCard)
	{
		// -1 marks a missing price; giftCard true selects credits and false selects the CZK
		// amount.
		return this.price == null ? -1 : giftCard ? this.price.getCredits() : this.price.getCzk();
	}

	public int getPages()
	{
		return this.pages;
	}

	public String getPublishDate()
	{
		return this.publishDate;
	}

	public Publisher getPublisher()
	{
		return this.publisher;
	}

	public Periodical getPeriodical()
	{
		return this.periodical;
	}

	public String getDescription()
	{
		return this.description;
	}

	public String getReleaseNumber()
	{
		String result;

		if(this.releaseNumber != null)
		{
			result = this.releaseNumber;
		}
		else if(this.periodical == null)
		{
			// Without a periodical the full title is returned and nothing is cached, so a
			// periodical set later still takes effect.
			result = this.getTitle();
		}
		else
		{
			String periodicalTitle = this.periodical.getTitle();

			// General replacements
			this.releaseNumber = this.getTitle().replace("&amp;", "&").replaceAll("(?i)^HN ", "");
			// Together with the line above, this strips fixed prefixes only at the start of the
			// title, ignoring case, after "&amp;" is decoded to "&".
			this.releaseNumber = this.releaseNumber.replaceAll("(?i)^MF DNES Praha ", "");
			this.releaseNumber = this.releaseNumber.replaceAll("(?i)^LN Praha ", "");
			this.releaseNumber = this.releaseNumber.replaceAll("(?i)^ČMN ", "");
			this.releaseNumber = this.releaseNumber.replaceAll("(?i)^AFP_", "");
			this.releaseNumber = this.releaseNumber.replaceAll("(?i)^ST-", "");

			// 1. Try to remove periodical title, case insensitive
			this.releaseNumber = this.releaseNumber.replaceAll("(?i)" + Pattern.quote(periodicalTitle), "");

			// 2. Try to remove unaccented periodical title
			this.releaseNumber = this.releaseNumber.replaceAll("(?i)" + Pattern.quote(Tools.unaccent(periodicalTitle)), "");

			// 3. Try to remove periodical title without "Deník" and "Časopis" as prefix
			periodicalTitle = periodicalTitle.replaceAll("(?i)^(deník|časopis)\\s*", "");
			// Unlike steps 1 and 2, this replace is literal and case-sensitive. It uses the title
			// with a leading "Deník" or "Časopis" and its spaces removed, and steps 4 to 7 use
			// that shortened title too.
			this.releaseNumber = this.releaseNumber.replace(periodicalTitle, "");

			// 4. Try to remove periodical title where "and" is changed to "&"
			if(periodicalTitle.matches("(?i).* and .*") && this.releaseNumber.contains("&"))
			{
				// Take periodical "Garden and Home" and title "Garden & Home 5": the spaced " & "
				// form is chosen, "Garden & Home" is removed to leave " 5", and the final trim
				// yields "5".
				String periodicalTitleAnd = periodicalTitle.replaceAll("(?i) and ", this.releaseNumber.contains(" & ") ? " & " : "&");
				this.releaseNumber = this.releaseNumber.replace(periodicalTitleAnd, "");
			}

			// 5. Try to remove periodical title where "&" is changed to "and"
			if(periodicalTitle.contains("&") && this.releaseNumber.matches("(?i).* and .*"))
			{
				String periodicalTitleAnd = periodicalTitle.replace(periodicalTitle.contains(" & ") ? " & " : "&", " and ");
				this.releaseNumber = this.releaseNumber.replaceAll("(?i)" + Pattern.quote(periodicalTitleAnd), "");
			}

			// 6. Try to remove periodical title with any non-word characters allowed in between
			String periodicalTitleSpecial = periodicalTitle.replaceAll("\\W+", "\\\\W*");
			// Each run of non-word characters becomes \W*, so "Sport - Live" also matches
			// "SportLive". Java's default \W covers accented letters, so they are made optional in
			// the same way.
			this.releaseNumber = this.releaseNumber.replaceAll("(?i)" + periodicalTitleSpecial, "");

			// 7. Try to remove unaccented periodical title with any non-word characters allowed in between
			periodicalTitleSpecial = Tools.unaccent(periodicalTitle).replaceAll("\\W+", "\\\\W*");
			this.releaseNumber = this.releaseNumber.replaceAll("(?i)" + periodicalTitleSpecial, "");

			// Remove extra spaces and leading/trailing separators
			this.releaseNumber = this.releaseNumber.replaceAll("\\s{2,}", " ");
			// Collapses whitespace runs, then trims hyphens, en dashes, spaces, non-breaking
			// spaces, underscores, slashes and commas from both ends, removing the separator left
			// where the title was cut out.
			this.releaseNumber = this.releaseNumber.replaceAll("^[-– \u00A0_/,]+", "");
			this.releaseNumber = this.releaseNumber.replaceAll("[-– \u00A0_/,]+$", "");

			result = this.releaseNumber;
		}

		return result;
	}

	public ArrayList<Subscription> getSubscriptions()
	{
		return this.subscriptions;
	}

	public ArrayList<Magazine> getAttachments()
	{
		return this.attachments;
	}

	@Override
	public void setPrice(Price price)
	{
		this.price = price;
	}

	public void setPages(int pages)
	{
		this.pages = pages;
	}

	public void setPublishDate(String publishDate)
	{
		this.publishDate = publishDate;
	}

	public void setPublisher(Publisher publisher)
	{
		this.publisher = publisher;
	}

	public void setPeriodical(Periodical periodical)
	{
		this.periodical = periodical;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	@Override
	public void setSample(String sample)
	{
		// Only whether a sample was given is kept, as the preview flag; getSample still returns
		// null from Item.
		this.preview = sample != null;
	}

	public void setSubscriptions(ArrayList<Subscription> subscriptions)
	{
		this.subscriptions = subscriptions;
	}

	public void setAttachments(ArrayList<Magazine> attachments)
	{
		this.attachments = attachments;
	}
}
