/*
 * Stores the SQLite data for RBT selfcare: contact groups with their member numbers, per-melody
 * profiles that target a contact or a group with time settings, and the ordered list of purchased
 * RBTs. Static methods write and delete rows through the inherited static database, reusing insert
 * statements compiled once into static fields, and most of them return early when the database is
 * null. Instance methods read profiles back, turn phone numbers into Contact objects through
 * contactsModel, and attach Rbt items through musicModel. Groups should be stored before profiles
 * that point at them, because queryProfiles finds a profile's group by its id in the groups table.
 */
package cz.o2.domobilu.models;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import cz.o2.active.entities.Contact;
import cz.o2.active.entities.ContactsGroup;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Rbt;
import cz.o2.active.entities.RbtProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import timber.log.Timber;

public class RbtSelfcareModel extends Model {

    //region Fields

    @NonNull
    public final MusicModel musicModel;

    /**
     * Used by buildContacts and getContact to turn a phone number into a name and a type; an
     * unknown number gives a null name and type -1.
     */
    @NonNull
    public final ContactsModel contactsModel;

    //endregion

    //region Constructors


    /**
     * Constructor
     */
    public RbtSelfcareModel(@NonNull Context context) {
        // Both helper models are built from the same context, so name lookups and RBT lookups
        // share the caller's context.
        super(context);
        musicModel = new MusicModel(context);
        contactsModel = new ContactsModel(context);
    }

    //endregion

    //region Groups

    // Insert statements
    public static SQLiteStatement groupStatement;
    /**
     * Compiled on the first insertGroup call and reused after that; it stays bound to the database
     * that was open when it was compiled.
     */
    public static SQLiteStatement groupContactStatement;

    /**
     * Deletes group from groups table
     * @param groupsId group ID
     */
    public static void deleteGroup(@NonNull String groupsId) {
        if (database == null) return;

        // The group's profiles and membership rows go along with the group row, so no profile or
        // membership row is left with this group id.
        database.delete("profiles", "refType = 'GROUP' AND refId = ?", new String[] { groupsId });
        database.delete("groupsContacts", "groupId  = ?", new String[] { groupsId });
        database.delete("groups", "id = ?", new String[] { groupsId });
    }

    /**
     * Deletes all groups from groups table
     */
    public static void deleteAllGroups() {
        if (database == null) return;

        // Only GROUP profiles are removed; CONTACT profiles stay, along with the numbers they
        // target.
        database.delete("profiles", "refType = 'GROUP'", null);
        database.delete("groupsContacts", null, null);
        database.delete("groups", null, null);
    }

    /**
     * Query groups
     * @param query query
     * @param selectionArgs query arguments
     * @return ArrayList of contact groups
     */
    public static ArrayList<ContactsGroup> queryGroups(String query, String[] selectionArgs) {
        ArrayList<ContactsGroup> groups = new ArrayList<>();

        if (database == null) return groups;

        // The caller's query must return id, name and contactsCount as columns 0, 1 and 2, because
        // each row is read by those positions; with no rows the list comes back empty.
        Cursor cursor = database.rawQuery(query, selectionArgs);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ContactsGroup contactsGroup = new ContactsGroup(cursor.getString(0), cursor.getString(1), cursor.getInt(2));
            groups.add(contactsGroup);
            cursor.moveToNext();
        }

        cursor.close();

