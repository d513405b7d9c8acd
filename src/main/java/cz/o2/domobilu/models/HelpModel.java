/*
 * Stores help pages in the help, helpFaq, helpLinks and helpCodes tables and reads them back.
 * insertPage writes the page row, then replaces its FAQs and links (delete, then insert) and maps
 * an optional code to the page, all inside one outer transaction. insertFaqs and insertLinks each
 * open their own nested transaction. Both getPage overloads read the page row first and then
 * attach its FAQs and links, each in rowid order. The compiled insert statements are static, so
 * they are shared by every HelpModel instance and created lazily on first use.
 */
package cz.o2.domobilu.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.SystemClock;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.HelpFaq;
import cz.o2.domobilu.entities.HelpLink;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.tools.Log;

import java.util.ArrayList;

/**
 * HelpModel
 * ~~~~~~~~~
 *
 * Help pages with their FAQs, links and codes.
 */
public class HelpModel extends Model
{
    /**
     * Each statement is compiled on first use against the db of whichever instance inserts first,
     * and later instances reuse it.
     */
    protected static SQLiteStatement insertStatementPage = null;
    protected static SQLiteStatement insertStatementFaq = null;
    protected static SQLiteStatement insertStatementLink = null;

    public HelpModel(O2Application application)
    {
        super(application);
    }

