/*
 * Reads the device address book into a sorted list of Contact objects and answers lookups by
 * number, keeping both in static caches shared by every instance. loadContacts walks each contact,
 * then its raw contacts, then their phone rows, normalizing each number and keeping SIM-account
 * entries only while no other number has been found. getContact and getContactsExcluding build on
 * that list. getContacts also registers, at most once per process, a ContentObserver that drops
 * both caches when the contacts provider reports a change, so the next load queries again.
 */
package cz.o2.domobilu.models;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.RawContacts;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import cz.o2.active.entities.Contact;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class ContactsModel {

    public final Context context;
    public final AtomicBoolean observerRegistered = new AtomicBoolean(false);
    /**
     * Static, so the observer is registered at most once per process however many models call
     * getContacts.
     */
    private static final AtomicBoolean sharedObserverRegistered = new AtomicBoolean(false);
    public boolean permissionGranted = false;

    /**
     * Sorted snapshot shared by all instances; null means not loaded yet or cleared by
     * ContactsObserver.
     */
    @Nullable
    public static ArrayList<Contact> cachedContacts = null;
    /**
     * Number-to-contact index built lazily by getContact from cachedContacts and cleared together
     * with it.
     */
    @Nullable
    public static ArrayMap<String, Contact> cachedContactsByMsisdn = null;

    public ContactsModel(Context context)
    {
        this.context = context;
    }

    /**
     * Checks the contacts permission
     */
    public final boolean hasContactsPermission() {
        // Only a granted result is remembered; a denied check is repeated on every call, so a
        // later grant is noticed.
        if (permissionGranted)
            return true;

        permissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        return permissionGranted;
    }

    @RequiresPermission
    @Nullable
    public final ArrayList<Contact> loadContacts() {
        // Returns the shared cached list itself; getContactsExcluding hands callers a copy
        // instead.
        if (cachedContacts != null)
            return cachedContacts;

        // Both maps are keyed by normalized number, so a number seen again replaces the earlier
        // entry; contacts arrive in display-name order, so the later name wins.
        HashMap<String, Contact> nativeContacts = new HashMap<String, Contact>();
        // Stays non-null only while every number found so far came from the SIM account type.
        HashMap<String, Contact> simContacts = new HashMap<String, Contact>();

        // Collect contacts and its phone numbers
        ContentResolver contentResolver = context.getContentResolver();
        Cursor contactsCursor = contentResolver.query(Contacts.CONTENT_URI, new String[] { Contacts._ID, Contacts.DISPLAY_NAME }, null, null, Contacts.DISPLAY_NAME);

        if (contactsCursor == null)
            return null;

        // An empty address book yields null rather than an empty list and leaves the cache unset,
        // so the next call queries again.
        if (contactsCursor.getCount() == 0) {
            contactsCursor.close();
            return null;
        }

        // Collect phone number details of all contacts
        while (contactsCursor.moveToNext()) {
            Long contactId = contactsCursor.getLong(contactsCursor.getColumnIndex(Contacts._ID));
            String name = contactsCursor.getString(contactsCursor.getColumnIndex(Contacts.DISPLAY_NAME));

            // While SIM numbers are still collected every raw contact is read; once simContacts is
            // null the selection adds a filter that excludes the SIM account type.
            Cursor rawCursor = contentResolver.query(
                    RawContacts.CONTENT_URI, new String[] { RawContacts._ID, RawContacts.ACCOUNT_TYPE },
                    RawContacts.CONTACT_ID + " = ? " + (simContacts == null ? "AND (" + RawContacts.ACCOUNT_TYPE + " IS NULL OR " + RawContacts.ACCOUNT_TYPE + " <> 'vnd.sec.contact.sim')" : ""),
                    new String[] { contactId.toString() }, null);
            if (rawCursor == null)
                continue;

            if (rawCursor.getCount() == 0) {
                rawCursor.close();
                continue;
            }

            while (rawCursor.moveToNext()) {
                Long rawId = rawCursor.getLong(rawCursor.getColumnIndex(RawContacts._ID));
                String accountType = rawCursor.getString(rawCursor.getColumnIndex(RawContacts.ACCOUNT_TYPE));
                boolean isSIM = accountType != null && accountType.equals("vnd.sec.contact.sim");
                // The raw query's filter is fixed when issued, so a SIM row later in the same
                // cursor, read after a native number nulled simContacts, is skipped here.
                if (isSIM && simContacts == null)
                    continue;

                // Load phone number details for this specific contact
                Cursor phoneCursor = contentResolver.query(Phone.CONTENT_URI, new String[]{Phone._ID, Phone.TYPE, Phone.NUMBER}, Phone.RAW_CONTACT_ID + " = ?", new String[]{rawId.toString()}, Phone.TYPE);
                if (phoneCursor == null)
                    continue;

                if (phoneCursor.getCount() > 0) {
                    while (phoneCursor.moveToNext()) {
                        int typeId = phoneCursor.getInt(phoneCursor.getColumnIndex(Phone.TYPE));
                        String number = Tools.normalizePhoneNumber(phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER)));
                        if (number == null)
                            continue;

                        if (isSIM)
                            simContacts.put(number, new Contact(number, name, typeId));
                        else {
                            nativeContacts.put(number, new Contact(number, name, typeId));
                            // The first native number switches loading to native-only for all
                            // remaining contacts and discards the SIM numbers gathered so far.
                            simContacts = null;
                        }
                    }
                }

                phoneCursor.close();
            }

            rawCursor.close();
        }

        contactsCursor.close();

        // Use native contacts only. If there are no native contacts, use SIM contacts
        Map<String, Contact> result = !nativeContacts.isEmpty() || simContacts == null ? nativeContacts : simContacts;

        // Sort the contacts by name
        cachedContacts = new ArrayList<Contact>(result.values());
        // Re-sorted with Contact.NameComparator rather than relying on the provider's display-name
        // ordering.
        Collections.sort(cachedContacts, new Contact.NameComparator());

        return cachedContacts;
    }

    @RequiresPermission
    @Nullable
    public final Contact getContact(@Nullable String msisdn) {
        // Returns null without permission, for a null number, or when no contacts could be loaded.
        if (!hasContactsPermission())
            return null;

        if (msisdn == null)
            return null;

        Map<String, Contact> contactByMsisdn = cachedContactsByMsisdn;
        if (contactByMsisdn == null) {
            ArrayList<Contact> contacts = loadContacts();
            if (contacts == null)
                return null;

            // If two contacts share an msisdn, the later one in the sorted list overwrites the
            // earlier in the map.
            ArrayMap<String, Contact> builtMap = new ArrayMap<String, Contact>(contacts.size());
            for (Contact contact : contacts)
                builtMap.put(contact.getMsisdn(), contact);

            cachedContactsByMsisdn = builtMap;
            contactByMsisdn = builtMap;
        }

        if (contactByMsisdn == null)
            return null;

        return contactByMsisdn.get(msisdn);
    }

    /**
     * Gets contacts for this device as a one-time snapshot operation.
     */
    @RequiresPermission
    @Nullable
    public final ArrayList<Contact> getContacts() {
        if (!hasContactsPermission())
            return null;

        // Register the contacts observer so that any new arriving contacts can be detected
        if (sharedObserverRegistered.compareAndSet(false, true)) {
            observerRegistered.set(true);
            ContentResolver cr = context.getContentResolver();
            ContentObserver cpo = new ContactsModel(context.getApplicationContext()).new ContactsObserver(null);
            // Descendant changes are included, so a change under any contacts sub-URI also clears
            // the cache.
            cr.registerContentObserver(Contacts.CONTENT_URI, true, cpo);
        }

        return getContactsExcluding(null);
    }

    @RequiresPermission
    @Nullable
    public final ArrayList<Contact> getContactsExcluding(@Nullable HashSet<String> ignoreMsisdns) {
        // Get all contacts
        ArrayList<Contact> allContacts = loadContacts();
        if (allContacts == null)
            return null;

        // Copies even when nothing is excluded, so callers never hold or alter the shared
        // cachedContacts list.
        if (ignoreMsisdns == null || ignoreMsisdns.isEmpty())
            return new ArrayList<Contact>(allContacts); // explicitly copy

        // Filter all contacts using specified msisdns
        ArrayList<Contact> result = new ArrayList<Contact>(allContacts.size());

        // Example: excluding {X} from contacts with msisdns X, Y and Z returns Y and Z in their
        // sorted order.
        for (Contact contact : allContacts) {
            if (ignoreMsisdns.contains(contact.getMsisdn()))
                continue;

            result.add(contact);
        }

        return result;
    }

    /**
     * Cache observer that clears the contacts cache on any change to the contacts resource.
     */
    public class ContactsObserver extends ContentObserver {
        public ContactsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // A change flagged as self-change leaves the cache in place.
            if (selfChange)
                return;

            // Both caches are cleared together so getContact cannot answer from an index built on
            // a discarded list.
            if (cachedContacts != null) {
                Timber.d("Clearing contacts cache.");
                cachedContacts = null;
                cachedContactsByMsisdn = null;
            }
        }
    }
}
