/*
 * Checks AppInfo and SessionInfo against Robolectric's application: the signature hash is stable
 * for each input, and two sessions for the same app share one stored client id.
 */
package net.ixvatro.sqmk.android.lib.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionInfoTest {

  private final Context context = RuntimeEnvironment.getApplication();

  private AppInfo app(String signatureSource) {

    return (new AppInfo(context, "demo-app", "Demo", "1.0", "demo", signatureSource));
  }

  @Test
  public void appInfoHashesTheSignatureWithoutDashes() {

    String hashed = app("signature").hashedSignature;

    // The hash is 32 lowercase hex digits. Equal inputs give equal hashes, and a different input
    // gives a different one.
    assertTrue(hashed, hashed.matches("[0-9a-f]{32}"));
    assertEquals(hashed, app("signature").hashedSignature);
    assertNotEquals(hashed, app("other").hashedSignature);
  }

  @Test
  public void sessionKeepsItsIdsAcrossStartsAndGivesTheVersionCode() {

    // Sets the package's versionCode in Robolectric's package manager before any SessionInfo is
    // built, so getVersion can report it as text.
    shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
      .versionCode = 42;
    SessionInfo first = new SessionInfo(app("signature"));
    SessionInfo second = new SessionInfo(app("signature"));

    // The client id is "xc" followed by 36 hex-and-dash characters, and the second session must
    // read back the same id.
    assertTrue(first.clientId, first.clientId.matches("xc[0-9a-f-]{36}"));
    assertEquals(first.clientId, second.clientId);
    assertEquals("EX.1.0.4", PreferenceManager.getDefaultSharedPreferences(context)
      .getString("__ixvatro_lib_version", null));
    assertEquals("42", second.getVersion());
  }
}
