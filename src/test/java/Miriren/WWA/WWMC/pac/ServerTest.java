package Miriren.WWA.WWMC.pac;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/** Runs the plug-in in the stand-in server, loaded from its plugin.yml as the console loads a jar. */
abstract class ServerTest {
    @TempDir
    File dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Console console;

    String start(boolean vault) {
        console = new Console(new Server(dir, new PrintStream(out, true)), vault);
        console.load(new File("target/classes"));
        return printed();
    }

    /** Runs each console line; what they printed. */
    String run(String... lines) {
        printed();
        for (String line : lines) {
            console.run(line);
        }
        return printed();
    }

    private String printed() {
        String text = out.toString();
        out.reset();
        return text;
    }

    static void assertHas(String text, String... parts) {
        for (String part : parts) {
            assertTrue(text.contains(part), () -> "no \"" + part + "\" in:\n" + text);
        }
    }

    String config() throws IOException {
        return Files.readString(configFile());
    }

    /** Changes the saved config.yml and restarts the plug-in on it. */
    void editConfig(String from, String to) throws IOException {
        Files.writeString(configFile(), config().replace(from, to));
        run("reload");
    }

    private Path configFile() {
        return dir.toPath().resolve("plugins/WorldWarMC/config.yml");
    }

    /** The first VIP code in the text. */
    static String code(String text) {
        Matcher matcher = Pattern.compile("\\d{4}-\\d{4}-\\d{4}").matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    /** Has an op named Admin make codes, and name join and redeem the first one. */
    String makeVip(String name) {
        run("join Admin", "op Admin", "join " + name, "chat Admin !GenSome");
        String code = code(run("chat Admin !GetCodes"));
        run("chat " + name + " " + code);
        return code;
    }
}
