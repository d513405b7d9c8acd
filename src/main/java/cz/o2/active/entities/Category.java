/*
 * A catalogue category read by Gson, with its subcategories nested under the "category" key and
 * exposed as children to an expandable widget. It parcels recursively: each subcategory is written
 * and restored with this same CREATOR.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.widget.Expandable;

import java.util.ArrayList;
import java.util.List;

public class Category extends CategoryStub implements Expandable<Category> {
    @SerializedName("featuredOrder")
    int mFeaturedOrder;

    @SerializedName("category")
    ArrayList<Category> mCategories;

    public Category() {
    }

    public ArrayList<Category> getCategories() {
        return mCategories;
    }

    public int getFeaturedOrder() {
        return mFeaturedOrder;
    }

    /**
     * An empty list counts as having no subcategories, so such a node cannot expand.
     */
    public boolean hasSubcategories() {
        return mCategories != null && !mCategories.isEmpty();
    }

    @Override
    public boolean canExpand() {
        return hasSubcategories();
    }

    @Override
    public List<Category> getChildren() {
        return getCategories();
    }

    /**
     * Uses the raw name field, so unlike getName the name is not trimmed here.
     */
    @Override
    public String toString() {
        return "Category{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(mFeaturedOrder);
        dest.writeTypedList(mCategories);
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * Reads these after CategoryStub's id and name, in the order writeToParcel used.
     * createTypedArrayList with this class's CREATOR rebuilds the whole subtree.
     */
    public Category(Parcel in) {
        super(in);
        mFeaturedOrder = in.readInt();
        mCategories = in.createTypedArrayList(CREATOR);
    }
}
