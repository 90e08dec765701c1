/*
 * Carries a result with an explicit type, which Dispatcher matches, so type need not be the data's
 * runtime class.
 */
package net.ixvatro.sqmk.android.lib.b;

/**
 * One result on its way to the app: who sent it, the result and its type.
 */
public final class Event {
  public final Object source;
  public final Object data;
  public final Class type;

  public Event(Object source, Object data, Class type) {

    this.source = source;
    this.data = data;
    this.type = type;
  }
}
