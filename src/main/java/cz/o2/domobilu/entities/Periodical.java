/*
 * Item of type PERIODICAL with a name and an optional icon, but no categories and no price:
 * getPrice always returns -1 and setPrice ignores its argument.
 */
package cz.o2.domobilu.entities;

public class Periodical extends Item {

	public Periodical() {
		super(Type.PERIODICAL);
	}

	public Periodical(int id, String name) {
		super(Type.PERIODICAL, id, name, null, null);
	}

	public Periodical(int id, String name, String icon) {
		super(Type.PERIODICAL, id, name, icon, null);
	}

	@Override
	public int getPrice(boolean useCredits) {
		return -1;
	}

	@Override
	public void setPrice(Price price) {
	}

}
