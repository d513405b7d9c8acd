/*
 * A category summary built by hand, adding a count, a parent id and a subcategory flag to
 * CategoryStub's id and name.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryInfo extends CategoryStub {
    /**
     * These three fields are transient and are not written to the Parcel. After a Parcel round
     * trip, count and parent id read 0 and the flag reads false; only id and name survive.
     */
    transient int mCount;

    transient int mParentId;

    transient boolean mSubcategories;

    public CategoryInfo() {
    }

    public CategoryInfo(String id, String name, int count, int parentId, boolean subcategories) {
        mId = id;
        mName = name;
        mCount = count;
        mParentId = parentId;
        mSubcategories = subcategories;
    }

    public int getCount() {
        return mCount;
    }

    public int getParentId() {
        return mParentId;
    }

    public boolean hasSubcategories() {
        return mSubcategories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public CategoryInfo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<CategoryInfo> CREATOR = new Parcelable.Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
