/*
 * Stand-in for the Titanium SDK (not the real SDK): a module, the object that the scripts reach as
 * Titanium.<name>.
 */
package org.appcelerator.titanium;

public class TiModule extends TiProxy {
	public final String name;
	protected final TiContext tiContext;

	public TiModule(TiContext tiContext, String name) {
		this.tiContext = tiContext;
		this.name = name;
	}
}
