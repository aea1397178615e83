/*
 * Empty subclass that serves as the app's Titanium root activity unchanged.
 */
package com.zalterix.bravopokerlive;

import org.appcelerator.titanium.TiRootActivity;

public final class BravopokerliveActivity extends TiRootActivity {

}