        return groups;
    }

    /**
     * Returns set of group contact numbers for given groupId
     * @param groupId group ID
     * @return set of contact numbers
     */
    public static HashSet<String> getGroupContactNumbers(@NonNull String groupId) {
        // Unlike queryGroups, this returns null rather than an empty set when there is no
        // database, so callers must check both cases.
        if (database == null) return null;

        HashSet<String> numbers = new HashSet<>();
        // The HashSet does not keep the ORDER BY order, so callers get the numbers in no fixed
        // order.
        Cursor numbersCursor = database.rawQuery("SELECT DISTINCT number FROM groupsContacts WHERE groupId = ? ORDER BY number", new String[] { groupId });
        numbersCursor.moveToFirst();
        while (!numbersCursor.isAfterLast()) {
            numbers.add(numbersCursor.getString(0));
            numbersCursor.moveToNext();
        }
        numbersCursor.close();

        return numbers;
    }

    /**
     * Inserts group into groups table
     * @param group contact group
     * @throws Exception
     */
    public static void insertGroup(ContactsGroup group) throws Exception {
        if (database == null) return;

        // The check comes after the database check, so with no database even a null group returns
        // without an error.
        if (group == null) throw new Exception("Inserting empty group");

        if (groupStatement == null) groupStatement = database.compileStatement("INSERT OR REPLACE INTO groups (id, name, predefined, contactsCount) VALUES (?, ?, ?, ?)");
        bindStringOrNull(groupStatement, 1, group.getId());
        bindStringOrNull(groupStatement, 2, group.getName());
        // The predefined column is always written as 0, whatever the group holds.
        groupStatement.bindLong(3, 0);
        groupStatement.bindLong(4, group.getContactsCount());

        groupStatement.execute();

        // Insert contacts into group
        database.delete("groupsContacts", "groupId = ?", new String[] { group.getId() });

        String groupId = group.getId();
        ArrayList<ContactsGroup.ContactRef> refs = group.getContactsRefs();
        if (database != null && refs != null && !refs.isEmpty()) {
            for (ContactsGroup.ContactRef contactRef : refs) {
                if (groupContactStatement == null) {
                    groupContactStatement = database.compileStatement("INSERT OR REPLACE INTO groupsContacts (groupId, number) VALUES (?, ?)");
                }

                bindStringOrNull(groupContactStatement, 1, groupId);
                bindStringOrNull(groupContactStatement, 2, contactRef.mMsisdn);

                groupContactStatement.execute();
            }
        }
    }

    /**
     * Inserts ArrayList of groups into groups table and performs clean new fetch
     * @param groups groups to be inserted
     * @param cleanNewFetch delete all existing groups before inserting
     * @throws Exception
     */
    public static void insertGroups(ArrayList<ContactsGroup> groups, boolean cleanNewFetch) throws Exception {
        if (database == null) return;

        // This delete runs outside the transaction and clears the groups and membership tables, so
        // it stays even if the inserts fail. An empty list with cleanNewFetch leaves no groups.
        if (cleanNewFetch) {
            database.delete("groupsContacts", null, null);
            database.delete("groups", null, null);
        }

        if (groups == null || groups.isEmpty()) {
            if (cleanNewFetch) database.delete("profiles", "refType = 'GROUP'", null);
            return;
        }

        database.beginTransaction();
        try {
            for (ContactsGroup group : groups) {
                // A null element makes insertGroup throw; the transaction then ends without being
                // marked successful, so every group insert from this call is rolled back.
                insertGroup(group);
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // Drops GROUP profiles whose group did not come back in this fetch; for example, with
        // groups 1, 2 and 3 stored before and a fetch of 1 and 3, the profile pointing at group 2
        // is removed.
        if (cleanNewFetch) database.delete("profiles", "refType = 'GROUP' AND refId NOT IN (SELECT id FROM groups)", null);
    }

    //endregion

    //region Profiles

    // Insert statements
    public static SQLiteStatement profileStatement;

    /**
     * Inserts given profile into profiles table
     * @param profile RBT Profile
     * @param refId melody ID
     */
    public static void insertProfile(@NonNull RbtProfile profile, @NonNull String refId) {
        if (database == null) return;

        // Compiled once and reused; INSERT OR REPLACE lets a profile with an existing id overwrite
        // the stored row.
        if (profileStatement == null) profileStatement = database.compileStatement("INSERT OR REPLACE INTO profiles (id, refType, refId, isBundle, melodyId, weekdays, startDate, endDate, fromTime, toTime, timeSettings) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

        bindStringOrNull(profileStatement, 1, profile.getId());
        bindStringOrNull(profileStatement, 2, profile.getRefType().toString());
        // The refId column gets the profile's own target (the contact number or group id), while
        // the melodyId column below gets the refId argument.
        bindStringOrNull(profileStatement, 3, profile.getRefId());
        // isBundle is always 0 here, so every row written by this method matches the delete filter
        // in replaceProfiles.
        profileStatement.bindLong(4, 0);
        bindStringOrNull(profileStatement, 5, refId);
        bindStringOrNull(profileStatement, 6, profile.getTimeSettings().weekdays);
        bindStringOrNull(profileStatement, 7, profile.getTimeSettings().startDate);
        bindStringOrNull(profileStatement, 8, profile.getTimeSettings().endDate);
        profileStatement.bindLong(9, profile.getTimeSettings().fromTime);
        profileStatement.bindLong(10, profile.getTimeSettings().toTime);
        // The time settings are stored twice: as separate columns for queryProfiles to read, and
        // as the text form of the whole object.
        bindStringOrNull(profileStatement, 11, profile.getTimeSettings().toString());

        profileStatement.execute();
    }

    /**
     * Replaces all non-bundle profiles with given profiles for given melody
     * @param refId melody ID
     * @param profiles rbt profiles
     */
    public static void replaceProfiles(@NonNull String refId, ArrayList<RbtProfile> profiles) {
        if (database == null) return;

        // This delete runs before the transaction and removes only non-bundle rows, so a null or
        // empty list leaves the melody with just its bundle profiles.
        database.delete("profiles", "isBundle = ? AND melodyId = ?", new String[] { "0", refId });

        if (profiles == null || profiles.isEmpty()) return;

        database.beginTransaction();
        try {
            for (RbtProfile profile : profiles) {
                insertProfile(profile, refId);
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }


    }

    //endregion

    //region Contacts stuff

    /**
     * Drops the cached contacts together with their lookup map, so the next lookup reads them again.
     */
    public static void clearContacts() {
        // Both fields are reset together so the list and its by-number map cannot fall out of
        // step.
        ContactsModel.cachedContacts = null;
        ContactsModel.cachedContactsByMsisdn = null;
    }

    @RequiresPermission
    public final ArrayList<Contact> buildContacts(HashSet<String> numbers) {
        // A null set gives null, and an empty set gives an empty list.
        if (numbers == null) return null;

        ArrayList<Contact> contacts = new ArrayList<>();
        if (numbers.isEmpty()) return contacts;

        Contact contact;
        String name;
        for (String number : numbers) {
            contact = contactsModel.getContact(number);

            name = contact != null ? contact.getName() : null;

            // Each number becomes a new Contact even if the lookup finds nothing, in which case
            // its name is null and its type -1.
            contacts.add(new Contact(number, name, (contact != null) ? contact.getType() : -1));
        }

        // The set is walked in no fixed order, so this sort by NameComparator is what gives the
        // list its order.
        Collections.sort(contacts, new Contact.NameComparator());
        return contacts;
    }

    //endregion

    //region Selecting RBTs

    @RequiresPermission
    public final ArrayList<RbtProfile> queryProfiles(@NonNull String query, String[] selectionArgs, boolean usePartialTags) {
        ArrayList<RbtProfile> profiles = new ArrayList<>();

        if (database == null) return profiles;

        // The query must return columns by position: id, refType, refId, isBundle, melodyId,
        // weekdays, startDate, endDate, fromTime, toTime; isBundle is never read.
        Cursor cursor = database.rawQuery(query, selectionArgs);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // refType must hold the exact name of a RefType constant; any other text makes valueOf
            // throw IllegalArgumentException and ends the read.
            RbtProfile.RefType refType = RbtProfile.RefType.valueOf(cursor.getString(1));
            String id = cursor.getString(0);

            Contact contact = null;
            if (refType == RbtProfile.RefType.CONTACT) {
                // For a CONTACT profile, refId is the phone number, and getContact also attaches
                // the first group that holds that number.
                contact = getContact(cursor.getString(2));
            }

            ContactsGroup contactsGroup = null;
            if (refType == RbtProfile.RefType.GROUP) {
                String refId = cursor.getString(2);
                if (refId != null) {
                    // If the referenced group is not in the groups table, the profile is built
                    // with a null group rather than being skipped.
                    ArrayList<ContactsGroup> groups = queryGroups("SELECT id, name, contactsCount FROM groups WHERE id = ?", new String[]{refId});
                    contactsGroup = groups.isEmpty() ? null : groups.get(0);
                }
            }

            RbtProfile profile = new RbtProfile(id, refType, contact, contactsGroup);
            RbtProfile.TimeSettings timeSettings = new RbtProfile.TimeSettings();
            timeSettings.weekdays = cursor.getString(5);
            timeSettings.startDate = cursor.getString(6);
            timeSettings.endDate = cursor.getString(7);
            timeSettings.fromTime = cursor.getInt(8);
            timeSettings.toTime = cursor.getInt(9);
            profile.setTimeSettings(timeSettings);

            // Only when this flag is set is the Rbt loaded, using the melodyId column;
            // getProfilesForMelody passes false, so its profiles carry no Rbt.
            if (usePartialTags) {
                String rbtId = cursor.getString(4);
                Rbt rbt = musicModel.getRbt(rbtId, false);
                profile.setRbt(rbt);
            }

            profiles.add(profile);

            cursor.moveToNext();
        }

        cursor.close();

        return profiles;
    }

    @RequiresPermission
    public final Contact getContact(@NonNull String number) {
        Contact contactRet = contactsModel.getContact(number);
        // Always returns a new non-null Contact; an unknown number gets a null name and type -1.
        Contact contact = new Contact(number, contactRet != null ? contactRet.getName() : null, contactRet != null ? contactRet.getType() : -1);

        // The join has no ORDER BY, so for a number in several groups, which group comes first is
        // up to SQLite.
        ArrayList<ContactsGroup> groups = queryGroups("SELECT id, name, contactsCount FROM groups AS g JOIN groupsContacts AS gc ON g.id = gc.groupId WHERE gc.number = ?", new String[] { number });
        contact.setContactsGroup(!groups.isEmpty() ? groups.get(0) : null);

        return contact;
    }

    @RequiresPermission
    public final ArrayList<Contact> getAllContacts() {

        // The set removes duplicates, so a number that is both a group member and a contact
        // profile target appears only once.
        HashSet<String> numbers = new HashSet<>();

        if (database != null) {
            // Add numbers from groups
            Cursor cursor = database.rawQuery("SELECT DISTINCT number FROM groupsContacts", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                numbers.add(cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();

            // Add numbers from profiles
            cursor = database.rawQuery("SELECT DISTINCT refId FROM profiles WHERE refType = ?", new String[]{RbtProfile.RefType.CONTACT.toString()});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                numbers.add(cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
        }

        // With no database the set is empty, so the result is an empty list, not null.
        return buildContacts(numbers);
    }

    @RequiresPermission
    public final ArrayList<RbtProfile> getProfilesForMelody(@NonNull String melodyId) {
        // The selected columns follow the positions that queryProfiles reads; timeSettings is not
        // selected because it is never read back.
        String query =
                "SELECT p.id, p.refType, p.refId, p.isBundle, p.melodyId, p.weekdays, p.startDate, p.endDate, p.fromTime, p.toTime " +
                "FROM profiles p " +
                    "WHERE p.melodyId = ?";

        return queryProfiles(query, new String[] { melodyId }, false);
    }

    //endregion

    //region Producting purchased RBTs

    // Insert statements
    public static SQLiteStatement purchasedRbtStatement;

    /**
     * Inserts ArrayList of purchased RBT items
     * @param rbts purchased RBT items
     * @throws Exception
     */
    public final void insertPurchasedRbts(ArrayList<Rbt> rbts) throws Exception {
        if (database == null) return;

        // A null list throws NullPointerException here, and an empty list throws a plain Exception
        // before anything is written.
        if (rbts.isEmpty()) throw new Exception("Inserting empty purchased RBT list");

        // The RBT items themselves are stored first, outside the transaction, so they stay even if
        // the purchased-list inserts below fail.
        musicModel.insertRbts(rbts, false);

        // Delete previously existing items
        String page = Integer.toString(1);
        // Only page 1 is cleared and rewritten; every row inserted below also uses page 1.
        database.delete("purchasedRbt", "page = ?", new String[] { page });

        database.beginTransaction();
        try {
            int i = 1;
            for (Rbt rbt : rbts) {
                if (purchasedRbtStatement == null) purchasedRbtStatement = database.compileStatement("INSERT OR REPLACE INTO purchasedRbt (rbtId, page, sequence) VALUES (?, ?, ?)");
                bindStringOrNull(purchasedRbtStatement, 1, rbt.getId());
                purchasedRbtStatement.bindLong(2, 1);
                // The sequence follows the list order starting at 1, so a list of three RBTs is
                // stored with sequences 1, 2 and 3.
                purchasedRbtStatement.bindLong(3, i++);

                purchasedRbtStatement.execute();

                // A missing purchased flag is only logged; the row is still written.
                if (!rbt.isPurchased()) Timber.w("Wrong purchased flag in RBT: %s", rbt.getId());
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes given purchased RBT
     * @param melodyId melody ID
     */
    public static void deletePurchasedRbt(@NonNull String melodyId) {
        if (database == null) return;

        database.delete("purchasedRbt", "rbtId = ?", new String[] { melodyId });
        database.delete("purchased", "type = ? AND itemId = ?", new String[] { ItemType.RBT.toString(), melodyId });
        // All profiles of the melody are removed here, bundle and non-bundle alike.
        database.delete("profiles", "melodyId = ?", new String[] { melodyId });
    }

    /**
     * Deletes all purchased RBTs
     */
    public static void deleteAllPurchasedRbts() {
        if (database == null) return;

        database.delete("purchasedRbt", null, null);
        // Only RBT entries of the purchased table are cleared, and the profiles table is left
        // unchanged, unlike deletePurchasedRbt.
        database.delete("purchased", "type = ?", new String[] { ItemType.RBT.toString() });
    }

    //endregion
}
