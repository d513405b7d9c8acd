/*
 * A node of a category tree with an id, a display name, an item count and top/recommended flags.
 * Its child Category nodes come from the JSON key "category", so Gson builds the whole nested tree
 * from one response.
 */
package cz.o2.domobilu.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category {

    protected int id;
    private String name;
    /**
     * Taken as given from the server or the constructor, not summed from the child categories.
     */
    private int count;
    private boolean top;
    private boolean recommended;

    @SerializedName("category")
    ArrayList<Category> categories;

    public Category() { }

    public Category(int id, String name, int count, boolean top, boolean recommended, ArrayList<Category> categories) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.top = top;
        this.recommended = recommended;
        this.categories = categories;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    /**
     * False both when the child list is null and when it is empty, so callers need not null-check
     * getCategories first.
     */
    public boolean hasSubcategories() {
        return !(categories == null || categories.isEmpty());
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }
}
