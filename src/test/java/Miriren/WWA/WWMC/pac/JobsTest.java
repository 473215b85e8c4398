/*
 * Plays each job as a sequence of console lines (joins, chat commands, moves, hits, deaths, block
 * breaks and ticks), then checks what was printed, the saved config.yml and block type ids. Every
 * test starts its own server with Vault in a fresh temporary folder. Several tests reload the
 * plug-in mid-way to show what is read back from config.yml.
 */
package Miriren.WWA.WWMC.pac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test a job of the plug-in, run through the console as a user types it. */
class JobsTest extends ServerTest {
    @BeforeEach
    void startServer() {
        start(true);
    }

    @Test
    void join() throws Exception {
        assertHas(run("join Alice"), "[to Alice] Welcome to WorldWarMC please choose a team Blue Or Red");
        assertHas(config(), "Rank: default");
    }

    @Test
    void pickTeam() {
        // Alice picks Red and Bob picks Blue; each lands on their team's spawn, x 100 or -100,
        // wearing a helmet in the team colour.
        run("join Alice", "chat Alice !Red", "join Bob", "chat Bob !Blue");
        assertHas(run("look Alice"), "at 100.0 64.0 0.0", "helmet LEATHER_HELMET x1 Color[red=255, green=0, blue=0]");
        assertHas(run("look Bob"), "at -100.0 64.0 0.0", "helmet LEATHER_HELMET x1 Color[red=0, green=0, blue=255]");
        // A second pick is refused: it is chatted under the Red tag, and Alice stays at the Red
        // spawn.
        assertHas(run("chat Alice !Blue", "look Alice"), "<[Red]Alice> !Blue", "at 100.0 64.0 0.0");
    }

    @Test
    void chatTag() throws Exception {
        assertHas(run("join Alice", "chat Alice hello"), "<[Neutral]Alice> hello");
        assertHas(run("chat Alice !Red", "chat Alice hello"), "<[Red]Alice> hello");
        // Rank is changed in the saved config.yml and the plug-in is reloaded on it, after which
        // the tag gains [Admin].
        editConfig("Rank: default", "Rank: admin");
        assertHas(run("chat Alice hello"), "<[Neutral]Alice [Admin]> hello");
    }

    @Test
    void help() {
        assertHas(run("join Alice", "chat Alice !Help"), "[to Alice] =====WorldWarMC Help=====",
                "Friendly fire is currently set to false", "the teams on this server are Red and Blue");
    }

    @Test
    void rankMe() {
        // Bob dies to Alice, giving Alice 1 kill and 0 deaths, which is expected to show as ratio
        // 1.
        run("join Alice", "join Bob", "die Bob Alice");
        assertHas(run("chat Alice !RankMe"), "K:D Ratio is 1", "You have 1 Kills", "You have died 0 times.",
                "You have bandaged 0 times");
    }

    @Test
    void kitList() {
        // Only kits the balance covers are listed: none at $0, and at $1500 Tier1 ($500) and Tier2
        // ($1000) but not Tier3.
        assertHas(run("join Alice", "chat Alice !Kits"), "No Kits avalible for the balance you have that is $0.0");
        String out = run("money Alice 1500", "chat Alice !Kits");
        assertHas(out, "Tier1 $500", "Tier2 $1000");
        assertFalse(out.contains("Tier3"));
    }

    @Test
    void medic() {
        assertHas(run("join Alice", "money Alice 1000", "chat Alice !Medic"), "The Requires $1500. You Have $1000.0");
        // money adds to the balance: a second 1000 after the refusal makes $2000, and the $1500
        // medic leaves 500.0 plus regeneration.
        assertHas(run("money Alice 1000", "chat Alice !Medic", "look Alice"), "balance 500.0", "effect PotionEffect[type=REGENERATION");
    }

    @Test
    void kits() {
        assertHas(run("join Alice", "chat Alice !Tier1"), "That Requires $500. You Have $0.0");
        assertHas(run("money Alice 500", "chat Alice !Tier1", "look Alice"), "balance 0.0", "PAPER x1 Bandage",
                "STONE_SWORD x1", "APPLE x15", "LEATHER_CHESTPLATE x1");
        // Tier6 costs $6000, again spent down to 0.0, and adds an absorption effect and 21
        // bandages.
        assertHas(run("chat Alice !Tier6"), "The Requires $6000. You Have $0.0");
        assertHas(run("money Alice 6000", "chat Alice !Tier6", "look Alice"), "balance 0.0", "PAPER x21 Bandage",
                "IRON_BOOTS x1", "DIAMOND x3", "effect PotionEffect[type=ABSORPTION");
    }

    @Test
    void buyBandage() {
        // A bandage costs $250: 300 leaves 50.0 with the bandage in slot 0, and at $50 the next
        // buy is refused.
        assertHas(run("join Alice", "money Alice 300", "chat Alice !BuyBandage", "look Alice"), "balance 50.0",
                "slot 0 PAPER x1 Bandage");
        assertHas(run("chat Alice !BuyBandage"), "That Requires you to have $250 You currently have $50.0");
    }

