/*
 * Subscription term with a month count and a CZK price. Its expiration is transient, which keeps
 * it out of serialization, so it must be set through the constructor or setExpiration and
 * otherwise stays 0.
 */
package cz.o2.domobilu.entities;

public class Subscription {

	private int months;
	private int czk;
	private transient long expiration;

	public Subscription() {
	}

	public Subscription(int months, int czk, long expiration) {
		this.months = months;
		this.czk = czk;
		this.expiration = expiration;
	}

	public int getMonths() {
		return months;
	}

	public int getCzk() {
		return czk;
	}

	public long getExpiration() {
		return expiration;
	}

	public void setMonths(int months) {
		this.months = months;
	}

	public void setCzk(int czk) {
		this.czk = czk;
	}

	public void setExpiration(long expiration) {
		this.expiration = expiration;
	}

}
