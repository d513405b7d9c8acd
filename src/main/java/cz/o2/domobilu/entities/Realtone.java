/*
 * Music item fixed to type REALTONE; both constructors pass everything else straight to MusicItem,
 * so price, artist and sample behave as there.
 */
package cz.o2.domobilu.entities;

import java.util.ArrayList;

public class Realtone extends MusicItem {

	public Realtone() {
		super(Type.REALTONE);
	}

	public Realtone(int id, String name, String icon, ArrayList<CategoryInfo> categories, Price price, Artist artist, String sample) {
		super(Type.REALTONE, id, name, icon, categories, price, artist, sample);
	}

}
