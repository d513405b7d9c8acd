/*
 * Builds the intent that opens the collection screen for a category.
 */
package cz.o2.active.activities;

import android.content.Intent;

import cz.o2.active.entities.Category;

public interface CategoryIntentFactory {
    Intent createCollectionIntent(Category category);
}
