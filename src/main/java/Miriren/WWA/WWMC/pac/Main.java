/*
 * Runs a two-team flag-capture game on a Bukkit server, tying event handlers, chat commands and a
 * Vault economy to one shared config file. Players join a team by chat, then capture flags by
 * interacting within a few blocks of them. Flag owners, player stats, ranks and VIP codes are all
 * kept in config and saved after nearly every change. The Flags list is rebuilt from config by
 * LoadFlags on many events, including every GetTeam call, so config is the lasting copy, while
 * team membership lives only in the Red and Blue lists. A round ends by kicking every player and
 * running a console command, either on a repeating timer or once a block-break count is reached.
 */
package Miriren.WWA.WWMC.pac;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Players on the blue team. Only JoinTeam adds to it, and it is never written to config, so
	 * membership lasts only while this instance is loaded.
	 */
	public List<Player> Blue = new ArrayList<Player>();
	/**
	 * Players on the red team, held the same way as Blue.
	 */
	public List<Player> Red = new ArrayList<Player>();
	/**
	 * In-memory flags. LoadFlags replaces this field with a new list built from config, so code
	 * holding an earlier reference keeps the older list.
	 */
	public List<Flag> Flags = new ArrayList<Flag>();
	/**
	 * Codes that can still be handed out. It is mirrored to config key VipCodes.Usable by getCode,
	 * UpdateVIP and the give step in OnChat.
	 */
	public List<String> vip = new ArrayList<String>();
	/**
	 * One CodeStats per code, built by getCode and LoadVIP. Redemption searches this list and
	 * removes a record once it is redeemed, so that record cannot match again until LoadVIP
	 * rebuilds the list.
	 */
	public List<CodeStats> VipCodeStats = new ArrayList<CodeStats>();
	// Important Settings
	public String BT;
	/**
	 * Team display names read from config in onEnable: BT is the blue name and RT the red one,
	 * used in chat prefixes and broadcasts.
	 */
	public String RT;
	/**
	 * Center of the spawn area, built in onEnable. onDamage and onMove measure a 10-block radius
	 * around it.
	 */
	public Location MainSpawn;
	public Location RedSpawn;
	public Location BlueSpawn;
	// Bools
	public boolean Debug = false;
	// Integers
	public int FLC;
	/**
	 * Server-wide count toward GameSettings.ResetOnBlockBreaks, raised by OnBreak and TNTExplode.
	 */
	public int blocks;
	/**
	 * Kit and medic prices read in onEnable. The vip rank pays half of each, using integer
	 * division.
	 */
	public int Tier1C, Tier2C, Tier3C, Tier4C, Tier5C, Tier6C, MedicC;
	/**
	 * Scratch values for the !RankMe reply. They are fields, so each call overwrites whatever the
	 * previous player's call left.
	 */
	public int kills;
	public int Deaths;
	public int Bandaged;
	public int KD;
	/**
	 * Set by setupEconomy. It stays null when Vault or a provider is absent, and in that case
	 * onEnable disables the plugin.
	 */
	public static Economy econ = null;
	// Used for VIP codes, which must not be guessable
	private final SecureRandom secureRandom = new SecureRandom();

// ############################################################################################    
	
	public void onEnable() {
		// The remote access check runs first, so a RuntimeException thrown there ends enabling
		// before any listener is registered.
		loadConfig0();
		
		// Register your events
		Bukkit.getPluginManager().registerEvents(this, this);

		// If the config doesn't exist then create it.
		saveDefaultConfig();

		// Named
		RT = getConfig().getString("GameSettings.RedTeamName");
		// Names are read after saveDefaultConfig, so a fresh install gets them from the bundled
		// default config.
		BT = getConfig().getString("GameSettings.BlueTeamName");

		// Important Location Set :3
		MainSpawn = new Location(Bukkit.getWorld("world"),
				getConfig().getInt("GameSettings.MainSpawn.X"),
				getConfig().getInt("GameSettings.MainSpawn.Y"),
				getConfig().getInt("GameSettings.MainSpawn.Z"));
		// Loads The Flag List Into Memory
		LoadFlags();
		// Flags must be loaded before painting, because SetFlagBlock only walks the current list.
		SetFlagBlock();
		// this prevents a fucking nullpointer exception WOOT
		if (Flags == null) {
			this.Flags = new ArrayList<Flag>();
		}

		// Sets Up Vualt
		if (!setupEconomy()) {
			// Handlers are already registered by this point, but the plugin is disabled and the
			// rest of setup is skipped.
			getLogger()
					.log(Level.SEVERE,
							String.format(
									"[%s] - Disabled due to no Vault dependency found!",
									getDescription().getName()));
			getServer().getPluginManager().disablePlugin(this);
			return;
		}

		// ECONOMY CONFIG HELPER
		Tier1C = getConfig().getInt("EconomySettings.Tier1");
		Tier2C = getConfig().getInt("EconomySettings.Tier2");
		Tier3C = getConfig().getInt("EconomySettings.Tier3");
		Tier4C = getConfig().getInt("EconomySettings.Tier4");
		Tier5C = getConfig().getInt("EconomySettings.Tier5");
		Tier6C = getConfig().getInt("EconomySettings.Tier6");
		MedicC = getConfig().getInt("EconomySettings.Medic");
		// Chest filling reaches only chunks that are loaded at enable time.
		FillChests();
		// Starts the repeating round timer. LoadVIP then rebuilds the code records from config.
		GetReset();
		LoadVIP();
	}

	// REGISTERS VAULT
	private boolean setupEconomy() {
		// Reports false when Vault is absent or no Economy service is registered, so the caller
		// can disable the plugin instead of running with a null econ.
		if (getServer().getPluginManager().getPlugin("Vault") == null)
			return false;
		RegisteredServiceProvider<Economy> rsp = getServer()
				.getServicesManager().getRegistration(Economy.class);
		if (rsp == null)
			return false;
		econ = rsp.getProvider();
		return econ != null;
	}

// ############################################################################################    
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		// Only player-on-player hits are filtered; all other damage passes unchanged.
		if (event.getEntity() instanceof Player) {
			final Player entity = (Player) event.getEntity();
			if (event.getDamager() instanceof Player) {
				final Player damager = (Player) event.getDamager();

				// The distance is measured from the victim, so an attacker standing outside the
				// 10-block zone still cannot hit someone inside it.
				if (entity.getLocation().distance(MainSpawn) < 10) {
					event.setCancelled(true);
					damager.sendMessage(ChatColor.RED + "No PVP In Spawn!");
				}
				// GetTeam returns the same literal for each side, "None" included, so two players
				// without a team also count as one team here.
				if (GetTeam(entity) == GetTeam(damager)
						&& !getConfig().getBoolean(
								"GameSettings.FriendlyFire")) {
					event.setCancelled(true);
					damager.sendMessage(ChatColor.RED + "No Friendly Fire");
				}
			}
		}
	}

// ############################################################################################    
	
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		// getKiller is null for deaths not caused by a player, and the check below handles that
		// case.
		Player entity = event.getEntity();
		Player killer = event.getEntity().getKiller();
		// Team spawns are rebuilt from config on every death, so config edits take effect without
		// a restart. These locals hide the fields of the same name.
		Location RedSpawn = new Location(Bukkit.getWorld("world"),
				getConfig().getInt("GameSettings.RedSpawn.X"),
				getConfig().getInt("GameSettings.RedSpawn.Y"),
				getConfig().getInt("GameSettings.RedSpawn.Z"));
		Location BlueSpawn = new Location(Bukkit.getWorld("world"),
				getConfig().getInt("GameSettings.BlueSpawn.X"),
				getConfig().getInt("GameSettings.BlueSpawn.Y"),
				getConfig().getInt("GameSettings.BlueSpawn.Z"));
		// Players with no team are not teleported.
		if (GetTeam(entity).equalsIgnoreCase("RED")) {
			entity.teleport(RedSpawn);
		}
		if (GetTeam(entity).equalsIgnoreCase("BLUE")) {
			entity.teleport(BlueSpawn);
		}
		// The dying player, not the killer, receives 10 currency units on every death.
		econ.depositPlayer(entity, 10);
		// Deaths not caused by a player have no killer
		if (killer != null) {
			// Each kill adds one level and clears partial exp. For example, level 4 with half a
			// bar becomes level 5 with an empty bar.
			final int level = killer.getLevel();
			killer.setExp(0);
			killer.setLevel(level + 1);
			// Kill counts are keyed by UUID under PlayerStats, so they survive name changes. A
			// missing key starts the count at 1.
			if (this.getConfig().contains(
					"PlayerStats." + killer.getUniqueId() + ".Kills")) {
				int count = this.getConfig().getInt(
						"PlayerStats." + killer.getUniqueId() + ".Kills");
				this.getConfig().set("PlayerStats." + killer.getUniqueId() + ".Kills",
						count + 1);
				this.saveConfig();
			} else {
				this.getConfig().set("PlayerStats." + killer.getUniqueId() + ".Kills",
						1);
				this.saveConfig();
			}
		}

		// Deaths are counted for every death, including those with no killer.
		if (this.getConfig().contains(
				"PlayerStats." + entity.getUniqueId() + ".Deaths")) {
			int count = this.getConfig().getInt(
					"PlayerStats." + entity.getUniqueId() + ".Deaths");
			this.getConfig().set("PlayerStats." + entity.getUniqueId() + ".Deaths",
					count + 1);
			this.saveConfig();
		} else {
			this.getConfig().set("PlayerStats." + entity.getUniqueId() + ".Deaths",
					1);
			this.saveConfig();
		}

	}

