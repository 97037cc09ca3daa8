/*
 * Robolectric shadows for TabHost and TabHost.TabSpec that override no methods, so the framework's
 * own TabHost code runs in these tests; the nested class applies the same to TabHost.TabSpec.
 */
package in.garmevo.pulse;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows keep the tabs in a list and leaves the TabWidget empty, so
 * the tab indicators the app looks up are missing. These shadows (robolectric.properties) replace
 * them and runs the framework's TabHost as a device does.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
