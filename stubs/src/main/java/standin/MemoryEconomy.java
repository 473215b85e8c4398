// Stand-in of the economy that Vault hands on: balances in memory by player UUID, each starting at 0.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.OfflinePlayer;

public class MemoryEconomy implements Economy {
    private final Map<UUID, Double> balances = new HashMap<>();

    @Override
    public double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player.getUniqueId(), 0.0);
    }

    @Override
    public boolean has(OfflinePlayer player, double amount) {
        return getBalance(player) >= amount;
    }

    /** Refused, leaving the balance as it is, when the player has less. */
    @Override
    public void withdrawPlayer(OfflinePlayer player, double amount) {
        if (has(player, amount)) {
            balances.merge(player.getUniqueId(), -amount, Double::sum);
        }
    }

    @Override
    public void depositPlayer(OfflinePlayer player, double amount) {
        balances.merge(player.getUniqueId(), amount, Double::sum);
    }
}
