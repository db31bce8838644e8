package ml.intrinix.nicks;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of the plugin, run as console lines on the stand-in server. */
class NicksTest {
    /**
     * A new folder for each test; the server makes the plugin's data folder inside it under the
     * name from plugin.yml, which is where Nicks/config.yml below is read.
     */
    @TempDir
    File plugins;

    /** Starts the server on the compiled plugin, runs the lines and gives what they printed. */
    private String run(String... lines) throws Exception {
        // Built before System.out is redirected, so its Enabled line goes to the real console and
        // not into the result; its constructor also empties the shared player map, so each run
        // starts with no one joined.
        Server server = new Server(new File("target/classes"), plugins);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // The stubs print through System.out, so swapping it catches sender messages and list
        // lines; UTF-8 here and in toString keeps the § sign intact.
        System.setOut(new PrintStream(out, true, UTF_8));
        Arrays.stream(lines).forEach(server::run);
        System.setOut(console);
        return out.toString(UTF_8);
    }

    @Test
    void enableWritesConfigOnlyWhenMissingAndUsesAnEditedOne() throws Exception {
        Path config = plugins.toPath().resolve("Nicks/config.yml");
        // A run with no lines only enables the plugin, which must leave a copy of the jar's
        // config.yml in the empty data folder.
        run();
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config));
        // From here the file exists, so later enables read it over the jar's defaults; §9Ste is
        // five characters, matching maxLength 5, and carries none of the spaces around the
        // configured value.
        Files.writeString(config, "maxLength: 5\nnoArgsNick: ' &9Steve '\n");
        assertEquals("Ann: display=§9Ste list=§9Ste custom=null\n", run("join Ann nicks.nickname", "as Ann nickname", "list"));
        // maxLength is left out, so the jar's value for it applies again; no message line is
        // expected for Ann's command.
        Files.writeString(config, "noArgsNick: ''\n");
        assertEquals("Ann: display=Testificate list=Testificate custom=null\n", run("join Ann", "as Ann nickname Ann", "list"));
        // The existing file is left as written, not replaced by the defaults.
        assertEquals("noArgsNick: ''\n", Files.readString(config));
    }

    @Test
    void playerNicksThemselfOnlyWithPermission() throws Exception {
        // §cAnnabelle_the_ is 16 characters counting its colour code, so the requested nick is cut
        // there; Bob, holding no permission, is refused and keeps his name.
        assertEquals("""
                [Ann] §6[Nicks]§r Ann has successfully been nicked to §cAnnabelle_the_
                [Bob] §6[Nicks]§r You do not have permission to do that.
                Ann: display=§cAnnabelle_the_ list=§cAnnabelle_the_ custom=§cAnnabelle_the_
                Bob: display=Bob list=Bob custom=null
                """, run("join Ann nicks.nickname", "join Bob", "as Ann nickname &cAnnabelle_the_Great", "as Bob nickname X", "list"));
    }

    @Test
    void playerClearsTheirNickWithoutPermission() throws Exception {
        // Clearing works without permission and resets the display and list names to the player
        // name, while the custom name set by the console stays Cyd.
        assertEquals("""
                §6[Nicks]§r Cid has successfully been nicked to Cyd
                [Cid] §6[Nicks]§r The nick has been cleared
                Cid: display=Cid list=Cid custom=Cyd
                """, run("join Cid", "nickname Cid Cyd", "as Cid nickname clear", "list"));
    }

    @Test
    void playerTakesTheDefaultNick() throws Exception {
        // With no argument, a holder of nicks.nickname gets the configured default, and Eve ends
        // with the same default after naming dee; Fay, without the permission, gets no message and
        // keeps her name.
        assertEquals("""
                Dee: display=Testificate list=Testificate custom=null
                Eve: display=Testificate list=Testificate custom=null
                Fay: display=Fay list=Fay custom=null
                """, run("join Dee nicks.nickname", "join Eve", "join Fay", "as Dee nickname", "as Eve nickname dee", "as Fay nickname", "list"));
    }

    @Test
    void playerNicksAnotherWithPermissionUnlessTheTargetHoldsNoNick() throws Exception {
        // gus finds Gus because the player map ignores case; Hal is protected by
        // nicks.nickname.nonick, Zed never joined, and Ivy lacks nicks.nickname.others.
        assertEquals("""
                [Fay] §6[Nicks]§r Gus has successfully been nicked to §eGus2
                [Fay] §6[Nicks]§r You do not have permission to do that.
                [Fay] Player not found!
                [Ivy] §6[Nicks]§r You do not have permission to do that.
                Fay: display=Fay list=Fay custom=null
                Gus: display=§eGus2 list=§eGus2 custom=§eGus2
                Hal: display=Hal list=Hal custom=null
                Ivy: display=Ivy list=Ivy custom=null
                """, run("join Fay nicks.nickname.others", "join Gus", "join Hal nicks.nickname.nonick", "join Ivy nicks.nickname",
                "as Fay nickname gus &eGus2", "as Fay nickname Hal X", "as Fay nickname Zed X", "as Ivy nickname Gus X", "list"));
    }

    @Test
    void consoleNicksAPlayerGivenTwoArguments() throws Exception {
        // The console passes every permission check, yet only two messages are expected from its
        // four commands and Kim stays unchanged.
        assertEquals("""
                §6[Nicks]§r Jon has successfully been nicked to §bJonny
                Player not found!
                Jon: display=§bJonny list=§bJonny custom=§bJonny
                Kim: display=Kim list=Kim custom=null
                """, run("join Jon", "join Kim nicks.nickname.nonick", "nickname Jon &bJonny", "nickname Zed X", "nickname Kim X",
                "nickname Kim", "list"));
    }

    @Test
    void commandBlockNicksAPlayer() throws Exception {
        // A command block nicks Lou even though Lou holds nicks.nickname.nonick.
        assertEquals("""
                §6[Nicks]§r Lou has successfully been nicked to §aLouie
                Lou: display=§aLouie list=§aLouie custom=§aLouie
                """, run("join Lou nicks.nickname.nonick", "block nickname Lou &aLouie", "list"));
    }
}