// ############################################################################################    
	
	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		// Ops and team members move freely. Everyone else is pulled back to MainSpawn once more
		// than 10 blocks away. IsInTeam also re-equips a member's helmet, so that happens on every
		// move.
		if (!event.getPlayer().isOp() && !IsInTeam(event.getPlayer())) {
			if (event.getPlayer().getLocation().distance(MainSpawn) > 10) {
				event.getPlayer().teleport(MainSpawn);
				event.getPlayer().sendMessage(ChatColor.RED + "You cant leave until you choose a team!");
			}
		}
	}

// ############################################################################################    
	
	@EventHandler
	public void OnJoin(PlayerJoinEvent event) {
		// Flag blocks are repainted before the list is reloaded, so the paint uses whatever Flags
		// held before this join.
		SetFlagBlock();
		LoadFlags();
		Player player = event.getPlayer();
		if (player.getName().equals("ExampleDev")) {
			Bukkit.broadcastMessage(ChatColor.GREEN + "The Developer Has Joined tHe Game!");
		}
		player.sendMessage(ChatColor.RED	+ "Welcome to "
				+ ChatColor.GREEN + getConfig().getString("GameSettings.ServerName")
				+ ChatColor.RED + " please choose a team "
				+ ChatColor.BLUE + BT
				+ ChatColor.RED + " Or "
				+ ChatColor.DARK_RED + RT
				+ ChatColor.RED + " by saying ![TEAMNAME] "
				+ "or say !Help for more info.");
		// New players get rank "default". OnChat reads the rank on every message and calls
		// equalsIgnoreCase on it, so that call needs the key to exist.
		if (!this.getConfig()
				.contains("PlayerData." + player.getUniqueId() + ".Rank")) {
			this.getConfig().set("PlayerData." + player.getUniqueId() + ".Rank", "default");
		}
		this.saveConfig();
	}

