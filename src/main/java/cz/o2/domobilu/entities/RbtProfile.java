/*
 * Profile that ties one Rbt, or a none/random choice, to the default case, a contact or a group,
 * and to a time rule. The rule is stored as a timeType code plus date, time and weekday fields.
 * getTimeInterval classifies the rule into a preset interval by exact match against the constants,
 * and getTimePreview turns it into display text; both cache their result in transient fields.
 * setTime writes all time fields at once and supplies the interval directly. The nested
 * comparators sort profile lists by contact or group name.
 */
package cz.o2.domobilu.entities;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.R;
import cz.o2.domobilu.tools.Tools;

import java.util.Calendar;
import java.util.Comparator;

public class RbtProfile implements CheckableInterface {

	/**
	 * When we save data, should not collide with previous NotWorkingTime and
	 * WorkingTime because when both are enabled, we would have two WorkingTimes
	 * (one ends at 19:00:00, other from 18:59:00)
	 */
	public static final String WORKING_TIME_START = "09:00:00";
	public static final String WORKING_TIME_END = "18:59:00";
	public static final String NOT_WORKING_TIME_START = "19:00:00";
	public static final String NOT_WORKING_TIME_END = "08:59:00"; // next day
	public static final String WEEKEND_TIME_START = "00:00:00";
	public static final String WEEKEND_TIME_END = "23:59:00";
	/**
	 * Calendar.SATURDAY is 7 and Calendar.SUNDAY is 1, so the weekend range starts at the end of
	 * the week and wraps to its start.
	 */
	public static final int WEEKEND_WEEKDAY_START = 7; // saturday
	public static final int WEEKEND_WEEKDAY_END = 1; // sunday

	// RBT time types
	public static final int TIME_TYPE_NONE = 0;
	/**
	 * Combined codes are sums, 12 = 8 + 4 and 20 = 16 + 4, but getTimeInterval and
	 * getAdvancedTimePreview compare them only as whole values.
	 */
	public static final int TIME_TYPE_DATE = 1;
	public static final int TIME_TYPE_DATE_RANGE = 2;
	public static final int TIME_TYPE_HOURS_RANGE = 4;
	public static final int TIME_TYPE_WEEKDAY = 8;
	public static final int TIME_TYPE_WEEKDAY_HOURS_RANGE = 12;
	public static final int TIME_TYPE_WEEKDAY_RANGE_HOURS_RANGE = 20;

	/**
	 * RBT time intervals.
	 */
	public static enum TimeInterval {
		WHOLE_DAY, WORKING_TIME, NOT_WORKING_TIME, WEEKEND, ADVANCED
	}

	public static enum Entity {
		TRACK, NONE, RANDOM
	}

	public static enum Type {
		DEFAULT, CONTACT, GROUP
	}

	private int id;
	private Type type;
	private Entity entity;

	private Rbt rbt;

	/**
	 * The refs are mapped from the JSON fields "contact" and "group", while the resolved objects
	 * below are transient and come only through the constructor.
	 */
	@SerializedName("contact")
	private ContactNumRef contactRef;

	@SerializedName("group")
	private ContactsGroupRef groupRef;

	/**
	 * Gson skips transient fields, so these stay null on a deserialized profile; getRefId and the
	 * comparators read them.
	 */
	private transient Contact contact;
	private transient ContactsGroup group;

	/**
	 * Lazily computed caches that are not serialized; setTime sets the interval and clears the
	 * preview.
	 */
	private transient TimeInterval timeInterval;
	private transient String timePreview;

	private int timeType;
	private String specialDate;
	private String startDate;
	private String endDate;
	private String fromTime;
	private String toTime;
	/**
	 * Only weekday is shifted by setTime; startWeekday and endWeekday are kept as given. All three
	 * are passed to getWeekdayLabel, which matches Calendar constants.
	 */
	private int weekday;
	private int startWeekday;
	private int endWeekday;

	private boolean canEdit;

	private ErrorResult error;

	public RbtProfile() {
	}

	/**
	 * Leaves timeType at 0, so until setTime is called the profile classifies as WHOLE_DAY.
	 */
	public RbtProfile(int id, Type type, Entity entity, Rbt rbt, Contact contact, ContactsGroup group, boolean canEdit) {
		this.id = id;
		this.type = type;
		this.entity = entity;
		this.rbt = rbt;
		this.contact = contact;
		this.group = group;
		this.canEdit = canEdit;
	}

