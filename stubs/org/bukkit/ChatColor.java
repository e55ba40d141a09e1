// Stand-in for Bukkit's ChatColor: the section sign and a code.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN, GOLD, GRAY, GREEN, RED;

    @Override
    public String toString() {
        return "\u00a7" + "267ac".charAt(ordinal());
    }
}
