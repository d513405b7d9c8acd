package cz.o2.domobilu.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The group a ring-back-tone profile is set for, as the profile lists it: its id and name.
 */
public class ContactsGroupRef {

	@SerializedName("id")
	protected String id;

	@SerializedName("name")
	protected String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
