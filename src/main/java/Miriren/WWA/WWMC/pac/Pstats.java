/*
 * Keeps one player's kill, death and time-played counts and derives a whole-number kill/death
 * ratio from them.
 */
package Miriren.WWA.WWMC.pac;

import org.bukkit.entity.Player;

public class Pstats {

    public Player pl;
    public int Killsl;
    public int deathsl;
    public int timeplayedl;

    public Pstats(Player pl, int Kills, int deaths, int timeplayed) {
        this.pl = pl;
        Killsl = Kills;
        deathsl = deaths;
        timeplayedl = timeplayed;
    }

    public int GetKills() {
        return Killsl;
    }

    public int GetDeaths() {
        return deathsl;
    }

    public int GetKD() {
        // With no deaths yet, the ratio is the kill count
        if (deathsl == 0) {
            return Killsl;
        }
        // Integer division truncates: 7 kills over 2 deaths gives 3, not 3.5.
        return Killsl / deathsl;
    }

}
