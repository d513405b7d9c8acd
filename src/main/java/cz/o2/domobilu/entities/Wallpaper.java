/*
 * Picture item subtype whose two constructors fix the type to Type.WALLPAPER and pass every other
 * argument unchanged to PictureItem.
 */
package cz.o2.domobilu.entities;

import java.util.ArrayList;

/**
 * Definuje obrázek na pozadí
 */

public class Wallpaper extends PictureItem
{
    public Wallpaper()
    {
        super(Type.WALLPAPER);
    }

    public Wallpaper(int id, String title, String icon, ArrayList<CategoryInfo> categories, Price price,
                     String preview)
    {
        super(Type.WALLPAPER, id, title, icon, categories, price, preview);
    }

}
