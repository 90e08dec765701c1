/*
 * Names shared by the requests, the JSON answers and the local test server. ITEMS holds the array
 * in both list and detail answers, and an entry's ITEM_TYPE is compared as text with the TYPE
 * query parameter.
 */
package net.ixvatro.sqmk.android.lib.c.a;

/**
 * Parameter and JSON field names.
 */
public final class Keys {
  /**
   * StandInServer reads SESSION_ID and TOKEN from the form body of the detail call.
   */
  public static final String SESSION_ID = "session_id";
  public static final String TOKEN = "token";
  public static final String PACKAGE_LABEL = "package_label";
  public static final String VERSION_CODE = "version_code";
  public static final String CLIENT_ID = "client_id";
  public static final String OS_VERSION = "os_version";
  public static final String DEVICE_MODEL = "device_model";
  public static final String TYPE = "type";
  public static final String PLATFORM = "platform";
  /**
   * Unlike the rest, this is a value rather than a field name.
   */
  public static final String PLATFORM_VALUE = "android";
  public static final String ITEMS = "items";
  public static final String ITEM_ID = "item_id";
  public static final String ITEM_NAME = "item_name";
  public static final String ITEM_TYPE = "item_type";
  public static final String ITEM_STATUS = "item_status";
  public static final String COUNT = "count";
  public static final String START_TIME = "start_time";
  public static final String END_TIME = "end_time";
  public static final String IMAGE_URL = "image_url";
  public static final String DESCRIPTION = "description";
  public static final String LINK_URL = "link_url";
  public static final String LABEL = "label";
  public static final String KIND = "kind";
  public static final String TITLE = "title";
  public static final String CODE = "code";
  public static final String BODY = "body";
  public static final String NOTE = "note";
  public static final String URL = "url";
}
