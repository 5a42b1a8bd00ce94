/*
 * Launches the packaged jar in a new JVM, requires it to end with exit code 0 within 20 seconds,
 * then scans the command lines under Linux /proc for a second JVM whose arguments contain the jar
 * path followed by 2nd. It asserts that this JVM was given java.library.path set to the jar's
 * folder, then kills it by its process id.
 */
package nornevo.TotalQuadrants;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Start as a user runs it: java -jar on the built jar (runs after package, Linux /proc). */
public class StartIT {

    @Test
    public void jarRelaunchesItselfFromItsFolder() throws Exception {
        File jar = new File("target/TotalQuadrants.jar").getAbsoluteFile();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process first = new ProcessBuilder(java, "-jar", jar.getPath()).inheritIO().start();
        boolean ended = first.waitFor(20, TimeUnit.SECONDS);
        if (!ended) first.destroy();
        assertTrue("the first JVM hands over and ends", ended && first.exitValue() == 0);
        String second = null;
        // Up to 50 scans 100 ms apart, about 5 seconds; entries without a readable cmdline are
        // skipped by the empty catch.
        for (int i = 0; i < 50 && second == null; i++) {
            for (File proc : new File("/proc").listFiles()) {
                try {
                    String line = new String(Files.readAllBytes(Paths.get(proc.getPath(), "cmdline"))).replace('\0', ' ');
                    if (line.contains(jar.getPath() + " 2nd")) second = proc.getName() + " " + line;
                } catch (Exception notAProcess) {
                }
            }
            Thread.sleep(100);
        }
        assertNotNull("a second JVM runs the game", second);
        // The trailing space requires the library path to end exactly at the jar's folder.
        assertTrue(second, second.contains("-Djava.library.path=" + jar.getParent() + " "));
        new ProcessBuilder("kill", second.split(" ")[0]).start().waitFor();
    }
}