	public void setTime(TimeInterval timeInterval, int timeType, String specialDate, String startDate, String endDate, String fromTime, String toTime,
		int weekday, int startWeekday, int endWeekday) {

		// Stores the caller's interval instead of deriving it, and nulls the preview so the next
		// getTimePreview rebuilds it from the new fields.
		this.timeInterval = timeInterval;
		this.timePreview = null;
		this.timeType = timeType;

		this.specialDate = specialDate;
		this.startDate = startDate;
		this.endDate = endDate;

		this.fromTime = fromTime;
		this.toTime = toTime;
		// shift weekday by one into calendar numbering, 7 wraps around to 1
		this.weekday = weekday == 7 ? 1 : weekday + 1;
		this.startWeekday = startWeekday;
		this.endWeekday = endWeekday;

	}

	public int getId() {
		return id;
	}

	public Type getType() {
		return type;
	}

	public Entity getEntity() {
		return entity;
	}

	public Rbt getRbt() {
		return rbt;
	}

	/**
	 * Return rbt or an appropriate dummy representation of None or Random entity
	 */
	public Rbt getRbtOrDummy() {
		// Only TRACK returns the stored rbt; NONE and RANDOM get placeholders from Rbt, and a null
		// entity throws NullPointerException at the switch.
		switch (entity) {
			case TRACK:
				return rbt;
			case NONE:
				return Rbt.getNoneRbt();
			case RANDOM:
				return Rbt.getRandomRbt();
			default:
				return null;
		}
	}

	public ContactNumRef getContactRef() {
		return contactRef;
	}

	public ContactsGroupRef getGroupRef() {
		return groupRef;
	}

	public Contact getContact() {
		return contact;
	}

	public ContactsGroup getGroup() {
		return group;
	}

	/**
	 * Returns contact id or group id depending by type
	 */
	public long getRefId() {
		// Returns 0 for DEFAULT and for a CONTACT or GROUP profile whose transient object is
		// unset, as after deserialization; a null type throws.
		switch (type) {
			case CONTACT:
				return contact != null ? contact.getId() : 0L;
			case GROUP:
				return group != null ? group.getId() : 0L;
			default:
				return 0L;
		}
	}

	public int getTimeType() {
		return timeType;
	}