    /**
     * insertPage
     * ~~~~~~~~~~
     *
     * Insert help text with id code.
     *
     * @param page
     * @param code optional code
     * @throws Exception
     */
    public void insertPage(HelpPage page, HelpPage.PageCode code)
            throws Exception
    {
        long t0 = SystemClock.uptimeMillis();
        db.beginTransaction();
        try
        {
            // INSERT OR REPLACE means that inserting a page with an existing id replaces that row
            // instead of failing.
            if (insertStatementPage == null)
            {
                insertStatementPage = db.compileStatement(
                            "INSERT OR REPLACE INTO help (id, text)"
                            + " VALUES (?, ?)");
            }
            bindValue(insertStatementPage, 1, page.getId());
            bindValue(insertStatementPage, 2, page.getText());
            insertStatementPage.execute();
            // A null FAQ list leaves the stored FAQs for this id untouched. An empty list reaches
            // insertFaqs, which throws, so setTransactionSuccessful is skipped and the page row is
            // rolled back too.
            if (page.getFaqs() != null)
            {
                insertFaqs(page.getId(), page.getFaqs());
            }
            if (page.getLinks() != null)
            {
                insertLinks(page.getId(), page.getLinks());
            }
            if (code != null)
            {
                insertCode(code, page.getId());
            }
            // This line is reached only if nothing above threw. Otherwise endTransaction in the
            // finally block rolls back the page, FAQs, links and code together.
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
        t0 = SystemClock.uptimeMillis() - t0;
        Log.debug("Inserted help page: " + t0 + " ms");
    }

    /**
     * getPage
     * ~~~~~~~
     *
     * Return page by id.
     *
     * @param pageId
     * @return
     */
    public HelpPage getPage(int pageId)
    {
        HelpPage result = null;
        long t0 = SystemClock.uptimeMillis();
        Cursor cur = db.rawQuery("SELECT text FROM help WHERE id = " + pageId, null);
        // A zero count means no page has this id. The cursor is closed and null is returned
        // without querying FAQs or links.
        if (cur.getCount() > 0)
        {
            cur.moveToFirst();
            String text = cur.getString(0);
            // The text is copied out before the close, so this cursor is released before getFaqs
            // and getLinks open their own.
            cur.close();
            result = new HelpPage(pageId, text);
            result.setFaqs(getFaqs(pageId));
            result.setLinks(getLinks(pageId));
            t0 = SystemClock.uptimeMillis() - t0;
            Log.debug("Read help page: " + t0 + " ms");
        }
        else
        {
            cur.close();
            result = null;
        }
        return result;
    }

    /**
     * getPage
     * ~~~~~~~
     *
     * Return page by code.
     *
     * @param code
     * @return
     */
    public HelpPage getPage(HelpPage.PageCode code)
    {
        HelpPage result = null;
        long t0 = SystemClock.uptimeMillis();
        // The code is matched by its toString form, the same form insertCode stores, escaped as an
        // SQL literal.
        Cursor cur = db.rawQuery("SELECT p.id, p.text FROM helpCodes c "
                                 + " JOIN help p ON c.pageId = p.id"
                                 + " WHERE c.code = " + escapeSqlValue(code.toString()), null);
        if (cur.getCount() > 0)
        {
            cur.moveToFirst();
            // Only the first matching row is used.
            result = new HelpPage(cur.getInt(0), cur.getString(1));
            cur.close();
            result.setFaqs(getFaqs(result.getId()));
            result.setLinks(getLinks(result.getId()));
            t0 = SystemClock.uptimeMillis() - t0;
            Log.debug("Read help page: " + t0 + " ms");
        }
        else
        {
            cur.close();
            result = null;
        }
        return result;
    }

    /**
     * insertCode
     * ~~~~~~~~~~
     *
     * Insert code value.
     *
     * @param code
     * @param helpId
     */
    void insertCode(HelpPage.PageCode code, int helpId)
    {
        db.execSQL("INSERT OR REPLACE INTO helpCodes (code, pageId)"
                   + " VALUES (" + escapeSqlValue(code.toString()) + ", " + helpId + ")");
    }

    /**
     * insertFaq
     * ~~~~~~~~~
     *
     * Insert single FAQ.
     *
     * @param helpId
     * @param faq
     */
    protected void insertFaq(int helpId, HelpFaq faq)
    {
        if (insertStatementFaq == null)
        {
            // This is a plain INSERT, not INSERT OR REPLACE, so each call adds a row. Old FAQs
            // must be cleared first, as insertFaqs does through deleteFaqs.
            insertStatementFaq = db.compileStatement(
                    "INSERT INTO helpFaq (pageId, question, answer)"
                    + " VALUES (?, ?, ?)");
        }
        bindValue(insertStatementFaq, 1, helpId);
        bindValue(insertStatementFaq, 2, faq.getQuestion());
        bindValue(insertStatementFaq, 3, faq.getAnswer());
        insertStatementFaq.execute();
    }

    /**
     * deleteFaqs
     * ~~~~~~~~~~
     *
     * Delete all FAQS for helpId.
     *
     * @param helpId
     */
    protected void deleteFaqs(int helpId)
    {
        db.execSQL("DELETE FROM helpFaq WHERE pageId = " + helpId);
    }

    /**
     * insertFaqs
     * ~~~~~~~~~~
     *
     * Insert FAQs for a helpId.
     *
     * @param helpId
     * @param faqs
     * @throws Exception
     */
    public void insertFaqs(int helpId, ArrayList<HelpFaq> faqs)
            throws Exception
    {
        // The check happens before anything is deleted, so an empty or null list never wipes the
        // existing FAQs.
        if (faqs == null || faqs.isEmpty())
        {
            throw new Exception("Inserting empty FAQs");
        }
        long t0 = SystemClock.uptimeMillis();
        // The delete runs before beginTransaction. When insertFaqs is called on its own, a failing
        // insert does not restore the deleted rows; inside insertPage the outer transaction covers
        // it.
        deleteFaqs(helpId);
        db.beginTransaction();
        try
        {
            for (HelpFaq faq : faqs)
            {
                insertFaq(helpId, faq);
            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
        t0 = SystemClock.uptimeMillis() - t0;
        Log.debug("Inserted FAQs: " + faqs.size() + " items, " + t0 + " ms");
    }

    /**
     * getFaqs
     * ~~~~~~~
     *
     * Return all FAQs from helpId
     *
     * @param helpId
     * @return
     */
    public ArrayList<HelpFaq> getFaqs(int helpId)
    {
        Cursor cur = null;

        cur = db.rawQuery(
                        "SELECT id, question, answer FROM helpFaq WHERE pageId = "
                        + helpId + " ORDER BY rowid", null);
        ArrayList<HelpFaq> faqs = new ArrayList<HelpFaq>();
        cur.moveToFirst();
        while (!cur.isAfterLast())
        {
            // A page without FAQs yields an empty list, not null, so getPage always sets a
            // non-null FAQ list.
            HelpFaq faq = new HelpFaq(cur.getInt(0), cur.getString(1), cur.getString(2));
            faqs.add(faq);
            cur.moveToNext();
        }
        cur.close();
        return faqs;
    }

    /**
     * insertLink
     * ~~~~~~~~~~
     *
     * Insert link into database.
     *
     * @param helpId
     * @param link
     */
    protected void insertLink(int helpId, HelpLink link)
    {
        if (insertStatementLink == null)
        {
            // This is a plain INSERT as well, so repeated calls add duplicate links unless
            // deleteLinks runs first, as it does in insertLinks.
            insertStatementLink = db.compileStatement(
                        "INSERT INTO helpLinks (pageId, targetId, title)"
                        + " VALUES (?, ?, ?)");
        }
        bindValue(insertStatementLink, 1, helpId);
        bindValue(insertStatementLink, 2, link.getTargetId());
        bindValue(insertStatementLink, 3, link.getTitle());
        insertStatementLink.execute();
    }

    /**
     * deleteLinks
     * ~~~~~~~~~~~
     *
     * Delete all links for pageId.
     *
     * @param pageId
     */
    protected void deleteLinks(int pageId)
    {
        db.execSQL("DELETE FROM helpLinks WHERE pageId = " + pageId);
    }

    /**
     * insertLinks
     * ~~~~~~~~~~~
     *
     * Insert all links for page with id.
     *
     * @param pageId
     * @param links
     * @throws Exception
     */
    public void insertLinks(int pageId, ArrayList<HelpLink> links)
            throws Exception
    {
        // The list is rejected before deleteLinks runs, so existing links survive an empty or null
        // argument.
        if (links == null || links.isEmpty())
        {
            throw new Exception("Inserting empty page links");
        }
        long t0 = SystemClock.uptimeMillis();
        // As with FAQs, this delete is outside the inner transaction and is undone on failure only
        // when an outer transaction, such as insertPage's, encloses it.
        deleteLinks(pageId);
        db.beginTransaction();
        try
        {
            for (HelpLink link : links)
            {
                insertLink(pageId, link);
            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
        t0 = SystemClock.uptimeMillis() - t0;
        Log.debug("Inserted page links: " + links.size() + " items, " + t0 + " ms");
    }

    /**
     * getLinks
     * ~~~~~~~~
     *
     * Return all links contained by page with id pageId.
     *
     * @param pageId
     * @return
     */
    public ArrayList<HelpLink> getLinks(int pageId)
    {
        Cursor cur = null;

        cur = db.rawQuery(
                        "SELECT targetId, title FROM helpLinks WHERE pageId = "
                        + pageId + " ORDER BY rowid", null);
        ArrayList<HelpLink> links = new ArrayList<HelpLink>();
        cur.moveToFirst();
        while (!cur.isAfterLast())
        {
            // A page with no links gives an empty list rather than null.
            HelpLink link = new HelpLink(cur.getInt(0), cur.getString(1));
            links.add(link);
            cur.moveToNext();
        }
        cur.close();
        return links;
    }
}