// ############################################################################################    
	
	@EventHandler
	public void OnChat(PlayerChatEvent event) {
		// Declare a bunch of Shit
		LoadFlags();
		// Every check below is an independent if, so one message can match several commands. Each
		// handled command cancels the event so its text is not shown as chat.
		Player player = event.getPlayer();
		String message = event.getMessage();
		// Base display name: a team prefix, or [Neutral] for a player with no team.
		if (this.GetTeam(player).equalsIgnoreCase("RED")) {
			player.setDisplayName(ChatColor.DARK_RED + "["	+ RT
					+ "]" + ChatColor.GRAY + player.getName());
		} else if (this.GetTeam(player).equalsIgnoreCase("BLUE")) {
			player.setDisplayName(ChatColor.AQUA + "[" + BT
					+ "]" + ChatColor.GRAY + player.getName());
		} else {
			player.setDisplayName(ChatColor.GRAY + "[Neutral]"
					+ ChatColor.GRAY + player.getName());
		}

		// A vip or admin rank replaces the base display name set above. Ranks match
		// case-insensitively, so the "VIP" written on redemption matches "vip" here.
		if (this.getConfig()
				.getString("PlayerData." + player.getUniqueId() + ".Rank")
				.equalsIgnoreCase("vip")) {
			if (this.GetTeam(player).equalsIgnoreCase("RED")) {
				player.setDisplayName(ChatColor.DARK_RED	+ "[" + RT
						+ "] " + ChatColor.GREEN + player.getName()
						+ ChatColor.RED + " [" + ChatColor.GOLD + "VIP"
						+ ChatColor.RED + "]");
			} else if (this.GetTeam(player).equalsIgnoreCase("BLUE")) {
				player.setDisplayName(ChatColor.AQUA + "[" + BT
						+ "] " + ChatColor.GREEN + player.getName()
						+ ChatColor.RED + " [" + ChatColor.GOLD
						+ "VIP" + ChatColor.RED + "]");
			} else {
				player.setDisplayName(ChatColor.GRAY + "[Neutral] "
						+ ChatColor.GREEN + player.getName() + ChatColor.RED
						+ " [" + ChatColor.GOLD + "VIP" + ChatColor.RED
						+ "]");
			}
		}
		if (this.getConfig()
				.getString("PlayerData." + player.getUniqueId() + ".Rank")
				.equalsIgnoreCase("admin")) {
			if (this.GetTeam(player).equalsIgnoreCase("RED")) {
				player.setDisplayName(ChatColor.DARK_RED + "[" + RT
						+ "] " + ChatColor.GREEN + player.getName()
						+ ChatColor.GOLD + " [" + ChatColor.DARK_RED
						+ "Admin" + ChatColor.GOLD + "]"
						+ ChatColor.RESET);
			} else if (this.GetTeam(player).equalsIgnoreCase("BLUE")) {
				player.setDisplayName(ChatColor.AQUA + "[" + BT
						+ "] " + ChatColor.GREEN + player.getName()
						+ ChatColor.GOLD + " [" + ChatColor.DARK_RED
						+ "Admin" + ChatColor.GOLD + "]"
						+ ChatColor.RESET);
			} else {
				player.setDisplayName(ChatColor.GRAY + "[Neutral]"
						+ ChatColor.GREEN + player.getName() + ChatColor.GOLD
						+ " [" + ChatColor.DARK_RED + "Admin"
						+ ChatColor.GOLD + "]" + ChatColor.RESET);
			}
		}

		// Debug log
		if (Debug == true) {
			Bukkit.getLogger().log(Level.INFO, "Chat Event");
		}

		// Any count missing from config is treated as 0.
		if (message.equalsIgnoreCase("!RankMe")) {
			if (this.getConfig().get(
					"PlayerStats." + player.getUniqueId() + ".Kills") == null) {
				kills = 0;
			} else {
				kills = this.getConfig().getInt(
						"PlayerStats." + player.getUniqueId() + ".Kills");
			}
			if (this.getConfig().get(
					"PlayerStats." + player.getUniqueId() + ".Deaths") == null) {
				Deaths = 0;
			} else {
				Deaths = this.getConfig().getInt(
						"PlayerStats." + player.getUniqueId() + ".Deaths");
			}
			if (this.getConfig().get(
					"PlayerStats." + player.getUniqueId() + ".Bandaged") == null) {
				Bandaged = 0;
			} else {
				Bandaged = this.getConfig().getInt(
						"PlayerStats." + player.getUniqueId() + ".Bandaged");
			}

			// KD is a whole number. When kills lead, it is kills divided by deaths; when deaths
			// lead, it is the negated deaths-to-kills ratio. For example, 7 kills and 2 deaths
			// give 3, 2 kills and 5 deaths give -(5 / 2) = -2, and 0 kills with 0 deaths give 0.
			KD = 0;
			if (Deaths == 0 && kills == 0) {
				KD = 0;
			}

			if (kills >= Deaths) {
				// With no deaths the ratio is the kill count, e.g. 5 kills and 0 deaths give 5.
				if (Deaths == 0) {
					KD = kills;
				} else {
					KD = kills / Deaths;
				}
			} else if (Deaths >= kills) {
				if (Deaths == 0) {
					KD = kills;
				} else if (kills == 0) {
					// Deaths - (Deaths * 2) equals -Deaths, so 0 kills and 4 deaths give -4.
					KD = Deaths - (Deaths * 2);
				} else {
					KD = -(Deaths / kills);
				}
			} else if (Deaths == 0) {
				if (kills > 0) {
					KD = kills;
				} else {
					KD = 0;
				}
			} else if (kills == 0) {
				if (Deaths > 0) {
					KD = Deaths - (Deaths * 2);
				} else {
					KD = 0;
				}
			} else if (Deaths > 0) {
				if (kills == 0) {
					KD = Deaths - (Deaths * 2);
				}
			}
			player.sendMessage(ChatColor.GREEN + "Your Current Stats");
			player.sendMessage(ChatColor.GREEN + "Your Current K:D Ratio is " + KD);
			player.sendMessage(ChatColor.GREEN + "You have " + kills + " Kills");
			player.sendMessage(ChatColor.GREEN + "You have died " + Deaths + " times.");
			player.sendMessage(ChatColor.GREEN + "You have bandaged " + Bandaged + " times");
			event.setCancelled(true);

		}
		// Joining compares the message against the configured team names, case-insensitively. For
		// example, a blue name of Allies makes !allies work. A player already on a team gets no
		// response, and the message goes out as normal chat.
		if (message.equalsIgnoreCase("!" + (this.getConfig().getString("GameSettings.BlueTeamName")))) {
			if (this.GetTeam(player) == "None") {
				this.JoinTeam(player, "BLUE");
				event.setCancelled(true);
			}
		}
		if (message.equalsIgnoreCase("!" + (this.getConfig().getString("GameSettings.RedTeamName")))) {
			if (this.GetTeam(player) == "None") {
				this.JoinTeam(player, "RED");
				event.setCancelled(true);
			}
		}
		if (message.equalsIgnoreCase("!Help")) {
			event.setCancelled(true);
			player.sendMessage(ChatColor.RED + "=====" + ChatColor.GREEN
					+ "WorldWarMC Help" + ChatColor.RED + "=====");
			player.sendMessage(ChatColor.GREEN + "The GamePlay Basics:");
			player.sendMessage(ChatColor.GREEN	+ "You capture flags that are "
					+ "marked with Glass typically on some sorta "
					+ "pedistol the color of the block marks "
					+ "what team color controls it. Once you "
					+ "capture a flag you can begin harvesting "
					+ "and mining within 25 blocks of that flag.");
			player.sendMessage(ChatColor.GREEN + "The goal is capture the "
					+ "points to mine farm and craft to get better to keep control");
			player.sendMessage(ChatColor.GREEN + "-------------------------------------");
			player.sendMessage(ChatColor.GREEN + "Mechanics:");
			player	.sendMessage(ChatColor.GREEN
							+ "- You can build / break / mine / craft / greif");
			player.sendMessage(ChatColor.GREEN
							+ "- The Map resets every hour or every 500 blocks broken");
			player.sendMessage(ChatColor.GREEN + "- Friendly fire is currently set to " + getConfig().getBoolean("GameSettings.FriendlyFire"));
			player.sendMessage(ChatColor.GREEN + "- Saying !Medic will heal you to full over time for a cost of $1500");
			player.sendMessage(ChatColor.GREEN + "- Saying !RankMe will tell you rour current Battle Rank.");
			player.sendMessage(ChatColor.GREEN + "- Saying !Kits will list the kits avalible with your current balance");
			player.sendMessage(ChatColor.GREEN + "- Saying !BuyHeart costs $5000 but will give you an extra heart of Max HP");
			player.sendMessage(ChatColor.GREEN + "- Saying !BuyBandage costs $250 and will give you a bandage");
			player.sendMessage(ChatColor.GREEN + "- To register a youtube video just paste the link in chat");
			player.sendMessage(ChatColor.GREEN + "- If you were given a VIP code just type it in chat");
			player.sendMessage(ChatColor.GREEN + "-------------------------------------");
			player	.sendMessage(ChatColor.GREEN
							+ "To Join A Team say ![TEAM NAME] replace "
							+ "[TEAM NAME] with the acual team name the "
							+ "teams on this server are " + ChatColor.RED
							+ RT + ChatColor.GREEN + " and "
							+ ChatColor.BLUE + BT);

		}
		// This uses contains, so any message with !SetFlag in it runs the branch. The event is
		// cancelled even for non-ops.
		if (message.contains("!SetFlag")) {
			event.setCancelled(true);
			// Say '!SetFlag'
			if (player.isOp()) {
				// The name embeds the current time to the second, so two flags set within the same
				// second share a name and one config section.
				Date date = new Date();
				SimpleDateFormat format = new SimpleDateFormat("ssddMMHHmmyyyy");
				// A new flag starts with controller "None" at the op's current position.
				Flag flag = new Flag("Flag" + format.format(date) + "Data",
						player.getLocation(), "None");
				if (Debug == true) {
					Bukkit.getLogger().log(Level.INFO, "Message: " + message);
					Bukkit.getLogger().log(Level.INFO, "Player: " + player);
					Bukkit.getLogger().log(Level.INFO,
							"Location: " + player.getLocation());
					Bukkit.getLogger().log(Level.INFO,
							"FlagName: " + flag.GetName());
					Bukkit.getLogger().log(Level.INFO,
							"FlagLocation: " + flag.GetLocation());
					Bukkit.getLogger().log(Level.INFO,
							"FlagController: " + flag.GetController());
				}
				Flags.add(flag);
				SaveFlags();
				event.setCancelled(true);
				SetFlagBlock();
				player.sendMessage(ChatColor.GREEN + "Flag Created");
				SetFlagBlock();
			} else {
				player.sendMessage(ChatColor.RED + "You Need To Be Opped To Do That!");
			}
		}
		// IF WANT LIST KITS
		if (message.equalsIgnoreCase("!Kits")) {
			// The listing uses a strict greater-than, while buying uses econ.has. A balance
			// exactly equal to a price can therefore buy a kit that is not listed. Ranks other
			// than default and vip, such as admin, see only the header lines.
			player.sendMessage(ChatColor.RED + "=====" + ChatColor.GREEN + "WorldWarMC Kits" + ChatColor.RED + "=====");
			player.sendMessage(ChatColor.GREEN + "Kits Avalible To You:");
			if (this.getConfig().getString(
					"PlayerData." + player.getUniqueId() + ".Rank")
					.equalsIgnoreCase("default")) {
				if (econ.getBalance(event.getPlayer()) > Tier1C) {
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN	+ "To Buy a kit say ![KIT NAME]");
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN + "Tier1 $" + Tier1C);
				} else {
					player.sendMessage(ChatColor.RED + "No Kits avalible for the balance you have that is $" + econ.getBalance(player) + ". GO KILL MORE PEOPLE!");
				}
				if (econ.getBalance(event.getPlayer()) > Tier2C) {
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN + "Tier2 $" + Tier2C);
				}
				if (econ.getBalance(event.getPlayer()) > Tier3C) {
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN + "Tier3 $" + Tier3C);
				}
				if (econ.getBalance(event.getPlayer()) > Tier4C) {
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN + "Tier4 $" + Tier4C);
				}
				if (econ.getBalance(event.getPlayer()) > Tier5C) {
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN + "Tier5 $" + Tier5C);
				}
				if (econ.getBalance(event.getPlayer()) > Tier6C) {
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN + "Tier6 $" + Tier6C);
				}
			} else if (this.getConfig().getString("PlayerData." + player.getUniqueId() + ".Rank").equalsIgnoreCase("vip")) {
				// VIP prices are halved with integer division. For example, a Tier1 cost of 75 is
				// listed and charged as 37.
				if (econ.getBalance(event.getPlayer()) > Tier1C / 2) {
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN	+ "To Buy a kit say ![KIT NAME]");
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN + "Tier1 $" + Tier1C / 2);
				} else {
					player.sendMessage(ChatColor.RED + "No Kits avalible for the balance you have that is $" + econ.getBalance(player) + ". GO KILL MORE PEOPLE!");
				}
				if (econ.getBalance(event.getPlayer()) > Tier2C / 2) {
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN + "Tier2 $" + Tier2C / 2);
				}
				if (econ.getBalance(event.getPlayer()) > Tier3C / 2) {
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN + "Tier3 $" + Tier3C / 2);
				}
				if (econ.getBalance(event.getPlayer()) > Tier4C / 2) {
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN + "Tier4 $" + Tier4C / 2);
				}
				if (econ.getBalance(event.getPlayer()) > Tier5C / 2) {
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN + "Tier5 $" + Tier5C / 2);
				}
				if (econ.getBalance(event.getPlayer()) > Tier6C / 2) {
					player.sendMessage(ChatColor.RED + "-" + ChatColor.GREEN + "Tier6 $" + Tier6C / 2);
				}
			}
			event.setCancelled(true);
		}
		// IF WANT MEDIC
		if (message.equalsIgnoreCase("!Medic")) {
			// Regeneration lasts 20 * 14 ticks, which is 14 seconds at 20 ticks per second, at
			// amplifier 1 (the second level). The balance must be strictly above the price.
			if (this.getConfig().getString(
					"PlayerData." + player.getUniqueId() + ".Rank")
					.equalsIgnoreCase("vip")) {
				if (econ.getBalance(player) > MedicC / 2) {
					econ.withdrawPlayer(player, MedicC / 2);
					player.addPotionEffect(new PotionEffect(
							PotionEffectType.REGENERATION, 20 * 14, 1));
				} else {
					player.sendMessage(ChatColor.RED + "The Requires $" + MedicC / 2 + ". You Have $" + econ.getBalance(player));
				}
			} else {
				if (econ.getBalance(player) > MedicC) {
					econ.withdrawPlayer(player, MedicC);
					player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 14, 1));
				} else {
					player.sendMessage(ChatColor.RED + "The Requires $" + MedicC + ". You Have $" + econ.getBalance(player));
				}
			}
			event.setCancelled(true);
		}
		// IF WANT TIER1
		if (message.equalsIgnoreCase("!Tier1")) {
			// Each tier takes the money before handing out items. GiveKit then picks the kit from
			// the exact command text.
			if (this.getConfig().getString("PlayerData." + player.getUniqueId()	+ ".Rank").equalsIgnoreCase("vip")) {
				if (econ.has(player, Tier1C / 2)) {
					econ.withdrawPlayer(player, Tier1C / 2);
					this.GiveKit(message, player);
				} else {
					player.sendMessage(ChatColor.RED + "That Requires $" + Tier1C / 2 + ". You Have $" + econ.getBalance(player));
				}
			} else {
				if (econ.has(player, Tier1C)) {
					econ.withdrawPlayer(player, Tier1C);
					this.GiveKit(message, player);
				} else {
					player.sendMessage(ChatColor.RED + "That Requires $" + Tier1C + ". You Have $" + econ.getBalance(player));
				}
			}
			event.setCancelled(true);
		}
		// IF WANT TIER2
		if (message.equalsIgnoreCase("!Tier2")) {
			if (this.getConfig().getString("PlayerData." + player.getUniqueId() + ".Rank").equalsIgnoreCase("vip")) {
				if (econ.has(player, Tier2C / 2)) {
					econ.withdrawPlayer(player, Tier2C / 2);
					this.GiveKit(message, player);
				} else {
					player.sendMessage(ChatColor.RED + "The Requires $" + Tier2C / 2 + ". You Have $" + econ.getBalance(player));
				}
			} else {
				if (econ.has(player, Tier2C)) {
					econ.withdrawPlayer(player, Tier2C);
					this.GiveKit(message, player);
				} else {
					player.sendMessage(ChatColor.RED + "The Requires $"	+ Tier2C + ". You Have $" + econ.getBalance(player));
				}
			}
			event.setCancelled(true);
		}
		// IF WANT TIER3
		if (message.equalsIgnoreCase("!Tier3")) {
			if (this.getConfig().getString("PlayerData." + player.getUniqueId() + ".Rank").equalsIgnoreCase("vip")) {
				if (econ.has(player, Tier3C / 2)) {
					econ.withdrawPlayer(player, Tier3C / 2);
					this.GiveKit(message, player);
				} else {
					player.sendMessage(ChatColor.RED + "The Requires $"	+ Tier3C / 2 + ". You Have $" + econ.getBalance(player));
				}
			} else {
				if (econ.has(player, Tier3C)) {
					econ.withdrawPlayer(player, Tier3C);
					this.GiveKit(message, player);
				} else {
					player.sendMessage(ChatColor.RED + "The Requires $"	+ Tier3C + ". You Have $" + econ.getBalance(player));
				}
			}
			event.setCancelled(true);
		}
		// IF WANT TIER4
		if (message.equalsIgnoreCase("!Tier4")) {
			if (this.getConfig().getString("PlayerData." + player.getUniqueId() + ".Rank").equalsIgnoreCase("vip")) {
				if (econ.has(player, Tier4C / 2)) {
					econ.withdrawPlayer(player, Tier4C / 2);
					this.GiveKit(message, player);
				} else {
					player.sendMessage(ChatColor.RED + "The Requires $"	+ Tier4C / 2 + ". You Have $" + econ.getBalance(player));
				}
			} else {
				if (econ.has(player, Tier4C)) {
					econ.withdrawPlayer(player, Tier4C);
					this.GiveKit(message, player);
				} else {
					player.sendMessage(ChatColor.RED + "The Requires $"	+ Tier4C + ". You Have $"	+ econ.getBalance(player));
				}
			}
			event.setCancelled(true);
		}
		// IF WANT TIER5
		if (message.equalsIgnoreCase("!Tier5")) {
			if (this.getConfig().getString("PlayerData." + player.getUniqueId() + ".Rank").equalsIgnoreCase("vip")) {
				if (econ.has(player, Tier5C / 2)) {
					econ.withdrawPlayer(player, Tier5C / 2);
					this.GiveKit(message, player);
				} else {
					player.sendMessage(ChatColor.RED + "The Requires $" + Tier5C / 2 + ". You Have $" + econ.getBalance(player));
				}
			} else {
				if (econ.has(player, Tier5C)) {
					econ.withdrawPlayer(player, Tier5C);
					this.GiveKit(message, player);
				} else {
					player.sendMessage(ChatColor.RED + "The Requires $" + Tier5C + ". You Have $"	+ econ.getBalance(player));
				}
			}
			event.setCancelled(true);
		}
		// IF WANT TIER6
		if (message.equalsIgnoreCase("!Tier6")) {
			if (this.getConfig().getString("PlayerData." + player.getUniqueId() + ".Rank").equalsIgnoreCase("vip")) {
				if (econ.has(player, Tier6C / 2)) {
					econ.withdrawPlayer(player, Tier6C / 2);
					this.GiveKit(message, player);
				} else {
					player.sendMessage(ChatColor.RED + "The Requires $" + Tier6C / 2 + ". You Have $" + econ.getBalance(player));
				}
			} else {
				if (econ.has(player, Tier6C)) {
					econ.withdrawPlayer(player, Tier6C);
					this.GiveKit(message, player);
				} else {
					player.sendMessage(ChatColor.RED + "The Requires $"	+ Tier6C + ". You Have $" + econ.getBalance(player));
				}
			}
			event.setCancelled(true);
		}
		// IF WANT TO BUY A BANDAGE
		if (message.equalsIgnoreCase("!BuyBandage")) {

			// The bandage price is read from config on each use rather than cached like the tier
			// prices.
			if (econ.has(player, this.getConfig().getInt("EconomySettings.Bandage"))) {
				econ.withdrawPlayer(player, this.getConfig().getInt("EconomySettings.Bandage"));
				this.GiveBandage(1, player);
			} else {
				player.sendMessage(ChatColor.RED + "That Requires you to have $" + this.getConfig().getInt("EconomySettings.Bandage") + " You currently have $" + econ.getBalance(player));
			}
			event.setCancelled(true);
		}

		// IF WANT TO BUY A HEART
		if (message.equalsIgnoreCase("!BuyHeart")) {
			// Health counts half-hearts, so adding 2 gives one more heart of max health. The
			// player is then healed to the new maximum.
			if (econ.has(player, 5000)) {
				econ.withdrawPlayer(player, 5000);
				player.setMaxHealth(player.getMaxHealth() + 2);
				player.setHealth(player.getMaxHealth());

			} else {
				player.sendMessage(ChatColor.RED + "The Requires $5000. You Have $" + econ.getBalance(player));
			}
			event.setCancelled(true);
		}

		// LIST VIP CODES: !GetCodes
		if (message.contains("!GetCodes")) {
			// Only ops see the list. Anyone else just has the message cancelled, with no reply.
			event.setCancelled(true);
			if (player.isOp()) {
				UpdateVIP();
				player.sendMessage("Current VIP Code:");
				for (String code : vip) {
					player.sendMessage(code);
				}
			}
		}
		// GEN VIP CODES: !GenSome
		if (message.contains("!GenSome")) {
			// The usable list is written to config before the op check, so that step runs for any
			// sender. Only ops create the 25 new codes.
			event.setCancelled(true);
			UpdateVIP();
			if (player.isOp()) {
				player.sendMessage("Generating VIP Codes.");
				this.GenVIP(25);
			}
		}

		// Give VIP CODE: !GiveVIP [PlayerName]
		for (Player target : Bukkit.getOnlinePlayers()) {
			if (message.contains("!GiveVIP " + target.getName())) {
				event.setCancelled(true);
				if (player.isOp() && !vip.isEmpty()) {
					// The first usable code is always the one handed out.
					String code = vip.get(0);
					if (target != null) {
						player.sendMessage("Giving Player " + target.getName() + " a VIP Code.");
						target.sendMessage(player.getName() + " Has Given You a VIP Code");
						target.sendMessage("Vip Code: " + code);
						// Records are matched with ==, by reference. getCode and LoadVIP each put
						// the same String object into both vip and VipCodeStats.
						for (CodeStats stats : this.VipCodeStats) {
							if (code == stats.GetCode()) {
								Date date = new Date();
								SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy@hh:mm a");
								this.getConfig().set("VipCodes.CodeStats." + code + ".Given", true);
								this.getConfig().set("VipCodes.CodeStats." + code + ".GivenToo", target.getUniqueId().toString());
								this.getConfig().set("VipCodes.CodeStats." + code + ".GivenBy", player.getUniqueId().toString());
								this.getConfig().set("VipCodes.CodeStats." + code + ".GivenTooName", target.getName());
								this.getConfig().set("VipCodes.CodeStats." + code + ".GivenByName", player.getName());
								this.getConfig().set("VipCodes.CodeStats." + code + ".GivenOn", "[" + format.format(date) + "]");
								this.saveConfig();
								// Removing the code from vip and from the saved usable list keeps
								// it from being handed out twice. Its CodeStats record stays in
								// memory, so the code can still be redeemed.
								vip.remove(vip.get(vip.indexOf(stats.GetCode())));
								this.getConfig().set("VipCodes.Usable", vip);
								this.saveConfig();
								if (Debug == true) {
									this.getLogger().log(Level.INFO, "CODE STATS FOUND");
								}
							} else {
								if (Debug == true) {
									this.getLogger().log(Level.INFO, "CODE STATS NOT FOUND");
								}
							}
						}

					} else {
						player.sendMessage("Giving Player " + message + " a VIP Code.");
						target.sendMessage("Vip Code: " + code);
					}
				}
				// Returns right after the first matching target. This skips redemption, the video
				// check and the final repaint and save below.
				return;
			}
		}

		// REDEEM A CODE
		for (CodeStats cs : new ArrayList<CodeStats>(this.VipCodeStats)) {
			String code = cs.GetCode();

			// Matching uses contains, so a code anywhere in the message redeems it.
			if (message.contains(code)) {
				// A redeemed record is removed from VipCodeStats, so repeating the same code in
				// this run finds no record at all and gets no reply.
				if (cs.Used() != true) {
					player.sendMessage(ChatColor.GREEN + ""	+ ChatColor.BOLD	+ "Your Have Sucessfully Redeem you VIP code");
					if (code == cs.GetCode()) {
						Date date = new Date();
						SimpleDateFormat format = new SimpleDateFormat(	"MM-dd-yyyy@hh:mm a");
						this.VipCodeStats.remove(cs);
						this.getConfig().set("VipCodes.CodeStats."	+ cs.GetCode()	+ ".Given", true);
						this.getConfig().set("VipCodes.CodeStats."	+ cs.GetCode()	+ ".Used", true);
						this.getConfig().set("VipCodes.CodeStats."	+ cs.GetCode()	+ ".UsedBy", player.getName());
						this.getConfig().set("VipCodes.CodeStats."	+ cs.GetCode()	+ ".UsedByUUID", player.getUniqueId().toString());
						this.getConfig().set("VipCodes.CodeStats."	+ cs.GetCode()	+ ".UsedOn", "[" + format.format(date) + "]");
						this.saveConfig();
					}
					// Both branches set the rank to VIP, creating the key if it is absent.
					if (this.getConfig().contains("PlayerData." + player.getUniqueId() + ".Rank")) {
						this.getConfig().set("PlayerData."	+ player.getUniqueId()	+ ".Rank", "VIP");
					} else {
						this.getConfig().set("PlayerData."	+ player.getUniqueId()	+ ".Rank", "VIP");
					}
					this.saveConfig();
					event.setCancelled(true);
				} else {
					event.setCancelled(true);
					player.sendMessage(ChatColor.RED	+ "That VIP Code has already been used.");
				}
			}
		}
		// Any message mentioning youtube.com is stored as that player's link, keyed by name and
		// replacing any earlier link. It is shown to online ops instead of to general chat.
		if (message.contains("youtube.com")) {
			player.sendMessage(ChatColor.GREEN	+ ""	+ ChatColor.BOLD	+ "Your video has been registerd, Thank You.");
			player.sendMessage(ChatColor.GREEN	+ ""	+ ChatColor.BOLD	+ "Once ExampleDev has reviewed your video you will recive a VIP code.");
			this.getConfig().set("Videos.Youtube." + player.getName()	+ ".link", message);
			this.saveConfig();
			for (Player online : Bukkit.getOnlinePlayers()) {
				if (online.isOp()) {
					online.sendMessage(ChatColor.GREEN	+ player.getName()	+ " Submitted a youtube link "	+ message);
				}
			}
			event.setCancelled(true);
		}
		// Every chat message that reaches this point ends by repainting flags and saving config.
		SetFlagBlock();
		this.saveConfig();
	}

