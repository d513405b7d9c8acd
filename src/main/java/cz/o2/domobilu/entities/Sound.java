/*
 * Music item fixed to type SOUND whose full constructor always passes a null artist, so
 * getSubtitle stays null until setArtist is called.
 */
package cz.o2.domobilu.entities;

import java.util.ArrayList;

public class Sound extends MusicItem {

	public Sound() {
		super(Type.SOUND);
	}

	public Sound(int id, String name, String icon, ArrayList<CategoryInfo> categories, Price price, String sample) {
		super(Type.SOUND, id, name, icon, categories, price, null, sample);
	}

}
