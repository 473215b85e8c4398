/*
 * Starts the plug-in with and without Vault, expecting config defaults and a set Main.econ in the
 * first case, and a severe log line and silent joins in the second.
 */
package Miriren.WWA.WWMC.pac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {
    @Test
    void enablesWithVault() throws Exception {
        // econ is static, so it is cleared first to show that this start sets it.
        Main.econ = null;
        start(true);
        assertTrue(config().contains("RedTeamName: Red"));
        assertNotNull(Main.econ);
    }

    @Test
    void disabledWithoutVault() {
        assertTrue(start(false).contains("[SEVERE] [WorldWarMC] [WorldWarMC] - Disabled due to no Vault dependency found!"));
        assertEquals("", run("join Alice"));
    }
}