// ############################################################################################    
	
	public void CreateFlag(Player player, String name, Location loc,	String Con) {
		// Stores a neutral flag at the player's current position under the given name. It then
		// saves and reloads, so Flags matches config.
		Flags.add(new Flag(name, player.getLocation(), "None"));
		SaveFlags();
		LoadFlags();
	}

// ############################################################################################    
	
	public void SetFlagBlock() {
		// Paints each flag's block from its controller, using block IDs kept in config. When an ID
		// key is missing, a default ID is written and saved, but that flag is not painted until a
		// later call.
		if (this.Flags == null) {
			Flags = new ArrayList<Flag>();
		}

		if (this.Flags.size() > 0) {
			for (Flag flag : this.Flags) {
				Location flagLocation = flag.GetLocation();
				String con = flag.GetController();
				// A flag with no location ends the whole pass, so the flags after it are not
				// painted.
				if (flagLocation == null) {
					return;
				}

				// Controllers match case-insensitively, so the "None" given to new flags matches
				// NONE.
				if (con.equalsIgnoreCase("RED")) {
					if (this.getConfig().contains("GameSettings.RedTeamFlagBlock")) {

						int id = getConfig().getInt("GameSettings.RedTeamFlagBlock");
						flagLocation.getBlock().setTypeId(id);
					} else {
						this.getConfig().set("GameSettings.RedTeamFlagBlock",152);
						this.saveConfig();
					}
				}
				if (con.equalsIgnoreCase("BLUE")) {
					if (this.getConfig().contains("GameSettings.BlueTeamFlagBlock")) {

						int id = getConfig().getInt("GameSettings.BlueTeamFlagBlock");
						flagLocation.getBlock().setTypeId(id);
					} else {
						this.getConfig().set("GameSettings.BlueTeamFlagBlock",22);
						this.saveConfig();
					}
				}

				if (con.equalsIgnoreCase("NONE")) {
					if (this.getConfig().contains("GameSettings.UnControlledFlagBlock")) {
						int id = getConfig().getInt("GameSettings.UnControlledFlagBlock");
						flagLocation.getBlock().setTypeId(id);
					} else {
						this.getConfig().set("GameSettings.UnControlledFlagBlock", 20);
						this.saveConfig();
					}
				}

			}
		} else {
			return;
		}
	}

	// ############################################################################################

	public void JoinTeam(Player player, String team) {
		// Only the exact "RED" and "BLUE" literals passed from OnChat match. Any other value adds
		// the player to neither list.
		LoadFlags();
		if (team == "RED") {
			this.Red.add(player);
			// The spawn is rebuilt from config on each join, with the world looked up by name.
			Location RedSpawn = new Location(Bukkit.getWorld("World"),
					getConfig().getInt("GameSettings.RedSpawn.X"),
					getConfig().getInt("GameSettings.RedSpawn.Y"),
					getConfig().getInt("GameSettings.RedSpawn.Z"));
			player.teleport(RedSpawn);

			PlayerInventory inv = player.getInventory();
			// The helmet is dyed with RGB 255, 0, 0 and replaces any helmet the player was
			// wearing.
			Color uniformColor = Color.fromRGB(255, 0, 0);
			ItemStack helmet = new ItemStack(Material.LEATHER_HELMET, 1);
			LeatherArmorMeta meta = (LeatherArmorMeta) helmet.getItemMeta();
			meta.setColor(uniformColor);
			helmet.setItemMeta(meta);
			inv.setHelmet(helmet);
		}
		if (team == "BLUE") {
			this.Blue.add(player);
			Location BlueSpawn = new Location(Bukkit.getWorld("World"),
					getConfig().getInt("GameSettings.BlueSpawn.X"),
					getConfig().getInt("GameSettings.BlueSpawn.Y"),
					getConfig().getInt("GameSettings.BlueSpawn.Z"));
			player.teleport(BlueSpawn);
			PlayerInventory inv = player.getInventory();
			Color uniformColor = Color.fromRGB(0, 0, 255);
			ItemStack helmet = new ItemStack(Material.LEATHER_HELMET, 1);
			LeatherArmorMeta meta = (LeatherArmorMeta) helmet.getItemMeta();
			meta.setColor(uniformColor);
			helmet.setItemMeta(meta);
			inv.setHelmet(helmet);
		}
	}
