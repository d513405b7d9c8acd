package cz.o2.active.tools;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SortedList;

import cz.o2.active.entities.ItemInterface;

/**
 * SortedList of listing items that also exposes the element class it stores its arrays with.
 */
public class TypedSortedList<T> extends SortedList<T> {
    @NonNull
    public final Class<T> mTClass;

    public TypedSortedList(@NonNull Class<T> klass, @NonNull SortedList.Callback<T> callback) {
        super(klass, callback);
        mTClass = klass;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> TypedSortedList<T> create(@NonNull SortedList.Callback<T> callback) {
        return new TypedSortedList<>((Class<T>) ItemInterface.class, callback);
    }
}
