/*
 * Orders strings ignoring case; null comes before any string, and the same reference, including
 * two nulls, is equal. A non-String argument fails the cast.
 */
package cz.o2.domobilu.tools;

import java.util.Comparator;

public final class NullSafeCaseInsensitiveComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        String left = (String) first;
        String right = (String) second;
        if (left == right) {
            return 0;
        }
        if (left == null) {
            return -1;
        }
        if (right == null) {
            return 1;
        }
        return String.CASE_INSENSITIVE_ORDER.compare(left, right);
    }
}
