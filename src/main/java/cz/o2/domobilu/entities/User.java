/*
 * Mutable holder of two boolean flags and two strings, filled all at once by the full constructor
 * or one at a time by the setters. The no-argument constructor leaves both flags false and both
 * strings null.
 */
package cz.o2.domobilu.entities;

public class User
{
    private boolean authorized;
    /**
     * Plain boolean that the constructor and setCz store and isCz returns unchanged; nothing here
     * derives it.
     */
    private boolean cz;
    private String  eTag;
    private String  msisdn;

    public User(){ }

    public User(boolean authorized, boolean cz, String eTag, String msisdn)
    {
        this.authorized = authorized;
        this.cz = cz;
        this.eTag = eTag;
        this.msisdn = msisdn;
    }

    public boolean isAuthorized()
    {
        return authorized;
    }

    public boolean isCz()
    {
        return cz;
    }

    public String getETag()
    {
        return eTag;
    }

    public String getMsisdn()
    {
        return msisdn;
    }

    public void setAuthorized(boolean authorized)
    {
        this.authorized = authorized;
    }

    public void setCz(boolean cz)
    {
        this.cz = cz;
    }

    public void setETag(String eTag)
    {
        this.eTag = eTag;
    }

    public void setMsisdn(String msisdn)
    {
        this.msisdn = msisdn;
    }
}
