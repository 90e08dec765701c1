/*
 * Forwards finished responses, item-list requests and detail requests to one dispatcher as Events.
 * Each deliver method builds an Event tagged with the source's class, then releases or closes the
 * source, and only then dispatches.
 */
package net.ixvatro.sqmk.android.lib.b;

import net.ixvatro.sqmk.android.lib.a.DetailListener;
import net.ixvatro.sqmk.android.lib.a.DetailRequest;
import net.ixvatro.sqmk.android.lib.a.ItemListRequest;
import net.ixvatro.sqmk.android.lib.a.ItemsListener;
import net.ixvatro.sqmk.android.lib.a.RequestListener;
import net.ixvatro.sqmk.android.lib.a.Response;

public final class EventRelay extends SessionBase
  implements ItemsListener, RequestListener, DetailListener {
  /**
   * Left null, events are silently dropped by dispatch.
   */
  public Dispatcher dispatcher;

  @Override
  public final void deliver(Response response) {

    // The Event is built before release, so it captures the response before release runs.
    Event event = new Event(this, response, Response.class);
    response.release();
    dispatch(event);
  }

  @Override
  public final void deliver(ItemListRequest request) {

    Event event = new Event(this, request, ItemListRequest.class);
    request.close();
    dispatch(event);
  }

  @Override
  public final void deliver(DetailRequest request) {

    Event event = new Event(this, request, DetailRequest.class);
    request.close();
    dispatch(event);
  }

  /**
   * Shared by all three deliver methods and does nothing until a dispatcher is assigned.
   */
  public final void dispatch(Event event) {

    if (this.dispatcher != null) {
      this.dispatcher.dispatch(event);
    }
  }
}
