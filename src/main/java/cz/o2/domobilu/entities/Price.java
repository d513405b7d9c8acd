/*
 * Two integer amounts for one item, in CZK and in credits. Items choose between them with their
 * useCredits flag, and an instance built with no arguments starts with both at zero.
 */
package cz.o2.domobilu.entities;

public class Price {

	private int czk;
	private int credits;

	public Price() {
	}

	public Price(int czk, int credits) {
		this.czk = czk;
		this.credits = credits;
	}

	public int getCzk() {
		return czk;
	}

	public int getCredits() {
		return credits;
	}

	public void setCzk(int czk) {
		this.czk = czk;
	}

	public void setCredits(int credits) {
		this.credits = credits;
	}

}
