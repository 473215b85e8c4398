/*
 * Checks the rules under the jobs at their edges: half prices for VIPs, a second capture, friendly
 * fire, stacked bandages, the spawn leash, the kill-death ratio and VIP codes across reloads. Each
 * test runs on its own server with Vault.
 */
package Miriren.WWA.WWMC.pac;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules, branches and error paths that the jobs rest on. */
class RulesTest extends ServerTest {
    @BeforeEach
    void startServer() {
        start(true);
    }

    @Test
    void vipPaysHalf() {
        makeVip("Bob");
        // Bob, a VIP, sees Tier1 at half price, $250; buying it from 300 leaves 50, short of the
        // medic's halved $750, and 750 more makes 800 and leaves 50.0.
        assertHas(run("money Bob 300", "chat Bob !Kits"), "Tier1 $250");
        assertHas(run("chat Bob !Tier1", "chat Bob !Medic"), "The Requires $750. You Have $50.0");
        assertHas(run("money Bob 750", "chat Bob !Medic", "look Bob"), "balance 50.0", "REGENERATION");
    }

    @Test
    void flagGoesToTheOtherTeamOnlyOnce() throws Exception {
        run("join Admin", "op Admin", "chat Admin !SetFlag", "join Alice", "chat Alice !Red", "move Alice 3 64 0",
                "use Alice", "join Bob", "chat Bob !Blue", "move Bob -3 64 0");
        assertHas(run("use Bob"), "Bob Has just captured the flag at X: 0 Y: 64 Z: 0 For The Blue Team");
        assertHas(run("block 0 64 0"), "type 22");
        assertHas(config(), "Controler: BLUE");
        assertFalse(run("use Bob").contains("Captured"));
    }

    @Test
    void friendlyFireSetting() throws Exception {
        run("join Alice", "join Bob", "chat Alice !Red", "chat Bob !Blue");
        // A hit costs 4 points, 20 to 16; after FriendlyFire is set true and both pick Red, a
        // teammate's hit takes 16 to 12.
        assertHas(run("hit Alice Bob", "look Bob"), "health 16.0/20.0");
        editConfig("FriendlyFire: false", "FriendlyFire: true");
        run("chat Alice !Red", "chat Bob !Red");
        assertHas(run("hit Alice Bob", "look Bob"), "health 12.0/20.0");
    }

    @Test
    void bandageStackUsedOneAtATime() throws Exception {
        run("join Admin", "op Admin", "chat Admin !SetFlag", "join Alice", "money Alice 500", "chat Alice !BuyBandage",
                "chat Alice !BuyBandage");
        // Two bandages stack in slot 0; each use removes one, even at full health, and both uses
        // are counted.
        assertHas(run("use Alice 0", "look Alice"), "slot 0 PAPER x1 Bandage", "health 20.0/20.0");
        assertFalse(run("use Alice 0", "look Alice").contains("PAPER"));
        assertHas(config(), "Bandaged: 2");
    }

    @Test
    void leashHoldsOnlyPlayersWithoutTeam() {
        // At 5 64 5 a player without a team is still inside; an op or a player with a team may
        // walk 50 blocks out.
        assertFalse(run("join Carl", "move Carl 5 64 5").contains("You cant leave"));
        assertFalse(run("join Admin", "op Admin", "move Admin 50 64 0").contains("You cant leave"));
        assertFalse(run("join Alice", "chat Alice !Red", "move Alice 50 64 0").contains("You cant leave"));
    }

    @Test
    void rankMeRatio() {
        // Bob at 0 kills and 2 deaths expects -2, at 1 and 3 expects -3, and Alice at 3 and 1
        // expects 3: more deaths than kills reads negative.
        run("join Alice", "join Bob", "die Bob Alice", "die Bob Alice");
        assertHas(run("chat Bob !RankMe"), "K:D Ratio is -2");
        run("die Bob Alice", "die Alice Bob");
        assertHas(run("chat Bob !RankMe"), "K:D Ratio is -3", "You have 1 Kills", "You have died 3 times.");
        assertHas(run("chat Alice !RankMe"), "K:D Ratio is 3");
    }

    @Test
    void usedCodeRefusedAfterRestart() {
        String code = makeVip("Bob");
        run("reload", "join Carl");
        // A code redeemed before a reload is refused to Carl after it, and Carl stays Neutral.
        assertHas(run("chat Carl " + code), "[to Carl] That VIP Code has already been used.");
        assertHas(run("chat Carl hi"), "<[Neutral]Carl> hi");
    }

    @Test
    void givenCodeSurvivesRestart() {
        run("join Admin", "op Admin", "join Bob", "chat Admin !GenSome", "reload", "chat Admin !GiveVIP Bob");
        String out = run("reload", "chat Bob hi");
        assertFalse(out.contains("Exception"));
        assertHas(out, "<[Neutral]Bob> hi");
    }
}
