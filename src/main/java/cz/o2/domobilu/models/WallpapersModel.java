/*
 * Ties the inherited picture-model behaviour to wallpapers by passing the WALLPAPER type and the
 * Wallpaper class.
 */
package cz.o2.domobilu.models;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Wallpaper;

public class WallpapersModel extends PicturesModel<Wallpaper> {
	public WallpapersModel(O2Application app) {
		super(app, Item.Type.WALLPAPER, Wallpaper.class);
	}
}
