/*
 * Click listener for platform dialog buttons whose behaviour is fixed by an action code at
 * construction. Code 0 dismisses the dialog whose button was pressed, and any other code ignores
 * the click.
 */
package cz.o2.active.fragments.dialogs;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /************************************
     * FIELDS
     ************************************/

    public final int action;


    /************************************
     * CONSTRUCTORS
     ************************************/

    public DialogButtonListener(int action) {
        this.action = action;
    }


    /************************************
     * METHODS
     ************************************/

    @Override
    public void onClick(final DialogInterface dialog,final  int which) {
        switch (this.action) {
            case 0:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }

}