    @Test
    void buyHeart() {
        assertHas(run("join Alice", "chat Alice !BuyHeart"), "The Requires $5000. You Have $0.0");
        assertHas(run("money Alice 5000", "chat Alice !BuyHeart", "look Alice"), "health 22.0/22.0", "balance 0.0");
    }

    @Test
    void setFlag() throws Exception {
        assertHas(run("join Alice", "chat Alice !SetFlag"), "[to Alice] You Need To Be Opped To Do That!");
        assertFalse(config().contains("FlagList"));
        // Only an op can place a flag; it goes to 0 64 0, where Admin stands after joining, as
        // type 20 with no controller.
        assertHas(run("join Admin", "op Admin", "chat Admin !SetFlag"), "[to Admin] Flag Created");
        assertHas(run("block 0 64 0"), "type 20");
        assertHas(config(), "FlagList", "Controler: None");
    }

    @Test
    void captureAndBuildZone() throws Exception {
        run("join Admin", "op Admin", "chat Admin !SetFlag", "join Alice", "chat Alice !Red", "move Alice 3 64 0");
        assertHas(run("use Alice"), "[to Alice] Captured",
                "[broadcast] Alice Has just captured the flag at X: 0 Y: 64 Z: 0 For The Red Team", "[use] allowed");
        // Capture turns the flag to type 152, pays Alice 50 and saves RED as controller.
        assertHas(run("block 0 64 0", "look Alice"), "type 152", "balance 50.0");
        assertHas(config(), "Controler: RED");
        // Use is allowed 20 blocks from the captured flag but cancelled at 30, so the zone's edge
        // lies between those distances.
        assertHas(run("move Alice 20 64 0", "use Alice"), "[use] allowed");
        assertHas(run("move Alice 30 64 0", "use Alice"), "[use] cancelled");
    }

    @Test
    void useBandageAndBloodPact() throws Exception {
        run("join Alice", "chat Alice !Red", "join Bob", "chat Bob !Blue", "hit Bob Alice", "money Alice 250",
                "chat Alice !BuyBandage");
        assertHas(run("use Alice 0"), "[to Alice] You Have Been Bandaged!");
        String look = run("look Alice");
        assertHas(look, "health 20.0/20.0");
        assertFalse(look.contains("Bandage"));
        assertHas(config(), "Bandaged: 1");
        // The blood pact is made with the plug-in's own BloodPack and put straight into the
        // inventory, with no purchase.
        Main main = (Main) Bukkit.getPluginManager().getPlugin("WorldWarMC");
        Bukkit.getServer().getPlayer("Alice").getInventory().addItem(main.BloodPack());
        // It lifts maximum health to 22 without healing, so Alice shows 20.0/22.0.
        assertHas(run("use Alice 0", "look Alice"), "You Used The Blood Pact!", "health 20.0/22.0");
        assertFalse(run("look Alice").contains("Blood Pact"));
    }

    @Test
    void vipCodes() throws Exception {
        run("join Bob", "chat Bob !GenSome");
        assertEquals("", run("chat Bob !GetCodes", "chat Bob !GiveVIP Bob"));
        run("join Admin", "op Admin");
        assertHas(run("chat Admin !GenSome"), "[to Admin] Generating VIP Codes.");
        String listed = run("chat Admin !GetCodes");
        // split drops the empty piece after the final newline, so the listing must print 26 lines;
        // subtracting one leaves 25.
        assertEquals(25, listed.split("\n").length - 1);
        String code = code(listed);
        assertHas(run("chat Admin !GiveVIP Bob"), "[to Bob] Vip Code: " + code);
        assertHas(config(), "GivenTooName: Bob");
    }

    @Test
    void redeem() throws Exception {
        run("join Admin", "op Admin", "join Bob", "chat Admin !GenSome");
        String code = code(run("chat Admin !GiveVIP Bob"));
        assertHas(run("chat Bob " + code), "[to Bob] Your Have Sucessfully Redeem you VIP code");
        assertHas(config(), "Rank: VIP", "Used: true");
        // Once redeemed, chatting the code again is ordinary chat, now tagged VIP, with a space
        // after the Neutral tag.
        assertHas(run("chat Bob " + code), "<[Neutral] Bob [VIP]> " + code);
    }

    @Test
    void video() throws Exception {
        String out = run("join Admin", "op Admin", "join Bob", "chat Bob https://youtube.com/watch?v=1");
        assertHas(out, "[to Bob] Your video has been registerd, Thank You.",
                "[to Admin] Bob Submitted a youtube link https://youtube.com/watch?v=1");
        assertHas(config(), "Bob:\n      link: https://youtube.com/watch?v=1");
    }

