/*
 * Wraps one help page, read from the JSON key "help" and set by the constructor or by setId.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.HelpPage;

public class HelpResponse extends CommonResponse
{
    @SerializedName("help")
    protected HelpPage page;

    public HelpResponse()
    {
    }

    public HelpResponse(HelpPage page)
    {
        this.page = page;
    }

    public HelpPage getPage()
    {
        return page;
    }

    /**
     * Replaces the held page; it takes a HelpPage, not an id.
     */
    public void setId(HelpPage page)
    {
        this.page = page;
    }
}
