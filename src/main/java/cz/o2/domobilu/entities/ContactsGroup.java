/*
 * A contacts group as the server returns it, with member numbers under "contact", a member total
 * from "numberOfCli" and an optional error. It implements CheckableInterface so lists can select
 * groups by id, and only user-defined groups may be toggled.
 */
package cz.o2.domobilu.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactsGroup implements CheckableInterface {

	protected enum Type {
		PREDEFINED, USER_DEFINED
	}

	protected int id;
	protected String name;
	/**
	 * Defaults to PREDEFINED, so a group built by the no-arg constructor, or deserialized without
	 * a type, cannot be toggled.
	 */
	protected Type type = Type.PREDEFINED;
	@SerializedName("contact")
	protected ArrayList<ContactRef> contacts;
	protected ErrorResult error;
    /**
     * Read as given and independent of the contacts list, which may be null when only the count
     * was sent.
     */
    @SerializedName("numberOfCli")
    protected int contactsCount;

	public ContactsGroup() {
		super();
	}

	public ContactsGroup(int id, String name, boolean predefined, int contactsCount) {
		this.id = id;
		this.name = name;
		this.type = predefined ? Type.PREDEFINED : Type.USER_DEFINED;
		this.contactsCount = contactsCount;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isPredefined() {
		return type == Type.PREDEFINED;
	}

	public ArrayList<ContactRef> getContactsRefs() {
		return contacts;
	}

	public int getContactsCount() {
		return contactsCount;
	}

	public ErrorResult getError() {
		return error;
	}
	
	public void setName(String name) {
		this.name = name;
	}

    public void setPredefined(boolean predefined) {
        this.type = predefined ? Type.PREDEFINED : Type.USER_DEFINED;
    }

	public void setContacts(ArrayList<ContactRef> contacts) {
		this.contacts = contacts;
	}

    public void setContactsCount(int contactsCount) {
        this.contactsCount = contactsCount;
    }

	@Override
	public long getCheckableId() {
		// The int id widened to long.
		return id;
	}
	
	@Override
	public boolean canToggle() {
		return !isPredefined();
	}

	/**
	 * One member of a group as the server lists it: the member's phone number.
	 */
	public static class ContactRef {
		@SerializedName("number")
		public String mMsisdn;
	}
}
