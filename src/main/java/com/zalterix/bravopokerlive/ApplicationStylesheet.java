/*
 * Empty subclass that uses the Titanium stylesheet behavior unchanged.
 */
package com.zalterix.bravopokerlive;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {

}
