/*
 * Listener that is handed each Event as it is dispatched.
 */
package net.ixvatro.sqmk.android.lib.b;

public interface EventListener
{
	void onEvent( Event event );
}
