/*
 * Parcelable contract for objects that expose a string id and title.
 */
package cz.o2.active.entities;

import android.os.Parcelable;

public interface Identifiable extends Parcelable {

    String getId();

    String getTitle();
}
