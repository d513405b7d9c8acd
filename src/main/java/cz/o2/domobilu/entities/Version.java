/*
 * Holds one integer, which Gson fills from the JSON key "android"; the no-argument constructor
 * leaves it 0.
 */
package cz.o2.domobilu.entities;

import com.google.gson.annotations.SerializedName;

public class Version
{
    @SerializedName("android")
    int number;

    public Version(){}

    public Version(int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }
}
