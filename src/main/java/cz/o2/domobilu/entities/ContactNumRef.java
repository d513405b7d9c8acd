/*
 * Wraps a contact's phone number, held as a long.
 */
package cz.o2.domobilu.entities;

public class ContactNumRef {
	
	protected long number;
	
	public ContactNumRef() {
		super();
	}

	public ContactNumRef(long number) {
		super();
		this.number = number;
	}

	public long getNumber() {
		return number;
	}

	public void getNumber(long number) {
		this.number = number;
	}

}
