/*
 * Dialog button listener that stores an item, an index, a start and an end position together with
 * a SyncReadingListener. On a click it passes all five to a new
 * SyncReadingListener$checkRemotePosition$1$1$dialog$1$1 command, hands that command to
 * BuildersKt.c on a coroutine scope backed by DefaultIoScheduler, and then dismisses the dialog.
 */
package cz.o2.active.clean.shared.data.sync;

import android.content.DialogInterface;

import cz.o2.active.entities.Item;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class ItemPositionClickListener implements DialogInterface.OnClickListener {
  public final SyncReadingListener listener;

  public final Item item;

  public final int index;

  public final int startPosition;

  public final int endPosition;

  public ItemPositionClickListener(SyncReadingListener listener, Item item, int index,
      int startPosition, int endPosition) {
    this.listener = listener;
    this.item = item;
    this.index = index;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
  }

  @Override
  public final void onClick(DialogInterface dialog, int wich) {
    // A fresh scope is built on every click and the dialog holds no reference to it, so the
    // dismiss call at the end has no handle on the command.
    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(DefaultIoScheduler.INSTANCE);
    SyncReadingListener$checkRemotePosition$1$1$dialog$1$1 command = new SyncReadingListener$checkRemotePosition$1$1$dialog$1$1(listener, item, index, startPosition, endPosition, null);
    BuildersKt.c(scope, null, null, command, 3);
    dialog.dismiss();
  }
}
