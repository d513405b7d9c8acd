/*
 * Reads Rbt items from the shared database into entity objects and writes them back with their
 * artist, purchase state and, optionally, profiles. queryRbts maps rows by column position, looks
 * up each artist's title and can attach profiles from RbtSelfcareModel; getRbt wraps it with a
 * query that joins unexpired purchase rows. insertRbt stores the artist first to obtain its id,
 * then the rbt row, then purchase and profile data, and insertRbts runs many inserts in one
 * transaction. Each method does nothing, or returns an empty list or null, when the shared
 * database failed to open.
 */
package cz.o2.domobilu.models;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import cz.o2.active.entities.Author;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Price;
import cz.o2.active.entities.Rbt;

import java.util.ArrayList;

public class MusicModel extends ItemsModel {
    public MusicModel(Context context) { super(context); }

    @RequiresPermission
    public final ArrayList<Rbt> queryRbts(String sql, String[] selectionArgs, boolean receiveProfiles) {
        ArrayList<Rbt> result = new ArrayList<Rbt>();

        if (database == null)
            return result;

        RbtSelfcareModel selfcareModel = new RbtSelfcareModel(context);
        Cursor c = database.rawQuery(sql, selectionArgs);

        int purchasedColumn = c.getColumnIndex("purchased");
        int expirationColumn = c.getColumnIndex("expirationDate");

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            String id = c.getString(0);

            ArrayList<Author> authors = new ArrayList<Author>();

            // Look up the artist title by its id
            int artistId = c.getInt(4);
            Author author = null;
            if (database != null && artistId > 0) {
                Cursor artistCursor = database.rawQuery("SELECT title FROM artists WHERE id = ?", new String[]{Integer.toString(artistId)});
                if (artistCursor.getCount() == 0) {
                    artistCursor.close();
                } else {
                    artistCursor.moveToFirst();
                    author = new Author(artistId, artistCursor.getString(0));
                    artistCursor.close();
                }
            }
            if (author != null)
                authors.add(author);

            // title comes from column 1, the icon column (filled from the cover URL by insertRbt)
            // from 2, the price from priceCzk and the sample from column 3.
            Rbt rbt = new Rbt(
                    id,
                    c.getString(1),
                    c.getString(2),
                    null,
                    new Price(c.getInt(5)),
                    authors,
                    c.getString(3));

            if (purchasedColumn >= 0)
                rbt.setPurchased(c.getInt(purchasedColumn) != 0);

            // Example: in getRbt's query expirationDate is column 10, so autoRenewal is read from
            // column 11 as a boolean.
            if (expirationColumn >= 0)
                rbt.setPurchaseInfo(c.getString(expirationColumn), c.getInt(expirationColumn + 1) != 0);

            // Each row then triggers a profile lookup in RbtSelfcareModel.
            if (receiveProfiles)
                rbt.setProfiles(selfcareModel.getProfilesForMelody(id));

            result.add(rbt);
            c.moveToNext();
        }
        c.close();

