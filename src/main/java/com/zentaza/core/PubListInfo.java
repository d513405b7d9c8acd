/*
 * Serializable record of one publication that DownloadService receives as an intent extra and
 * hands to DownloadServiceTask, which reads its page data and overwrites Password, Previews and
 * isPreview.
 */
package com.zentaza.core;

import java.io.Serializable;

/**
 * class for holding book data
 */
public class PubListInfo implements Serializable {
	
	private static final long serialVersionUID = 1131615417644895702L;

	/**
	 * Id, Pages and Previews entries are numeric text that the download task parses with
	 * Integer.parseInt, so a non-numeric value throws there.
	 */
	public String Id ="";
	public String Title = "";
	public String WebName = "";
	public String Publisher = "";
	public String PublisherId = "";
	public String Description ="";
	public String Price = "";
	public Float Rating = 0F;
	public String ImageUrl = "";
	public String Views ="";
	public String Pages = "";
	public String TitleId = "0";
	public String Bought = "0";
	public String Password = "";
	public String[] Previews = null;
	public String isPreview = "2"; //	 isPreview = 2 indicate both preview and buy
	
}