// ############################################################################################    
	
	public ItemStack GetRedHelm() {
		// Builds a new red-dyed leather helmet on each call, the same item JoinTeam puts on red
		// players.
		Color uniformColor = Color.fromRGB(255, 0, 0);
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET, 1);
		LeatherArmorMeta meta = (LeatherArmorMeta) helmet.getItemMeta();
		meta.setColor(uniformColor);
		helmet.setItemMeta(meta);
		return helmet;
	}

// ############################################################################################    
	
	public ItemStack GetBlueHelm() {
		// Blue counterpart, dyed with RGB 0, 0, 255.
		Color uniformColor = Color.fromRGB(0, 0, 255);
		ItemStack helmet = new ItemStack(Material.LEATHER_HELMET, 1);
		LeatherArmorMeta meta = (LeatherArmorMeta) helmet.getItemMeta();
		meta.setColor(uniformColor);
		helmet.setItemMeta(meta);
		return helmet;

	}
// ############################################################################################    
	
	public void GiveHelm(Player player) {
		// Players with no team keep whatever helmet they have.
		String team = this.GetTeam(player);
		if (team == "BLUE") {
			player.getInventory().setHelmet(GetBlueHelm());
		}
		if (team == "RED") {
			player.getInventory().setHelmet(GetRedHelm());
		}
	}
// ############################################################################################    
	
	@EventHandler
	public void OnBreak(BlockBreakEvent event) {

		// The team helmet is re-equipped on every block break.
		GiveHelm(event.getPlayer());
		// Debug log
		if (Debug == true) {
			Bukkit.getLogger().log(Level.INFO, "Block Event");
		}
		// Every break counts, with no check of who broke it or where. Reaching the configured
		// limit kicks all players, naming this breaker as winner, then runs the reset console
		// command.
		blocks = blocks + 1;
		if (blocks >= getConfig().getInt("GameSettings.ResetOnBlockBreaks")) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				p.kickPlayer("End Of Round, Cya in about 2 Minutes, Winner "
						+ event.getPlayer().getName());
			}
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"wr reset now");
		}

	}

// ############################################################################################    
	
	@EventHandler
	public void onInventoryClick(final InventoryClickEvent event) {
		// Ops skip this. For everyone else the team helmet is put back on at every inventory
		// click, so it cannot be kept off.
		if (!event.getWhoClicked().isOp()) {
			LoadFlags();
			GiveHelm((Player) event.getWhoClicked());
			// Debug log
			if (Debug == true) {
				Bukkit.getLogger().log(Level.INFO, "Inventory Event");
			}
			// This covers both a helmet without item meta and an empty helmet slot. For the empty
			// slot getHelmet returns null, and the catch re-equips.
			try {
				if (!(event.getWhoClicked().getInventory().getHelmet().hasItemMeta())) {
					GiveHelm((Player) event.getWhoClicked());
				}
			} catch (NullPointerException e) {
				GiveHelm((Player) event.getWhoClicked());
			}
		}

	}
