/*
 * Checks the path from a request to main-thread delivery against a local StandInServer loaded from
 * stubs/data.json. Each test gets a fresh server, session and Dispatcher. The listener records
 * every event's data, and the two callbacks record item lists and response bodies, so a test can
 * tell which callback an event reached.
 */
package net.ixvatro.sqmk.android.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ixvatro.sqmk.android.lib.a.DetailItem;
import net.ixvatro.sqmk.android.lib.a.DetailRequest;
import net.ixvatro.sqmk.android.lib.a.ItemListCallback;
import net.ixvatro.sqmk.android.lib.a.ItemListRequest;
import net.ixvatro.sqmk.android.lib.a.ListItem;
import net.ixvatro.sqmk.android.lib.a.Response;
import net.ixvatro.sqmk.android.lib.a.ResponseCallback;
import net.ixvatro.sqmk.android.lib.b.AppInfo;
import net.ixvatro.sqmk.android.lib.b.Dispatcher;
import net.ixvatro.sqmk.android.lib.b.Event;
import net.ixvatro.sqmk.android.lib.b.EventListener;
import net.ixvatro.sqmk.android.lib.b.EventRelay;
import net.ixvatro.sqmk.android.lib.b.SessionInfo;
import net.ixvatro.sqmk.android.lib.c.a.Requests;
import net.ixvatro.sqmk.android.lib.utils.Connector;

@RunWith(RobolectricTestRunner.class)
public class RelayTest {

  private StandInServer server;
  private final EventRelay relay = new EventRelay();
  private final List got = new ArrayList();
  private final List lists = new ArrayList();
  private final List responses = new ArrayList();

  @Before
  public void start() throws Exception {

    server = new StandInServer("stubs/data.json");
    Requests.BASE_URL = server.url();
    SessionInfo.instance = new SessionInfo(new AppInfo(RuntimeEnvironment.getApplication(),
      "demo-app", "Demo", "1.0", "demo", "signature"));
    relay.dispatcher = new Dispatcher();
    relay.dispatcher.listener = new EventListener() {
      @Override
      public void onEvent(Event event) {

        // Fails the test if delivery ever happens off the main thread.
        assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
        got.add(event.data);
      }
    };
    relay.dispatcher.itemListCallback = new ItemListCallback() {
      @Override
      public void onItemList(ItemListRequest request) {

        lists.add(request);
      }
    };
    relay.dispatcher.responseCallback = new ResponseCallback() {
      @Override
      public void onResponse(Response response) {

        responses.add(response.getBody());
      }
    };
  }

  @After
  public void stop() {

    server.stop();
  }

  /**
   * Idles the main looper until count events arrive or about five seconds pass, then requires
   * exactly count.
   */
  private void await(int count) throws InterruptedException {

    for (int i = 0; (got.size() < count) && (i < 500); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertEquals(count, got.size());
  }

  @Test
  public void itemListOfOneTypeReachesTheCallbackWithoutTheBadEntry() throws Exception {

    new ItemListRequest(1, relay).start();
    await(1);

    // An ItemListRequest event goes only to itemListCallback, so responseCallback stays empty.
    assertEquals(0, responses.size());
    List items = ((ItemListRequest) lists.get(0)).getItems();
    assertEquals(2, items.size());
    ListItem chair = (ListItem) items.get(1);
    // The second entry's fields, joined by spaces in this order: id, name, count, type, status,
    // startTime, endTime, linkUrl.
    assertEquals("i2 Chair 1 1 1 1767225600000 1798761600000 /chair",
      chair.id + " " + chair.name + " " + chair.count + " " + chair.type + " " + chair.status + " "
      + chair.startTime + " " + chair.endTime + " " + chair.linkUrl);
  }

  @Test
  public void detailItemsNeedTheRightToken() throws Exception {

    new DetailRequest("s1", "t1", relay).start();
    await(1);
    // With the wrong token the server answers 403, so Connector throws and execute passes null to
    // parse. The test still expects an event, with no items.
    new DetailRequest("s1", "wrong", relay).start();
    await(2);

    List items = ((DetailRequest) got.get(0)).getItems();
    assertEquals(2, items.size());
    DetailItem gift = (DetailItem) items.get(1);
    assertEquals("d2 Gift 1 2 Coupon gift B-200", gift.id + " " + gift.label + " " + gift.count + " "
      + gift.kind + " " + gift.title + " " + gift.code);
    assertEquals(0, ((DetailRequest) got.get(1)).getItems().size());
  }

  @Test
  public void responseIsRelayedReleasedAndDroppedWithoutDispatcher() throws Exception {

    String url = server.url() + "demo-app/" + Requests.ITEM_LIST_PATH + "?type=2";
    // Connector is called directly, with no request, and the Response is handed to the relay. Its
    // event reaches responseCallback but not itemListCallback.
    relay.deliver(Connector.shared.call(null, url, null));
    await(1);
    // With no dispatcher, deliver must drop the second Response; await(1) then fails if an extra
    // event arrives.
    relay.dispatcher = null;
    relay.deliver(Connector.shared.call(null, url, null));
    await(1);

    assertEquals(0, lists.size());
    assertEquals(1, responses.size());
    // type=2 asks only for entries whose item_type is 2, and the first of them is expected to be
    // i4.
    assertEquals("i4", new org.json.JSONObject((String) responses.get(0)).getJSONArray("items")
      .getJSONObject(0).getString("item_id"));
  }
}
