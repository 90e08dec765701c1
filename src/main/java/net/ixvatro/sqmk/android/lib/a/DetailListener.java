/*
 * Has one method, so it can be a lambda; it is passed the whole request, not its items.
 */
package net.ixvatro.sqmk.android.lib.a;

/**
 * Receives a finished DetailRequest.
 */
public interface DetailListener
{
	void deliver( DetailRequest request );
}
