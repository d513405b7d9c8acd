/*
 * Callback for a remote position check: show an optional dialog, convert a paragraph, element and
 * character triple to a page number, and apply a remote position locally.
 */
package cz.o2.domobilu;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public interface OnRemotePositionCallback {
    void showAlertDialog(@Nullable AlertDialog alertDialog);

    int getPageNumber(int paragraphIndex, int elementIndex, int charIndex);

    void updateLocalPositionByRemote(int paragraphIndex, int elementIndex, int charIndex);
}