	public String getSpecialDate() {
		return specialDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getFromTime() {
		return fromTime;
	}

	public String getToTime() {
		return toTime;
	}

	/**
	 * Converts the stored calendar weekday back to the numbering passed to
	 * setTime (calendar sunday becomes 7)
	 */
	public int getWeekday() {
		// Reverses the shift in setTime: stored 2 gives 1, and stored 1 gives 7, so values 1 to 7
		// survive a round trip.
		return weekday == 1 ? 7 : weekday - 1;
	}

	public int getStartWeekday() {
		return startWeekday;
	}

	public int getEndWeekday() {
		return endWeekday;
	}

	/**
	 * Whether this rbt profile may be edited.
	 */
	public boolean canEdit() {
		return canEdit;
	}

	public ErrorResult getError() {
		return error;
	}

	/**
	 * Returns time interval enum type
	 */
	public TimeInterval getTimeInterval() {

		if (timeInterval != null) return timeInterval; // already computed

		// determine time interval
		if (timeType == TIME_TYPE_NONE) { // Whole day
			// Type 0 is WHOLE_DAY regardless of the other fields.
			timeInterval = TimeInterval.WHOLE_DAY;

		} else if (timeType == TIME_TYPE_HOURS_RANGE && fromTime.equals(WORKING_TIME_START) && toTime.equals(WORKING_TIME_END)) { // Working time

			// Strings must match exactly, so 09:00:00 to 18:59:00 is WORKING_TIME while 09:00:00
			// to 19:00:00 becomes ADVANCED. fromTime and toTime must be non-null whenever timeType
			// is 4 or 20.
			timeInterval = TimeInterval.WORKING_TIME;

		} else if (timeType == TIME_TYPE_HOURS_RANGE && fromTime.equals(NOT_WORKING_TIME_START) && toTime.equals(NOT_WORKING_TIME_END)) { // Not working time

			timeInterval = TimeInterval.NOT_WORKING_TIME;

		} else if (timeType == TIME_TYPE_WEEKDAY_RANGE_HOURS_RANGE && fromTime.equals(WEEKEND_TIME_START) && toTime.equals(WEEKEND_TIME_END)
			&& startWeekday == WEEKEND_WEEKDAY_START && endWeekday == WEEKEND_WEEKDAY_END) { // Weekend

			// Needs type 20, hours 00:00:00 to 23:59:00, and the weekday range 7 to 1.
			timeInterval = TimeInterval.WEEKEND;

		} else {
			// Every other combination, including the date, date-range and single-weekday types, is
			// ADVANCED.
			timeInterval = TimeInterval.ADVANCED;
		}

		return timeInterval;
	}

	public static TimeInterval getTimeIntervalFromPosition(int position) {
		// Position 1 maps to working time, 2 to not working, 3 to weekend and 4 to advanced; 0 and
		// any other value, including negative ones, give WHOLE_DAY.
		switch (position) {
			case 1:
				return TimeInterval.WORKING_TIME;
			case 2:
				return TimeInterval.NOT_WORKING_TIME;
			case 3:
				return TimeInterval.WEEKEND;
			case 4:
				return TimeInterval.ADVANCED;
			default:
				return TimeInterval.WHOLE_DAY;
		}
	}

	@Override
	public long getCheckableId() {
		// The int id is widened to long.
		return id;
	}

	@Override
	public boolean canToggle() {
		return true;
	}

	/**
	 * Returns time information suitable for preview on the item of profile list
	 */
	public String getTimePreview(Context c) {

		if (timePreview != null) return timePreview; // already computed

		// ADVANCED has no case and falls through to the detailed preview below. A cached preview
		// is cleared by setTime.
		switch (getTimeInterval()) {
			case WHOLE_DAY:
				// For the preset intervals, the assignment inside return both caches and returns a
				// fixed resource string.
				return timePreview = c.getString(R.string.whole_day);
			case WORKING_TIME:
				return timePreview = c.getString(R.string.working_time);
			case NOT_WORKING_TIME:
				return timePreview = c.getString(R.string.not_working_time);
			case WEEKEND:
				return timePreview = c.getString(R.string.weekend);
		}

		// advanced...
		return timePreview = getAdvancedTimePreview(c);
	}

	private String getAdvancedTimePreview(Context c) {

		// Builds the text from the raw fields. For example, type 12 with weekday 2 gives the
		// monday label, a space, then both times joined by " - ". A code with no case, such as 16,
		// returns null, which the caller caches as null, so it is rebuilt on every call.
		switch (timeType) {

			case TIME_TYPE_DATE:
				return Tools.formatShortDate(specialDate);

			case TIME_TYPE_DATE_RANGE:
				return Tools.formatShortDate(startDate) + " - " + Tools.formatShortDate(endDate);

			case TIME_TYPE_HOURS_RANGE:
				return Tools.formatTime(fromTime, false) + " - " + Tools.formatTime(toTime, true);

			case TIME_TYPE_WEEKDAY:
				return getWeekdayLabel(weekday, c);

			case TIME_TYPE_WEEKDAY_HOURS_RANGE:
				return getWeekdayLabel(weekday, c) + " " + Tools.formatTime(fromTime, false) + " - " + Tools.formatTime(toTime, true);

			case TIME_TYPE_WEEKDAY_RANGE_HOURS_RANGE:
				return getWeekdayLabel(startWeekday, c) + " - " + getWeekdayLabel(endWeekday, c) + " " + Tools.formatTime(fromTime, false) + " - " + Tools.formatTime(toTime, true);

		}

		return null;
	}

	private String getWeekdayLabel(int weekday, Context context) {
		// Expects Calendar numbering, 1 for sunday to 7 for saturday; any other value, such as 0
		// or 8, yields "?" instead of throwing.
		switch (weekday) {
			case Calendar.MONDAY:
				return context.getString(R.string.monday_short);
			case Calendar.TUESDAY:
				return context.getString(R.string.tuesday_short);
			case Calendar.WEDNESDAY:
				return context.getString(R.string.wednesday_short);
			case Calendar.THURSDAY:
				return context.getString(R.string.thursday_short);
			case Calendar.FRIDAY:
				return context.getString(R.string.friday_short);
			case Calendar.SATURDAY:
				return context.getString(R.string.saturday_short);
			case Calendar.SUNDAY:
				return context.getString(R.string.sunday_short);
		}
		return "?";
	}

	/**
	 * Compares 2 rbts by ContactName
	 */
	public static class ContactNameComparator implements Comparator<RbtProfile> {
		@Override
		public int compare(RbtProfile c1, RbtProfile c2) {
			try {
				// Any exception, such as a null contact or name on either side, makes the pair
				// compare as equal.
				return c1.getContact().getName().compareToIgnoreCase(c2.getContact().getName());
			} catch (Exception e) {
				// contact or its name is missing
			}
			return 0;
		}
	}

	/**
	 * Compares 2 rbts by GroupName
	 */
	public static class GroupNameComparator implements Comparator<RbtProfile> {
		@Override
		public int compare(RbtProfile c1, RbtProfile c2) {
			try {
				// As with contacts, a missing group or name on either side gives 0.
				return c1.getGroup().getName().compareToIgnoreCase(c2.getGroup().getName());
			} catch (Exception e) {
				// group or its name is missing
			}
			return 0;
		}
	}

}
