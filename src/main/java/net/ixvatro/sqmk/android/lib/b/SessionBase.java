package net.ixvatro.sqmk.android.lib.b;

/**
 * Base of EventRelay.
 */
public abstract class SessionBase {
}
