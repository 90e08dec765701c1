/*
 * dispatch may be called from any thread. It posts to a Handler bound to the main looper, so the
 * listener and callbacks always run there, with the listener first.
 */
package net.ixvatro.sqmk.android.lib.b;

import android.os.Handler;
import android.os.Looper;

import net.ixvatro.sqmk.android.lib.a.ItemListCallback;
import net.ixvatro.sqmk.android.lib.a.ItemListRequest;
import net.ixvatro.sqmk.android.lib.a.Response;
import net.ixvatro.sqmk.android.lib.a.ResponseCallback;

/**
 * Hands each event, on the main thread, to the listener and to the callback that fits its type.
 */
public final class Dispatcher {
  public EventListener listener;
  public ItemListCallback itemListCallback;
  public ResponseCallback responseCallback;
  private final Handler handler = new Handler(Looper.getMainLooper());

  public final void dispatch(final Event event) {

    this.handler.post(new Runnable() {
      @Override
      public void run() {

        if (listener != null) {
          listener.onEvent(event);
        }
        // The match uses Event.type by identity, not the data's class, so a subclass type reaches
        // neither callback. The fields are read when the post runs, not when dispatch is called.
        if ((itemListCallback != null) && (event.type == ItemListRequest.class)) {
          itemListCallback.onItemList((ItemListRequest) event.data);
        }
        if ((responseCallback != null) && (event.type == Response.class)) {
          responseCallback.onResponse((Response) event.data);
        }
      }
    });
  }
}