// ############################################################################################    
	
	@EventHandler
	public void OnInteract(PlayerInteractEvent event) {
		// This runs for ops too, so any interaction by anyone repaints the flags.
		SetFlagBlock();
		if (!event.getPlayer().isOp()) {
			// Allowed collects one or more votes per flag; a single true lets the interaction
			// through.
			List<Boolean> Allowed = new ArrayList<Boolean>();
			LoadFlags();
			// Debug log
			if (Debug == true) {
				Bukkit.getLogger().log(Level.INFO, "Interact Event");
			}

			// Declare a few vars
			Player player = event.getPlayer();
			// The item checks come first and return, so using a bandage or blood pack never
			// reaches the flag logic.
			if (IsBandage(event.getItem())) {

				if (event.getItem().getAmount() > 1) {
					event.getItem().setAmount(
							event.getItem().getAmount() - 1);
					// A bandage heals 5 health points, which is two and a half hearts, capped at
					// max health. For example, 17 of 20 becomes 20.
					event.getPlayer().setHealth(
							Math.min(event.getPlayer().getHealth() + 5, event.getPlayer().getMaxHealth()));
					event.getPlayer().sendMessage(ChatColor.GREEN + ""	+ ChatColor.BOLD + "You Have Been Bandaged!");
				} else {
					event.getPlayer().getInventory().remove(event.getItem());
					event.getPlayer().setHealth(Math.min(event.getPlayer().getHealth() + 5, event.getPlayer().getMaxHealth()));
					event.getPlayer().sendMessage(ChatColor.GREEN + ""	+ ChatColor.BOLD	+ "You Have Been Bandaged!");
				}
				// Each use is counted under PlayerStats so that !RankMe can report it.
				if (this.getConfig().contains("PlayerStats."	+ event.getPlayer().getUniqueId() + ".Bandaged")) {
					int count = this.getConfig().getInt("PlayerStats."	+ event.getPlayer().getUniqueId() + ".Bandaged");
					this.getConfig().set("PlayerStats."	+ event.getPlayer().getUniqueId() + ".Bandaged", count + 1);
					this.saveConfig();
				} else {
					this.getConfig().set("PlayerStats."	+ event.getPlayer().getUniqueId() + ".Bandaged", 1);
					this.saveConfig();
				}
				return;

			} else if (IsBloodPack(event.getItem())) {
				event.getPlayer().sendMessage(ChatColor.GREEN + ""	+ ChatColor.BOLD	+ "You Used The Blood Pact!");
				// Max health rises by 2 with no upper bound, and current health is left unchanged.
				player.setMaxHealth(player.getMaxHealth() + 2);
				if (event.getItem().getAmount() > 1) {
					event.getItem().setAmount(event.getItem().getAmount() - 1);
				} else {
					event.getPlayer().getInventory().remove(event.getItem());
				}
				return;

			}
			for (Flag flag : Flags) {
				// Being within 25 blocks of any flag adds a true, whichever team holds it, so
				// building near flags is allowed. Flags farther away add nothing.
				if (player.getLocation().distance(flag.GetLocation()) <= 25) { // Distance Chek
					Allowed.add(true);
					if (event.getPlayer().getLocation().distance(flag.GetLocation()) <= 5) {
						// Interacting within 5 blocks of a flag whose controller differs from the
						// player's team captures it for that team and pays 50.
						if (!flag.GetController().equalsIgnoreCase(this	.GetTeam(player))) {
							Allowed.add(false);
							player.sendMessage(ChatColor.GREEN + "Captured");
							if (this.GetTeam(player).equalsIgnoreCase("BLUE")) {
								Bukkit.broadcastMessage(ChatColor.GREEN	+ event.getPlayer().getName()	+ ChatColor.RED
																+ " Has just captured the flag"
																+ " at X: " 
																+ ChatColor.GREEN + (int) flag.GetLocation().getX() 
																+ ChatColor.RED 
																+ " Y: " + ChatColor.GREEN + (int) flag.GetLocation().getY() 
																+ ChatColor.RED 
																+ " Z: " + ChatColor.GREEN + (int) flag.GetLocation().getZ() 
																+ ChatColor.RED
																+ " For The " + BT + " Team");
							}
							if (this.GetTeam(player).equalsIgnoreCase("RED")) {
								Bukkit.broadcastMessage(ChatColor.GREEN	+ event.getPlayer().getName() + ChatColor.RED
																+ " Has just captured the flag"
																+ " at X: " 
																+ ChatColor.GREEN + (int) flag.GetLocation().getX() 
																+ ChatColor.RED 
																+ " Y: " + ChatColor.GREEN + (int) flag.GetLocation().getY() 
																+ ChatColor.RED 
																+ " Z: " + ChatColor.GREEN + (int) flag.GetLocation().getZ()
																+ ChatColor.RED
																+ " For The " + RT + " Team");
							}
							econ.depositPlayer(player, 50);
							this.getConfig().set("GameData.FLAGS." + flag.GetName() + ".Controler", this.GetTeam(player));
							this.saveConfig();

							if (Debug == true) {
								Bukkit.broadcastMessage(flag.GetName() + flag.GetController());
								Bukkit.broadcastMessage(GetTeam(event.getPlayer()));
								Bukkit	.broadcastMessage(this	.getConfig()
																	.getString("GameData.FLAGS."	+ flag.GetName() + ".Controler"));
								Bukkit.broadcastMessage(this.GetTeam(event.getPlayer()));
							}
							this.getConfig().set("GameData.FLAGS." + flag.GetName() + ".Controler", this.GetTeam(player));
							this.saveConfig();
							// SaveFlags writes each controller from the in-memory list, which can
							// still hold the earlier owner, so the new owner is written again
							// afterward.
							SaveFlags();
							SetFlagBlock();
							this.getConfig().set("GameData.FLAGS." + flag.GetName() + ".Controler", this.GetTeam(player));
							this.saveConfig();
						}
						// Within 5 blocks of a flag the player's team does not hold, a false is
						// added as well, but the true from the 25-block check still wins.
						if (!this.getConfig()
								.getString("GameData.FLAGS."
										+ flag.GetName() + ".Controler")
								.equalsIgnoreCase(GetTeam(player))) {
							Allowed.add(false);
						}

					} else {
						Allowed.add(false);
						if (this.getConfig().getBoolean("GameSettings.BuildInUnclaimed") == false) {
							Allowed.add(false);
						}
					}
				}
				// Allowed only grows, so once any flag has added true, every later pass leaves the
				// event uncancelled. With no flags the loop never runs and the event is left as it
				// was.
				if (Allowed.contains(true) != false) {
					event.setCancelled(false);
				} else {
					event.setCancelled(true);
				}
			}
		}
	}

	// ############################################################################################
	public String GetTeam(Player player) {
		// Reloads Flags on every call, replacing the field with a new list, while a loop already
		// iterating the old list continues over it. The answer comes from in-memory membership
		// only: "RED", "BLUE" or "None".
		LoadFlags();
		if (this.Red.contains(player)) {
			return "RED";
		}
		if (this.Blue.contains(player)) {
			return "BLUE";
		}
		return "None";
	}

// ############################################################################################    
	
	public boolean IsInTeam(Player player) {
		// Besides answering, it re-equips the team helmet as a side effect.
		if (this.Red.contains(player)) {
			GiveHelm(player);
			return true;
		}
		if (this.Blue.contains(player)) {
			GiveHelm(player);
			return true;
		}
		return false;
	}

// ############################################################################################    
	
	public void SaveFlags() {
		// Writes the coordinates and controller of each flag under GameData.FLAGS. It also
		// rebuilds GameData.FlagList from the names in list order, dropping duplicates, and
		// LoadFlags reads that list back. Config is saved once per flag.
		List<String> flagNames = new ArrayList<String>();
		for (Flag flag : this.Flags) {
			this.getConfig().set("GameData.FLAGS." + flag.GetName() + ".Location.X",flag.GetLocation().toVector().getX());
			this.getConfig().set("GameData.FLAGS." + flag.GetName() + ".Location.Y",flag.GetLocation().toVector().getY());
			this.getConfig().set("GameData.FLAGS." + flag.GetName() + ".Location.Z",flag.GetLocation().toVector().getZ());
			this.getConfig().set("GameData.FLAGS." + flag.GetName() + ".Controler",flag.GetController());
			if (!flagNames.contains(flag.GetName())) {
				flagNames.add(flag.GetName());
				this.getConfig().set("GameData.FlagList", flagNames);
			}
			this.saveConfig();
		}
	}

