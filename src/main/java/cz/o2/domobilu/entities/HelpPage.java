/*
 * A help page with its text, FAQ questions read from "question" and linked pages read from "page".
 * PageCode lists the page codes main through rbtSelfcare. sanitize normalizes the text for display
 * and then has each FAQ do the same.
 */
package cz.o2.domobilu.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HelpPage {

	public enum PageCode {
		main,
		music,
		mp3,
		rbt,
		fun,
		realtones,
		sounds,
		games,
		hdInfo,
		personal,
		wallpapers,
		mms,
		videos,
		magazines,
		user,
		rbtSelfcare
	}

	protected int id;
	protected String text;
	@SerializedName("question")
	protected ArrayList<HelpFaq> faqs;
	@SerializedName("page")
	protected ArrayList<HelpLink> links;

	public HelpPage() {
		super();
	}

	public HelpPage(int id, String text) {
		super();
		this.id = id;
		this.text = text;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public ArrayList<HelpFaq> getFaqs() {
		return faqs;
	}

	public void setFaqs(ArrayList<HelpFaq> faqs) {
		this.faqs = faqs;
	}

	public ArrayList<HelpLink> getLinks() {
		return links;
	}

	public void setLinks(ArrayList<HelpLink> pageLinks) {
		this.links = pageLinks;
	}

	public void sanitize() {
		if (text != null) {
			// Each newline, carriage return and tab becomes a space before trimming, e.g.
			// "\tHello\nworld" becomes "Hello world", then "<p>Hello world</p>".
			text = text.replaceAll("\\n", " ");
			text = text.replaceAll("\\r", " ");
			text = text.replaceAll("\\t", " ");
			text = text.trim();
			// plain text without any markup gets wrapped in a paragraph
			if (text.indexOf('<') < 0)
				text = "<p>" + text + "</p>";
		}
		// Runs only when FAQs exist; each HelpFaq cleans its own content in place.
		if (faqs != null && !faqs.isEmpty())
			for (HelpFaq faq : faqs) {
				faq.sanitize();
			}
	}
}
