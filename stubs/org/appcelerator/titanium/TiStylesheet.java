/*
 * Stand-in for the Titanium SDK (not the real SDK): the app's stylesheet, which this app leaves
 * empty.
 */
package org.appcelerator.titanium;

public class TiStylesheet {
}
