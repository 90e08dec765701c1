/*
 * Holds the host app's identity for the library: context, app id, name, version name, package
 * label and a signature string derived from the given source. It also looks up the installed
 * version code once, at construction.
 */
package net.ixvatro.sqmk.android.lib.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import net.ixvatro.sqmk.android.lib.utils.StringConverter;

public final class AppInfo {
	Context context;
	String appId;
	public String appName;
	public String appVersionName;
	public String packageLabel;
	public String hashedSignature;
	int versionCode;

	public AppInfo( Context context, String appId, String appName, String appVersionName,
		String packageLabel, String signatureSource ) {

		this.context = context;
		this.appId = appId;
		this.appName = appName;
		this.appVersionName = appVersionName;
		this.packageLabel = packageLabel;
		// The converted signature source has every hyphen removed.
		this.hashedSignature = StringConverter.convert( signatureSource ).replace( "-", "" );
		ApplicationInfo info = context.getApplicationInfo();

		// If the package lookup fails, versionCode keeps its default of 0, so
		// SessionInfo.getVersion would report "0".
		try {
			this.versionCode = context.getPackageManager().getPackageInfo( info.packageName, PackageManager.GET_INSTRUMENTATION ).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
	}
}