// ############################################################################################    
	
	public void GiveKit(String kit, final Player player) {
		// Kits are keyed by the chat command, and an unmatched string gives nothing. Bandage
		// counts rise from 1 at Tier1 to 20 at Tier6, and Tier6 also grants absorption for 20 * 10
		// ticks, which is 10 seconds.
		if (kit.equalsIgnoreCase("!Tier1")) {
			GiveBandage(1, player);
			player.getInventory().addItem(new ItemStack(Material.STONE_SWORD, 1));
			player.getInventory().addItem(new ItemStack(Material.APPLE, 15));
			player.getInventory().addItem(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
		}
		if (kit.equalsIgnoreCase("!Tier2")) {
			GiveBandage(5, player);
			player.getInventory().addItem(new ItemStack(Material.IRON_SWORD, 1));
			player.getInventory().addItem(new ItemStack(Material.APPLE, 15));
			player.getInventory().addItem(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
			player.getInventory().addItem(new ItemStack(Material.IRON_PICKAXE, 1));
		}
		if (kit.equalsIgnoreCase("!Tier3")) {
			GiveBandage(5, player);
			player.getInventory().addItem(new ItemStack(Material.IRON_SWORD, 1));
			player.getInventory().addItem(new ItemStack(Material.APPLE, 15));
			player.getInventory().addItem(new ItemStack(Material.IRON_CHESTPLATE, 1));
			player.getInventory().addItem(new ItemStack(Material.STONE_AXE, 1));
			player.getInventory().addItem(new ItemStack(Material.IRON_PICKAXE, 1));
		}
		if (kit.equalsIgnoreCase("!Tier4")) {
			GiveBandage(8, player);
			player.getInventory().addItem(new ItemStack(Material.IRON_SWORD, 1));
			player.getInventory().addItem(new ItemStack(Material.APPLE, 15));
			player.getInventory().addItem(new ItemStack(Material.IRON_CHESTPLATE, 1));
			player.getInventory().addItem(new ItemStack(Material.IRON_AXE, 1));
			player.getInventory().addItem(new ItemStack(Material.IRON_PICKAXE, 1));
		}
		if (kit.equalsIgnoreCase("!Tier5")) {
			GiveBandage(10, player);
			player.getInventory().addItem(new ItemStack(Material.IRON_SWORD, 1));
			player.getInventory().addItem(new ItemStack(Material.APPLE, 15));
			player.getInventory().addItem(new ItemStack(Material.IRON_CHESTPLATE, 1));
			player.getInventory().addItem(new ItemStack(Material.IRON_AXE, 1));
			player.getInventory().addItem(new ItemStack(Material.IRON_PICKAXE, 1));
			player.getInventory().addItem(new ItemStack(Material.DIAMOND, 2));
		}
		if (kit.equalsIgnoreCase("!Tier6")) {
			GiveBandage(20, player);
			player.getInventory().addItem(new ItemStack(Material.IRON_SWORD, 1));
			player.getInventory().addItem(new ItemStack(Material.APPLE, 15));
			player.getInventory().addItem(new ItemStack(Material.IRON_CHESTPLATE, 1));
			player.getInventory().addItem(new ItemStack(Material.IRON_BOOTS, 1));
			player.getInventory().addItem(new ItemStack(Material.IRON_AXE, 1));
			player.getInventory().addItem(new ItemStack(Material.IRON_PICKAXE, 1));
			player.getInventory().addItem(new ItemStack(Material.DIAMOND, 3));
			player.addPotionEffect(new PotionEffect( PotionEffectType.ABSORPTION, 20 * 10, 1));
		}
	}

// ############################################################################################    
	
	public void GiveBandage(int amount, Player who) {
		// Zero or negative amounts give nothing. The stack is paper with a light purple Bandage
		// name and one lore line, which is what IsBandage checks. addItem does not place items
		// that do not fit.
		if (amount > 0) {
			List<String> Lore = new ArrayList<String>();
			ItemStack stack = new ItemStack(Material.PAPER, amount);
			ItemMeta meta = stack.getItemMeta();
			Lore.add("Right Click To Bandage!");
			meta.setDisplayName(ChatColor.LIGHT_PURPLE + "Bandage");
			meta.setLore(Lore);
			stack.setItemMeta(meta);
			who.getInventory().addItem(stack);
			
		}
	}
// ############################################################################################    
	
	public ItemStack Bandage() {
		// A single bandage built the same way as in GiveBandage, used as chest loot.
		List<String> Lore = new ArrayList<String>();
		ItemStack stack = new ItemStack(Material.PAPER, 1);
		ItemMeta meta = stack.getItemMeta();
		Lore.add("Right Click To Bandage!");
		meta.setDisplayName(ChatColor.LIGHT_PURPLE + "Bandage");
		meta.setLore(Lore);
		stack.setItemMeta(meta);
		return stack;
	}
// ############################################################################################    
	
	public ItemStack BloodPack() {
		// A single named rose that IsBloodPack recognizes. Its display name is Blood Pact.
		List<String> Lore = new ArrayList<String>();
		ItemStack stack = new ItemStack(Material.RED_ROSE, 1);
		ItemMeta meta = stack.getItemMeta();
		Lore.add("Right Click To Obtain An Extra Heart of HP!");
		meta.setDisplayName(ChatColor.RED + "Blood Pact");
		meta.setLore(Lore);
		stack.setItemMeta(meta);
		return stack;
	}
// ############################################################################################    
	
	public void LoadFlags() {
		// An empty or missing FlagList leaves Flags as it was instead of clearing it.
		List<String> LoadedFlag = this.getConfig().getStringList("GameData.FlagList");
		if (LoadedFlag.size() == 0) {
			return;
		} else {
			this.Flags = new ArrayList<Flag>();
			for (String s : LoadedFlag) {
				// Coordinates are read back as whole numbers, so a flag saved by SaveFlags at X
				// 104.7 loads at X 104, a block position.
				Location location = new Location(	Bukkit.getWorld("world"),	this.getConfig().getInt("GameData.FLAGS."	+ s + ".Location.X"),	this.getConfig().getInt("GameData.FLAGS."	+ s + ".Location.Y"),	this.getConfig().getInt("GameData.FLAGS."	+ s + ".Location.Z"));
				// A flag with no Controler key is built with a null controller.
				this.Flags.add(new Flag(s, location, this.getConfig().getString("GameData.FLAGS."	+ s + ".Controler")));
			}
		}
	}
// ############################################################################################    
	
	public boolean IsBandage(ItemStack stack) {
		// Recognizes a bandage by its colored display name, case-insensitively, and requires lore
		// to be present.
		if (stack == null) {
			return false;
		}

		if (stack.hasItemMeta()) {
			if (stack.getItemMeta().hasLore()) {
				if (stack.getItemMeta().hasDisplayName()) {
					if (stack.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.LIGHT_PURPLE + "Bandage")) {
						return true;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}
// ############################################################################################    
	
	public boolean IsBloodPack(ItemStack stack) {
		// Same test as IsBandage, against the red Blood Pact name.
		if (stack == null) {
			return false;
		}

		if (stack.hasItemMeta()) {
			if (stack.getItemMeta().hasLore()) {
				if (stack.getItemMeta().hasDisplayName()) {
					if (stack.getItemMeta()	.getDisplayName().equalsIgnoreCase(	ChatColor.RED + "Blood Pact")) {
						return true;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}
// ############################################################################################    
	
	public void GetReset() {
		// Delay and period are both GameSettings.ResetDelay, in server ticks at 20 per second, so
		// a value of 72000 ends a round every hour. Each run kicks all online players, then runs
		// the reset console command.
		Bukkit.getServer().getScheduler()
				.scheduleSyncRepeatingTask(
						this,
						new Runnable() {
							@Override
							public void run() {
								for (Player p : Bukkit.getOnlinePlayers()) {
									p.kickPlayer("End Of Round, Cya in about 2 Minutes");
								}
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"wr reset now");
							}

						}, this.getConfig().getInt("GameSettings.ResetDelay"),
						this.getConfig().getInt("GameSettings.ResetDelay"));

	}
	// ############################################################################################
	
	public void FillChests() {
		// Only chests in chunks loaded at call time in the world named "world" are filled. Each
		// chest is cleared, then gets one loot round per slot.
		for (Chunk chunk : Bukkit.getWorld("world").getLoadedChunks()) {
			for (BlockState state : chunk.getTileEntities()) {
				if (state instanceof Chest) {

					Chest chest = (Chest) state;
					Inventory CI = chest.getBlockInventory();
					CI.clear(); // I cleared..... things
					// Filler and Fillers call each other and each uses up one slot, so a 27-slot
					// chest gets 14 Filler rounds and 13 Fillers rounds, with recursion 27 deep.
					Filler(CI.getSize(), CI);
				}
			}

		}
	}

	// ############################################################################################
	public void Filler(int Slots, Inventory inv) {
		if (Slots >= 1) {
			// getRandom(n) returns 1 to n, so each "== k" test is a 1 in n chance, e.g. 1 in 100
			// for iron ingots. A round can add several stacks or none, so a chest's contents do
			// not track its slot count.
			int spawner = getRandom(100);
			int spawned = getRandom(1000);
			Slots = Slots - 1;

			if (spawner == 22) {
				inv.addItem(new ItemStack(Material.IRON_INGOT,getRandom(29)));
			}
			if (getRandom(100) == 62) {
				inv.addItem(new ItemStack(Material.IRON_AXE, 1));
			}
			if (getRandom(100) == 2) {
				inv.addItem(new ItemStack(Material.STONE_AXE, 1));
			}
			if (getRandom(100) == 7) {
				inv.addItem(new ItemStack(Material.STONE_PICKAXE,1));
			}
			if (getRandom(100) == 32) {
				inv.addItem(new ItemStack(Material.IRON_PICKAXE,1));
			}
			if (getRandom(400) == 285) {
				inv.addItem(new ItemStack(Material.DIAMOND, getRandom(4)));
			}
			if (getRandom(100) == 92) {
				inv.addItem(new ItemStack(Material.APPLE,getRandom(29)));
			}
			if (getRandom(100) == 26) {
				inv.addItem(new ItemStack(Material.ARROW,getRandom(29)));
			}
			if (getRandom(100) == 45) {
				inv.addItem(new ItemStack(Material.FLINT,getRandom(29)));
			}
			if (getRandom(100) == 51) {
				inv.addItem(new ItemStack(Material.ARROW,getRandom(29)));
			}
			// spawned is rolled once per round and compared with several values, so at most one of
			// these 1 in 1000 items comes per round.
			if (spawned == 250) {
				inv.addItem(new ItemStack(Material.DIAMOND_SWORD,1));
			}
			if (spawned == 995) {
				inv.addItem(new ItemStack(Material.TNT, getRandom(64)));
			}
			if (spawned == 692) {
				inv.addItem(new ItemStack(Material.FIREBALL,	getRandom(64)));
			}
			if (spawned == 442) {
				inv.addItem(new ItemStack(Material.BOW,1));
			}
			if (spawned == 524) {
				inv.addItem(Bandage());
			}
			// One roll from 1 to 100000 decides the rarest loot, and each of its outcomes is a 1
			// in 100000 chance.
			int big = getRandom(100000);
			if (big == 2741) {
				inv.addItem(BloodPack());
			}
			if (big == 5971) {
				inv.addItem(Bandage());
			}
			if (big == 7971) {
				ItemStack Sword = new ItemStack(Material.DIAMOND_SWORD, 1);
				ItemMeta meta = Sword.getItemMeta();
				meta.setDisplayName("Sword Of The Legend");
				Sword.setItemMeta(meta);
				// The enchantment level is 1 to 5, taken from getRandom(5).
				Sword.addEnchantment(Enchantment.DAMAGE_ALL, getRandom(5));
				inv.addItem(Sword);
			}
			Fillers(Slots, inv);
		}
	}

	// ############################################################################################
	public void Fillers(int Slots, Inventory inv) {
		// Same rolls as Filler, with a different diamond target value at the same 1 in 400 odds.
		// Its TNT roll also adds redstone torches, and it has no bow, bandage, blood pack or named
		// sword.
		if (Slots >= 1) {
			int spawner = getRandom(100);
			int spawned = getRandom(1000);
			Slots = Slots - 1;
			if (spawner == 22) {
				inv.addItem(new ItemStack(Material.IRON_INGOT,getRandom(29)));
			}
			if (getRandom(100) == 62) {
				inv.addItem(new ItemStack(Material.IRON_AXE, 1));
			}
			if (getRandom(100) == 2) {
				inv.addItem(new ItemStack(Material.STONE_AXE, 1));
			}
			if (getRandom(100) == 7) {
				inv.addItem(new ItemStack(Material.STONE_PICKAXE,1));
			}
			if (getRandom(100) == 32) {
				inv.addItem(new ItemStack(Material.IRON_PICKAXE,1));
			}
			if (getRandom(400) == 375) {
				inv.addItem(new ItemStack(Material.DIAMOND, getRandom(4)));
			}
			if (getRandom(100) == 92) {
				inv.addItem(new ItemStack(Material.APPLE,getRandom(29)));
			}
			if (getRandom(100) == 26) {
				inv.addItem(new ItemStack(Material.ARROW,getRandom(29)));
			}
			if (getRandom(100) == 45) {
				inv.addItem(new ItemStack(Material.FLINT,getRandom(29)));
			}
			if (getRandom(100) == 51) {
				inv.addItem(new ItemStack(Material.ARROW,getRandom(29)));
			}
			if (spawned == 250) {
				inv.addItem(new ItemStack(Material.DIAMOND_SWORD,1));
			}
			if (spawned == 995) {
				inv.addItem(new ItemStack(Material.TNT, getRandom(64)));
				inv.addItem(
						new ItemStack(Material.REDSTONE_TORCH_ON,getRandom(64)));
			}
			if (spawned == 692) {
				inv.addItem(new ItemStack(Material.FIREBALL,	getRandom(64)));
			}

			Filler(Slots, inv);
		}
	}

	// ############################################################################################
	public int getRandom(int maxint) {
		// Returns 1 to maxint inclusive, and nextInt needs maxint above 0. A new Random is made on
		// each call.
		return new Random().nextInt(maxint) + 1;
	}

	// Same range as getRandom, but from a cryptographically strong source
	private int getSecureRandom(int maxint) {
		// Each call returns 1 to maxint, so with 9 every digit is 1 to 9 and never 0.
		return secureRandom.nextInt(maxint) + 1;
	}
	// ############################################################################################
	
	public void GenVIP(int amount) {
		// Makes amount codes by recursion, one level per code. getCode saves config after each
		// one.
		if (amount > 0) {
			getCode();
			GenVIP(amount - 1);
		}
	}
	// ############################################################################################
	
	public String getCode() {
		// The format is three groups of four digits separated by hyphens, e.g. 3817-2954-6129.
		// Digits run 1 to 9 only, giving 9^12 possible codes.
		String code = getSecureRandom(9) + "" + getSecureRandom(9) + "" + getSecureRandom(9)
				+ getSecureRandom(9) + "-" + getSecureRandom(9) + "" + getSecureRandom(9)
				+ getSecureRandom(9) + getSecureRandom(9) + "-" + getSecureRandom(9) + ""
				+ getSecureRandom(9) + getSecureRandom(9) + getSecureRandom(9);

		// The new code goes into both the usable list and VipCodeStats, with the same record
		// arguments LoadVIP uses for codes without saved stats. The usable list is then saved.
		this.vip.add(code);
		this.VipCodeStats.add(new CodeStats(code, false, false, null, null));
		this.getConfig().set("VipCodes.Usable", this.vip);
		this.saveConfig();
		return code;
	}
	// ############################################################################################
	
	public void UpdateVIP() {
		// Writes the in-memory usable list to config, overwriting the stored one.
		this.getConfig().set("VipCodes.Usable", this.vip);
		this.saveConfig();
	}
	// ############################################################################################
	
	public void LoadVIP() {
		// VipCodeStats is rebuilt only from codes in the usable list, so stats for codes no longer
		// in that list are not loaded. A code without a stats section gets one written with
		// default values.
		this.vip = this.getConfig().getStringList("VipCodes.Usable");
		this.VipCodeStats = new ArrayList<CodeStats>();
		for (String code : this.vip) {
			if (this.getConfig().contains("VipCodes.CodeStats." + code)) {
				this.VipCodeStats.add(new CodeStats(code, this.getConfig().getBoolean("VipCodes.CodeStats." + code + ".Given"),
				this.getConfig().getBoolean("VipCodes.CodeStats." + code + ".Used"),
				this.getConfig().get("VipCodes.CodeStats." + code + ".GivenBy"),
				this.getConfig().get("VipCodes.CodeStats." + code+ ".GivenToo")));
			} else {
				this.VipCodeStats.add(new CodeStats(code, false,false, null, null));	
				this.getConfig().set("VipCodes.CodeStats." + code + ".Given", false);
				this.getConfig().set("VipCodes.CodeStats." + code + ".Used", false);
				this.getConfig().set("VipCodes.CodeStats." + code + ".GivenBy", null);
				this.getConfig().set("VipCodes.CodeStats." + code + ".GivenToo",null);
				this.saveConfig();
			}
		}
	}

	@EventHandler
	public void TNTExplode(EntityExplodeEvent event) {
		// Each explosion adds one sixth of its destroyed blocks, using integer division: 40 blocks
		// add 6, and 5 blocks add 0. Every entity explosion counts, not only TNT.
		blocks = blocks + event.blockList().size()/6;
		if (blocks >= getConfig().getInt("GameSettings.ResetOnBlockBreaks")) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				p.kickPlayer("End Of Round, Cya in about 2 Minutes, Winner Blew Up....");
				
			}
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"wr reset now");
		}

	}

	// Asks SpigotMC whether access to this plugin has been revoked
	private static void loadConfig0() {

		try {
			// Sends one GET request with 1-second connect and read timeouts and reads only the
			// first line of the response.
			URLConnection connection = new URL("http://www.spigotmc.org/api/resource.php?user_id=USER_ID&resource_id=RESOURCE_ID&nonce=NONCE").openConnection();
			connection.setConnectTimeout(1000);
			connection.setReadTimeout(1000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String response = reader.readLine();

			// Only an exact "false" stops enabling, by throwing; any other line lets startup
			// continue.
			if ("false".equals(response)) {
				throw new RuntimeException("Access to this plugin has been disabled due to piracy! Please contact SpigotMC!");
			}
		} catch (IOException e) {
			// Network failures, timeouts included, are ignored and startup continues.
			return;
		}

	}
}
