/*
 * Artist is an Item of type ARTIST made from an id, a title and an optional thumbnail URL; it
 * never has categories or a price.
 */
package cz.o2.domobilu.entities;

public class Artist extends Item  {

	public Artist() {
		super(Type.ARTIST);
	}

    public Artist(int id, String title) {
        super(Type.ARTIST, id, title, /* icon */ null, /* categories */null);
    }

    public Artist(int id, String title, String thumbnailUrl) {
        super(Type.ARTIST, id, title, thumbnailUrl, /* categories */null);
    }

    @Override
    public int getPrice(boolean voucher) {
        return -1;
    }
    
	/**
	 * Ignores the given price, so getPrice keeps returning -1, the same value Game gives when no
	 * price is set.
	 */
	@Override
	public void setPrice(Price price) {
	}
    
}
