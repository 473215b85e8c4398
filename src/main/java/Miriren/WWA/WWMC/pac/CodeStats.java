/*
 * Holds one code's text, its given and used flags, and the players who gave and received it, each
 * read back through a getter.
 */
package Miriren.WWA.WWMC.pac;

import org.bukkit.OfflinePlayer;

public class CodeStats {

    public String Dcode;
    public boolean Dgiven;
    public boolean Dused;
    public OfflinePlayer DGivenBy;
    public OfflinePlayer DGivenToo;

    /**
     * Player arguments are cast to OfflinePlayer: any other type throws ClassCastException, and
     * null stays null.
     */
    public CodeStats(String code, boolean given, boolean used, Object givenBy, Object GivenToo) {
        this.Dcode = code;
        this.Dgiven = given;
        this.Dused = used;
        this.DGivenBy = (OfflinePlayer) givenBy;
        this.DGivenToo = (OfflinePlayer) GivenToo;

    }

    public String GetCode() {
        return Dcode;
    }

    public Boolean Given() {
        return Dgiven;
    }

    public Boolean Used() {
        return Dused;

    }

    public OfflinePlayer GivenBy() {
        return DGivenBy;
    }

    public OfflinePlayer GivenToo() {
        return DGivenToo;
    }

}
