/*
 * Holds the Rbt service status and default title, and maps the status to a string resource for
 * display. A transient pendingTooLong flag sits beside them; it is not serialized and changes only
 * through its setter.
 */
package cz.o2.domobilu.entities;

import cz.o2.domobilu.R;

public class RbtService {

	public static enum Status {
		active, inactive, pending
	}

	private Status status;
	private String defaultTitle;
	private transient boolean pendingTooLong;

	public RbtService() {
	}

	public RbtService(Status status, String defaultTitle) {
		this.status = status;
		this.defaultTitle = defaultTitle;
	}

	public Status getStatus() {
		return status;
	}

	public int getStatusStringId() {
		// active and pending have their own strings, inactive uses the default branch, and a null
		// status throws NullPointerException at the switch.
		switch (status) {
			case active:
				return R.string.active;
			case pending:
				return R.string.pending;
			default:
				return R.string.inactive;
		}
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getDefaultTitle() {
		return defaultTitle;
	}

	public void setDefaultTitle(String defaultTitle) {
		this.defaultTitle = defaultTitle;
	}

	public void setPendingTooLong(boolean pendingTooLong) {
		this.pendingTooLong = pendingTooLong;
	}

	public boolean isPendingTooLong() {
		return pendingTooLong;
	}

}
