/*
 * Runs both requests against a local StandInServer and prints what arrives. It points
 * Requests.BASE_URL at that server, installs a SessionInfo and wires an EventRelay to a Dispatcher
 * whose listener counts and prints each event. It then starts one ItemListRequest and one
 * DetailRequest and drives the main looper until both events arrive or the wait runs out. The
 * system properties data, session, token and type override the defaults.
 */
package net.ixvatro.sqmk.android.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ixvatro.sqmk.android.lib.a.DetailItem;
import net.ixvatro.sqmk.android.lib.a.DetailRequest;
import net.ixvatro.sqmk.android.lib.a.ItemListRequest;
import net.ixvatro.sqmk.android.lib.a.ListItem;
import net.ixvatro.sqmk.android.lib.b.AppInfo;
import net.ixvatro.sqmk.android.lib.b.Dispatcher;
import net.ixvatro.sqmk.android.lib.b.Event;
import net.ixvatro.sqmk.android.lib.b.EventListener;
import net.ixvatro.sqmk.android.lib.b.EventRelay;
import net.ixvatro.sqmk.android.lib.b.SessionInfo;
import net.ixvatro.sqmk.android.lib.c.a.Requests;

/**
 * The library as an app uses it: run by mvn -B test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

  private int arrived;

  @Test
  public void run() throws Exception {

    StandInServer server = new StandInServer(System.getProperty("data", "stubs/data.json"));
    Requests.BASE_URL = server.url();
    JSONObject details = server.data.getJSONObject("details");
    // By default the first session under details is used, with the token stored for that same
    // session in the data file.
    String session = System.getProperty("session", details.keys().next());
    String token = System.getProperty("token", details.getJSONObject(session).optString("token"));

    AppInfo app = new AppInfo(RuntimeEnvironment.getApplication(), "demo-app", "Demo", "1.0",
      "demo", "demo-signature");
    // ApiRequest.start calls SessionInfo.getInstance(), so the session is installed before any
    // request starts.
    SessionInfo.instance = new SessionInfo(app);
    System.out.println("clientId " + SessionInfo.instance.clientId);
    System.out.println("hashedSignature " + app.hashedSignature);

    EventRelay relay = new EventRelay();
    relay.dispatcher = new Dispatcher();
    relay.dispatcher.listener = new EventListener() {
      @Override
      public void onEvent(Event event) {

        arrived++;
        // Only the two started requests send events here, so any data that is not an
        // ItemListRequest is taken to be a DetailRequest.
        List items = (event.data instanceof ItemListRequest)
          ? ((ItemListRequest) event.data).getItems() : ((DetailRequest) event.data).getItems();
        System.out.println(event.type.getSimpleName() + ": " + items.size() + " items");
        for (Object o : items) {
          if (o instanceof ListItem) {
            ListItem item = (ListItem) o;
            System.out.println("  " + item.id + " " + item.name + " count " + item.count);
          } else {
            DetailItem item = (DetailItem) o;
            System.out.println("  " + item.id + " " + item.title + " count " + item.count);
          }
        }
      }
    };

    new ItemListRequest(Integer.parseInt(System.getProperty("type", "1")), relay).start();
    new DetailRequest(session, token, relay).start();
    // Dispatcher posts to the main looper, and Robolectric runs those posts only when the looper
    // is idled. Up to 500 rounds of 10 ms give about five seconds for both events.
    for (int i = 0; (arrived < 2) && (i < 500); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    server.stop();
  }
}
