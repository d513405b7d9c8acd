package cz.o2.domobilu.tools;

import java.util.Comparator;

/**
 * null sorts before any string, and two nulls compare equal. Non-string arguments throw
 * ClassCastException.
 */
public final class NullSafeCaseInsensitiveComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        if (str == str2) {
            return 0;
        }
        if (str == null) {
            return -1;
        }
        if (str2 == null) {
            return 1;
        }
        return String.CASE_INSENSITIVE_ORDER.compare(str, str2);
    }
}
