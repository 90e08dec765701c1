package net.ixvatro.sqmk.android.lib.b;

/**
 * Receives each dispatched Event.
 */
public abstract interface EventListener
{
	public abstract void onEvent( Event event );
}
