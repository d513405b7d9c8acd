/*
 * Specializes the generic pictures model for the MMS item type and the Mms entity class.
 */
package cz.o2.domobilu.models;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Mms;

public class MmsModel extends PicturesModel<Mms>
{
    public MmsModel(O2Application application)
    {
        super(application, Item.Type.MMS, Mms.class);
    }

}
