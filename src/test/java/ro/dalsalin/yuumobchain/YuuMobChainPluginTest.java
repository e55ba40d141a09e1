/*
 * Runs a scripted console session through the stub server, which loads the plugin named in
 * plugin.yml, and checks the whole stdout transcript. A kill that is not a monster prints nothing,
 * and the fifth monster in the chain adds a drop and a milestone.
 */
package ro.dalsalin.yuumobchain;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class YuuMobChainPluginTest {

    @Test
    public void consoleSessionRunsEveryJob() throws Exception {
        String session = "kill monster\nkill cow\n" + "kill monster\n".repeat(4)
                + "/mobchain\n/mobchain RESET\n/mobchain status\n/mobchain reload\n/mobchain top\nmobchain\n";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(session.getBytes()));
        System.setOut(new PrintStream(out));
        // A fresh temp directory is the data folder, so config.yml is copied from the resources on
        // every run.
        Server.main(new String[] {Files.createTempDirectory("mobchain").toString()});
        assertEquals(("+2 xp\n%Chain 1 (+2 xp)\n+3 xp\n%Chain 2 (+3 xp)\n+4 xp\n%Chain 3 (+4 xp)\n+5 xp\n"
                + "%Chain 4 (+5 xp)\n+6 xp\nDropped ItemStack[type=GOLD_NUGGET, amount=3]\n%Chain milestone reached: 5!\n"
                + "%Current chain: 5\n%Chain reset.\n%Current chain: 0\n%Config reloaded.\n"
                + "%Usage: /mobchain [status|reset|reload]\n\u00a72%\u00a77Only players can use this command.\n")
                .replace("%", "[MobChain] "), out.toString());
    }
}
