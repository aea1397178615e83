/*
 * Stand-in for the Titanium SDK (not the real SDK): what an app tells about itself.
 */
package org.appcelerator.titanium;

public interface ITiAppInfo {
	String getVersion();

	String getCopyright();
}
