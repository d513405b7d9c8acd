/*
 * A purchased item's download record: DownloadInfo's URL and purchase and expiry data, plus the
 * item's type, id and title. The type can arrive as a name string and is then resolved to
 * Item.Type on first read.
 */
package cz.o2.domobilu.entities;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.tools.Log;

public class Download extends DownloadInfo {

    @SerializedName("type")
	private String typeName;
    @SerializedName("typeInt")
    private Item.Type type;
    @SerializedName("id")
	private int itemId;
	private String title;

	public Download() {
		super();
    }

    public Download(Item.Type type, int itemId, String title, String url, String purchased, String expiration) {
        super(url, purchased, expiration);
        this.type = type;
		this.itemId = itemId;
		this.title = title;
	}

    public Item.Type getType() {
		// Resolves typeName once and caches the result in type. If fromName throws, the error is
		// logged and null is returned; type stays null, so the next call tries again.
		try {
			if (type == null)
				type = Item.Type.fromName(typeName);
		} catch (Exception e) {
			Log.error(e);
            return null;
		}
		return type;
	}

    public void setType(Item.Type type) {
        this.type = type;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
