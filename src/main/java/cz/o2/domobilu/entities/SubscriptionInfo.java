/*
 * Subscription summary for one periodical. The expiration arrives as an SQL date string and is
 * converted to a long by Model on first use, with the result cached in the transient _expiration.
 */
package cz.o2.domobilu.entities;

import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.tools.Log;

public class SubscriptionInfo {

	private int periodicalId;
	private String name;
	private String expiration; // SQL date
	// parsed
	private transient long _expiration;

	public SubscriptionInfo() {
	}

	public SubscriptionInfo(int periodicalId, String name, long expiration) {
		this.periodicalId = periodicalId;
		this.name = name;
		_expiration = expiration;
	}

	public int getPeriodicalId() {
		return periodicalId;
	}

	public String getName() {
		return name;
	}

	public long getExpiration() {
		// A value of 0 doubles as the not-yet-parsed marker, so a failed parse is logged, leaves
		// 0, and is retried on the next call.
		if (_expiration == 0L) {
			try {
				_expiration = Model.convertSqlDateToLong(expiration);
			} catch (Exception e) {
				Log.error(e);
			}
		}
		return _expiration;
	}

}
