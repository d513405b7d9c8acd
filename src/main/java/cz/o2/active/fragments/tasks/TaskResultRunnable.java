/*
 * Delivers a finished background task's result to LoginTaskFragment. It first tears down the
 * progress dialog that ShowProgressRunnable stored on the task, then acts on the result according
 * to the kind.
 */
package cz.o2.active.fragments.tasks;

import android.os.AsyncTask;

import cz.o2.active.entities.Login;

/**
 * Delivers the result of a login task (kind 0) or a send-PIN task (any other kind) to the fragment.
 */
public final class TaskResultRunnable implements Runnable {
  public final int kind;
  public final AsyncTask task;
  public final Object result;

  public TaskResultRunnable(AsyncTask task, Object result, int kind) {
    this.kind = kind;
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        LoginTaskFragment.LoginAsyncTask loginTask = (LoginTaskFragment.LoginAsyncTask) task;
        // Requires the dialog set earlier by ShowProgressRunnable. Clearing the reference
        // afterwards means the task no longer holds the dismissed dialog.
        loginTask.getProgressDialog().dismiss();
        loginTask.setProgressDialog(null);

        // The result must be a non-null Boolean, because unboxing null throws a
        // NullPointerException. True follows the same path as LoginStateObserver's success case,
        // refreshing the user before notifying the callbacks.
        boolean value = (Boolean) result;
        LoginTaskFragment fragment = loginTask.getFragment();
        if (value) {
          fragment.userApi.updateUser(false);
          fragment.getCallbacks().onPrepared(fragment);
        }
        else {
          fragment.handleError(loginTask.getErrorResult());
        }
        return;
      }
      default: {
        LoginTaskFragment.SendPinAsyncTask sendPinTask = (LoginTaskFragment.SendPinAsyncTask) task;
        sendPinTask.getProgressDialog().dismiss();
        sendPinTask.setProgressDialog(null);

        // A non-null Login is stored on the fragment, and the step advances to PIN before the
        // views are redrawn. A null result is treated as failure and shows the task's error
        // result.
        Login login = (Login) result;
        LoginTaskFragment fragment = sendPinTask.getFragment();
        if (login != null) {
          fragment.setLogin(login);
          fragment.setStepIndex(LoginTaskFragment.StepIndex.PIN);
          fragment.updateViews(null, false);
        }
        else {
          fragment.handleError(sendPinTask.getErrorResult());
        }
        return;
      }
    }
  }
}
