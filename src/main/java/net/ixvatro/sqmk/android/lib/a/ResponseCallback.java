/*
 * Callback that receives a Response once it is available.
 */
package net.ixvatro.sqmk.android.lib.a;

public interface ResponseCallback
{
	void onResponse( Response response );
}
