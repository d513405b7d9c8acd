/*
 * Category list mapped from the category key. It is null when the response has no such key.
 */
package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Category;

import java.util.ArrayList;

public class CategoriesResponse extends CommonResponse {

    @SerializedName("category")
    private ArrayList<Category> mCategories;

    public ArrayList<Category> getCategories() {
        return mCategories;
    }

}