    @Test
    void pvpRules() {
        run("join Alice", "join Bob");
        // hit names the attacker first: without teams no hit lands, and between teammates none
        // lands either, so Bob keeps 20 of 20.
        assertHas(run("hit Alice Bob", "look Bob"), "[to Alice] No PVP In Spawn!", "health 20.0/20.0");
        run("chat Alice !Red", "chat Bob !Red");
        assertHas(run("hit Alice Bob", "look Bob"), "[to Alice] No Friendly Fire", "health 20.0/20.0");
    }

    @Test
    void death() throws Exception {
        run("join Alice", "chat Alice !Red", "join Bob", "chat Bob !Blue", "move Bob 5 64 0");
        run("die Bob Alice");
        // Bob, killed by Alice, respawns at the Blue spawn with 10.0, Alice gains a level, and
        // both counts are saved.
        assertHas(run("look Bob"), "at -100.0 64.0 0.0", "balance 10.0");
        assertHas(run("look Alice"), "level 1");
        assertHas(config(), "Kills: 1", "Deaths: 1");
    }

    @Test
    void spawnLeash() {
        assertHas(run("join Carl", "move Carl 20 64 0", "look Carl"), "[to Carl] You cant leave until you choose a team!",
                "at 0.0 64.0 0.0");
    }

    @Test
    void roundEndByBlocks() {
        // The explode line stops one short: the single further break ends the round with Alice as
        // winner and sends wr reset now to the console.
        assertFalse(run("join Alice", "explode 0 0 0 2999").contains("[kick"));
        assertHas(run("break Alice 1 1 1"), "[kick Alice] End Of Round, Cya in about 2 Minutes, Winner Alice",
                "[command] wr reset now");
    }

    @Test
    void roundEndByTime() {
        // 71999 ticks leave the round running, and the next tick ends it.
        assertFalse(run("join Alice", "tick 71999").contains("[kick"));
        assertHas(run("tick 1"), "[kick Alice] End Of Round, Cya in about 2 Minutes", "[command] wr reset now");
    }

    @Test
    void keepTeamHelmet() {
        // After a death Alice respawns bareheaded; a click restores the Red helmet, as does
        // breaking the block at 100 63 0, just below the Red spawn.
        run("join Alice", "chat Alice !Red", "die Alice");
        assertHas(run("look Alice"), "helmet null");
        assertHas(run("click Alice", "look Alice"), "helmet LEATHER_HELMET x1 Color[red=255");
        assertHas(run("die Alice", "break Alice 100 63 0", "look Alice"), "helmet LEATHER_HELMET x1 Color[red=255");
        assertHas(run("join Admin", "op Admin", "chat Admin !Blue", "die Admin", "click Admin", "look Admin"),
                "helmet null");
    }

    @Test
    void lootChests() {
        run("chest 5 64 5", "join Alice");
        ((Chest) Bukkit.getWorld("world").getBlockAt(5, 64, 5).getState()).getBlockInventory()
                .addItem(new ItemStack(Material.PAPER, 1));
        // The reload restarts the plug-in with a chest holding one paper; afterwards every slot
        // must hold a loot item, and any paper must be named Bandage.
        run("reload");
        String chest = run("block 5 64 5");
        Set<String> loot = Set.of("IRON_INGOT", "IRON_AXE", "STONE_AXE", "STONE_PICKAXE", "IRON_PICKAXE", "DIAMOND",
                "APPLE", "ARROW", "FLINT", "DIAMOND_SWORD", "TNT", "FIREBALL", "BOW", "PAPER", "RED_ROSE",
                "REDSTONE_TORCH_ON");
        // Each slot line is split into material, count and the rest of the line, which holds the
        // item name if there is one.
        Matcher item = Pattern.compile("slot \\d+ (\\w+) x\\d+(.*)").matcher(chest);
        while (item.find()) {
            assertTrue(loot.contains(item.group(1)), chest);
            if (item.group(1).equals("PAPER")) {
                assertEquals(" Bandage", item.group(2));
            }
        }
        String taken = run("take Alice 5 64 5", "look Alice");
        // Taking moves everything: Alice's slots, read after her helmet line, must match the
        // chest's listing minus its type line, and the chest is left empty.
        assertEquals(chest.replaceAll("(?m)^type.*\n", ""), taken.replaceAll("(?s).*helmet null\n", ""));
        assertEquals("type 54\n", run("block 5 64 5"));
    }

    @Test
    void restart() throws Exception {
        // Kills, codes, VIP rank and the flag must all come back the same after a reload.
        run("join Admin", "op Admin", "chat Admin !SetFlag", "join Alice", "join Bob", "die Bob Alice");
        makeVip("Bob");
        String codes = run("chat Admin !GetCodes");
        run("reload");
        assertEquals(codes, run("chat Admin !GetCodes"));
        assertHas(run("chat Alice !RankMe"), "You have 1 Kills");
        assertHas(run("chat Bob hello"), "<[Neutral] Bob [VIP]> hello");
        assertHas(run("chat Alice !Red", "move Alice 3 64 0", "use Alice"), "[to Alice] Captured");
    }
}
