/*
 * Checks that in this flavour the launcher's first screen is the login itself.
 */
package in.garmevo.pulse;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartGenWorkTest extends AppTest {

	@Test
	public void launcherOpensTheLogin() {
		assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
	}
}
