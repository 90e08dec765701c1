/*
 * Builds the library's session identity from an AppInfo. It sets the HTTP user agent and
 * configures request URLs with the app id. It compares the stored library version with the current
 * one and derives device, user and client identifiers. The user id is a random UUID kept in
 * default shared preferences, so it stays the same across launches until app data is cleared.
 * Requests read clientId, config and getVersion from this object.
 */
package net.ixvatro.sqmk.android.lib.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.Locale;
import java.util.UUID;

import net.ixvatro.sqmk.android.lib.ErrorReporter;
import net.ixvatro.sqmk.android.lib.c.a.Requests;
import net.ixvatro.sqmk.android.lib.utils.Connector;
import net.ixvatro.sqmk.android.lib.utils.Hashes;
import net.ixvatro.sqmk.android.lib.utils.Logger;

public final class SessionInfo {
  private String packageName;
  private String hashedDeviceId;
  private String deviceKey;
  private String uuid;
  private String userId;
  public String clientId;
  public String deviceId;
  private boolean ready = false;
  private boolean loaded;
  private boolean closed;

  public SessionInfo(AppInfo config) {

    Logger.setTag("net.ixvatro.lib");
    ready = false;
    this.config = config;
    // The user agent is filled in order with app name, app version name, device model, OS release,
    // library version and default locale.
    Connector.shared.setUserAgent(String.format("SQSM-APP fv01 (%s/%s/%s; %s; %s; %s; %s)",
      new Object[] {
        "sqmk",
        this.config.appName,
        this.config.appVersionName,
        Build.MODEL,
        Build.VERSION.RELEASE,
        "EX.1.0.4",
        Locale.getDefault().toString()
      }));

    this.context = config.context;
    Requests.configure(config.appId);
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.context);
    // False both when nothing is stored yet and when a different library version was stored.
    // Either case triggers onVersionChanged before the current version is written.
    boolean sameVersion = (sp != null) && ("EX.1.0.4".equals(sp.getString("__ixvatro_lib_version", null)));

    if (!sameVersion) {
      Connector.shared.onVersionChanged(this.context);
    }
    sp.edit().putString("__ixvatro_lib_version", "EX.1.0.4").commit();
    this.packageName = this.context.getApplicationInfo().packageName;

    // If the secure settings lookup throws, deviceId is set to null rather than failing
    // construction.
    try {
      this.deviceId = Settings.Secure.getString(this.context.getContentResolver(),
        Settings.Secure.ANDROID_ID);
    }
    catch (Exception e)
    {
      this.deviceId = null;
    }
    this.hashedDeviceId = encryptId(this.deviceId);
    this.deviceKey = this.hashedDeviceId;
    if (this.deviceKey == null) {
      this.deviceKey = "";
    }
    // A stored UUID is reused; only on the first run is a new one generated and committed.
    this.userId = sp.getString("__ixvatro_lib_uuid", null);
    if (this.userId == null) {
      this.userId = UUID.randomUUID().toString();
      if (sp != null) {
        sp.edit().putString("__ixvatro_lib_uuid", this.userId).commit();
      }
    }
    // The unprefixed UUID is saved here because the next lines prefix userId. clientId must be
    // built from the raw value, e.g. raw "abc" gives userId "xuabc" and clientId "xcabc".
    this.uuid = this.userId;
    // identifiers are prefixed by kind: device key, user id and client id
    this.deviceKey = ("xa" + this.deviceKey);
    this.userId = ("xu" + this.userId);
    this.clientId = ("xc" + this.uuid);
    this.loaded = false;
    this.closed = false;
    // Set last, so ready is true only after every identifier has been assigned.
    this.ready = true;
  }
  /**
   * Encrypts the raw id with Requests.KEY and returns the MD5 hex of the result. Any exception is
   * reported and yields "", so deviceKey then becomes just "xa".
   */
  private static String encryptId(String raw) {

    String enc;

    try {

      enc = Hashes.md5(Requests.encrypt(raw, Requests.KEY));

    } catch (Exception e) {

      ErrorReporter.report();
      enc = "";
    }

    return (enc);
  }

  public AppInfo config;
  public Context context;
  public static SessionInfo instance;
  public static SessionInfo getInstance() {

    return (instance);
  }

  /**
   * Returns the version code as a decimal string, for example 42 becomes "42".
   */
  public final String getVersion() {

    return (String.valueOf(this.config.versionCode));
  }
}
