package Miriren.WWA.WWMC.pac;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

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

    String config() throws IOException {
        return Files.readString(dir.toPath().resolve("plugins/WorldWarMC/config.yml"));
    }
}