        return result;
    }

    @RequiresPermission
    @Nullable
    public final Rbt getRbt(@NonNull String rbtId, boolean loadProfiles) {
        if (database == null)
            return null;

        // The LEFT JOIN keeps the rbt row when no purchase matches, leaving purchased 0; the type
        // and expiry tests sit in the ON clause, so they filter purchases rather than rbts.
        ArrayList<Rbt> rbts = queryRbts("SELECT i.id, i.title, i.icon, i.sample, i.artistId, i.priceCzk, i.priceCredits, i.priceBonus, p.itemId IS NOT NULL AS purchased, p.prediction AS pending, " +
                        " i.expirationDate, i.autoRenewal FROM rbt i LEFT JOIN purchased p ON i.id = p.itemId AND p.type = ? AND p.expiration > ? WHERE id = ?",
                new String[]{ItemType.RBT.toString(), Long.toString(System.currentTimeMillis()), rbtId}, loadProfiles);
        // id is the primary key, so at most one row comes back; null when absent.
        return rbts.isEmpty() ? null : rbts.get(0);
    }


    /**
     * Not transactional by itself: the artist, rbt, purchase and profile writes are separate
     * statements, and insertRbts wraps calls in one transaction.
     */
    public final void insertRbt(Rbt rbt, boolean markAsPurchased, boolean loadProfiles) throws Exception {
        if (database == null)
            return;

        // A null rbt throws, while a closed-off database returns quietly.
        if (rbt == null)
            throw new Exception("Inserting empty RBT");

        // Store artist first
        int artistId = 0;
        // Only the first author is stored; an rbt with no authors keeps artistId 0.
        if (rbt.getAuthors() != null && !rbt.getAuthors().isEmpty()) {
            String title = rbt.getAuthors().get(0).getTitle();
            if (database != null) {
                if (title == null)
                    throw new Exception("Inserting empty artist");

                String normalized = Item.normalizeTitle(title);
                // INSERT OR IGNORE leaves an existing artist with the same normalized title
                // untouched, since artists._title is UNIQUE.
                SQLiteStatement insert = database.compileStatement("INSERT OR IGNORE INTO artists (title, _title) VALUES (?, ?)");
                bindStringOrNull(insert, 1, title.trim());
                if (normalized == null)
                    insert.bindNull(2);
                else
                    insert.bindString(2, normalized);

                // executeInsert gives -1 when the row was ignored, so the existing artist's id is
                // then looked up by normalized title.
                artistId = (int)insert.executeInsert();
                insert.close();
                if (artistId <= 0)
                    artistId = getIntColumn(database.rawQuery("SELECT id FROM artists WHERE _title = " + sqlEscape(normalized), null), "id");

                // Throws when neither the insert nor the lookup produced a positive id.
                if (artistId <= 0)
                    throw new Exception("Inserted artist not found: " + normalized);
            }
        }

        // Store RBT
        SQLiteStatement rbtInsert = database.compileStatement("INSERT OR REPLACE INTO rbt (id, title, icon, sample, artistId, priceCzk, priceCredits, priceBonus, expirationDate, autoRenewal, _title) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        bindStringOrNull(rbtInsert, 1, rbt.getId());

        String rbtTitle = rbt.getTitle();
        if (rbtTitle == null)
            rbtInsert.bindNull(2);
        else
            rbtInsert.bindString(2, rbtTitle);

        String coverUrl = rbt.getCoverUrl();
        if (coverUrl == null)
            rbtInsert.bindNull(3);
        else
            rbtInsert.bindString(3, coverUrl);

        String sampleUrl = rbt.getSampleUrl();
        if (sampleUrl == null)
            rbtInsert.bindNull(4);
        else
            rbtInsert.bindString(4, sampleUrl);

        rbtInsert.bindLong(5, artistId);
        rbtInsert.bindLong(6, rbt.getPriceCzk());
        rbtInsert.bindLong(7, rbt.getPriceCzk());
        rbtInsert.bindLong(8, 0);

        String expirationDate = rbt.getExpirationDate();
        if (expirationDate == null)
            rbtInsert.bindNull(9);
        else
            rbtInsert.bindString(9, expirationDate);

        rbtInsert.bindLong(10, rbt.getAutoRenewal() ? 1 : 0);

        String normalizedTitle = rbt.getNormalizedTitle();
        if (normalizedTitle == null)
            rbtInsert.bindNull(11);
        else
            rbtInsert.bindString(11, normalizedTitle);

        rbtInsert.execute();
        rbtInsert.close();

        // Store purchase state if requested
        if (markAsPurchased) {
            // markAsPurchased only decides whether purchase state is written; the state itself
            // comes from rbt.isPurchased, and false deletes the item's purchase row.
            ItemType type = rbt.getType();
            String id = rbt.getId();
            boolean purchased = rbt.isPurchased();
            if (database != null) {
                if (purchased) {
                    SQLiteStatement stmt = database.compileStatement("INSERT OR REPLACE INTO purchased (type, itemId, expiration, prediction) VALUES (?, ?, ?, ?)");
                    stmt.bindLong(1, type.toInt());

                    if (id == null)
                        stmt.bindNull(2);
                    else
                        stmt.bindString(2, id);

                    stmt.bindLong(3, 0);

                    // Disable predictive behaviour
                    stmt.bindLong(4, 0);
                    stmt.execute();
                    stmt.close();
                }
                else
                {
                    database.delete("purchased", "type = ? AND itemId = ?", new String[] { type.toString(), id });
                }
            }
        }

        // Store profile settings if requested
        if (loadProfiles) {
            new RbtSelfcareModel(context);
            // Replaces the stored profiles for this rbt id with those carried by the entity.
            RbtSelfcareModel.replaceProfiles(rbt.getId(), rbt.getProfiles());
        }
    }

    /**
     * All inserts share one transaction: if any insertRbt throws, setTransactionSuccessful is
     * skipped, endTransaction rolls every row back and the exception propagates; an empty list
     * throws before anything is written.
     */
    public final void insertRbts(ArrayList<Rbt> rbts, boolean loadProfiles) throws Exception {
        if (database == null)
            return;

        if (rbts.isEmpty())
            throw new Exception("Inserting empty RBT list");

        database.beginTransaction();
        try {
            for (Rbt rbt : rbts)
                insertRbt(rbt, true, loadProfiles);

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
