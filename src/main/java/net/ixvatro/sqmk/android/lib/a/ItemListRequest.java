/*
 * Requests a typed list of items and parses each entry into a ListItem with names, counts, status,
 * a time range and URLs. send() puts the package label, OS release, device model, version code,
 * the numeric type and a platform value into one map. That map is passed to the URL builder.
 * parse() and onEmpty() follow the same rules as DetailRequest: parse() clears the list, skips bad
 * entries and notifies the listener for any non-null reply. onEmpty() notifies the listener only
 * when the response is null.
 */
package net.ixvatro.sqmk.android.lib.a;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.ixvatro.sqmk.android.lib.c.a.Keys;
import net.ixvatro.sqmk.android.lib.c.a.Requests;

public class ItemListRequest extends ApiRequest {
	int type;
	List items = new ArrayList();
	RequestListener listener;

	public ItemListRequest( int type, RequestListener listener ) {
		this.type = type;
		this.listener  = listener;
	}

	@Override
	protected final void send() {
		HashMap params = new HashMap();
		params.put( Keys.PACKAGE_LABEL, this.session.config.packageLabel );
		params.put( Keys.OS_VERSION, Build.VERSION.RELEASE );
		params.put( Keys.DEVICE_MODEL, Build.MODEL );
		params.put( Keys.VERSION_CODE, this.session.getVersion() );
		// The int type is sent as its decimal string, for example 3 becomes "3".
		params.put( Keys.TYPE, String.valueOf( this.type ) );
		params.put( Keys.PLATFORM, Keys.PLATFORM_VALUE );
		// The parameters are handed to Requests.build, not passed to execute separately.
		execute( Requests.build( Requests.BASE_URL, buildUrl( Requests.ITEM_LIST_PATH ), params ) );
	}

	@Override
	protected final boolean parse( JSONObject response ) {
		// Cleared before parsing, so a failed parse never leaves stale items behind.
		this.items.clear();

		if (response != null) {
			try {
				JSONArray values = response.getJSONArray( Keys.ITEMS );

				for(int i = 0; i < values.length(); i++) {
					// A single bad entry is dropped without stopping the loop.
					try {
						ListItem item = new ListItem( this );
						JSONObject json = values.getJSONObject( i );

						item.id = getString( json, Keys.ITEM_ID );
						item.name = getString( json, Keys.ITEM_NAME );
						item.count = getInt( json, Keys.COUNT );
						item.type = getInt( json, Keys.ITEM_TYPE );
						item.status = getInt( json, Keys.ITEM_STATUS );
						// Start and end times are read as longs, unlike the int count, type and
						// status fields.
						item.startTime = getLong( json, Keys.START_TIME );
						item.endTime = getLong( json, Keys.END_TIME );
						item.imageUrl = getString( json, Keys.IMAGE_URL );
						item.description = getString( json, Keys.DESCRIPTION );
						item.linkUrl = getString( json, Keys.LINK_URL );
						this.items.add( item );

					} catch (JSONException e ) {
					}
				}

			} catch (JSONException e) {
			}

			// Reached even when the items array was missing, so the listener may receive an empty
			// list.
			if (this.listener != null)
				this.listener.deliver( this );

			return true;

		} else {
			return false;
		}
	}

	@Override
	protected final void onEmpty( JSONObject response ) {
		this.items.clear();
		// A non-null response here clears the items without notifying anyone.
		if ((this.listener != null) && (response == null))
			this.listener.deliver( this );
	}

	public final List getItems() {
		return this.items;
	}
}
