/*
 * Records a named flag's location and its controller as a string, set by the constructor and read
 * through getters.
 */
package Miriren.WWA.WWMC.pac;

import org.bukkit.Location;

public class Flag {
    public String FlagName;
    public Location Loc;
    public String Controller;


    public Flag(String name, Location location, String controller) {
        FlagName = name;
        Loc = location;
        Controller = controller;
    }

    /**
     * Returns the stored Location object itself.
     */
    public Location GetLocation() {
        return Loc;
    }

    public String GetName() {
        return FlagName;
    }

    public String GetController() {
        return Controller;
    }

}
