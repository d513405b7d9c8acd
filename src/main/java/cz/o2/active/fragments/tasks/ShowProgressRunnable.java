/*
 * Shows an indeterminate progress dialog for one of LoginTaskFragment's background tasks and
 * stores the dialog on the task, so that TaskResultRunnable can dismiss it later.
 */
package cz.o2.active.fragments.tasks;

import android.os.AsyncTask;

import cz.o2.active.fragments.dialogs.IndeterminateProgressDialogFragment;

/**
 * Shows the progress dialog of a login task (kind 0) or a send-PIN task (any other kind).
 */
public final class ShowProgressRunnable implements Runnable {
  public final int kind;
  public final AsyncTask task;

  public ShowProgressRunnable(AsyncTask task, int kind) {
    this.kind = kind;
    this.task = task;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        // The task must match the kind: a SendPinAsyncTask given kind 0, or the reverse, fails the
        // cast with a ClassCastException.
        LoginTaskFragment.LoginAsyncTask loginTask = (LoginTaskFragment.LoginAsyncTask) task;
        loginTask.setProgressDialog(IndeterminateProgressDialogFragment.newInstance(null));
        // Shown through the parent fragment manager under the task's TAG plus "-Progress", so a
        // TAG of "Login" gives "Login-Progress".
        loginTask.getProgressDialog().show(loginTask.getFragment().getParentFragmentManager(), loginTask.getTAG() + "-Progress");
        return;
      }
      default: {
        LoginTaskFragment.SendPinAsyncTask sendPinTask = (LoginTaskFragment.SendPinAsyncTask) task;
        sendPinTask.setProgressDialog(IndeterminateProgressDialogFragment.newInstance(null));
        sendPinTask.getProgressDialog().show(sendPinTask.getFragment().getParentFragmentManager(), sendPinTask.getTAG() + "-Progress");
        return;
      }
    }
  }
}
