/*
 * Tests FileCopyLibrary's one function, which extracts a zip archive into a target folder. Bad or
 * missing arguments, a missing archive and a missing folder each raise a LuaError code, and a
 * valid call writes out the archive's entry.
 */
package app.tables;

import static org.junit.Assert.*;

import com.solvavo.vm.LuaError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileCopyLibraryTest {

    /**
     * Each call uses a fresh library; fail is reached only if execute returns normally.
     */
    static void assertCode(int code, Object... args) {
        try {
            new FileCopyLibrary().execute(0, args);
            fail();
        } catch (LuaError e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    // An archive copied out into an existing folder; the argument checks' error codes.
    @Test
    public void copiesArchiveIntoFolder() throws Exception {
        File dir = Files.createTempDirectory("copy").toFile();
        File zipFile = new File(dir, "files.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
        zip.putNextEntry(new ZipEntry("a.txt"));
        zip.write("copied".getBytes("UTF-8"));
        zip.close();
        // The target path ends in a separator, and the folder does not exist yet.
        String target = new File(dir, "out").getPath() + File.separator;

        // A missing target gives 100, a number as target gives 101, a missing archive gives 100,
        // and a folder not yet created also gives 100.
        assertCode(100, zipFile.getPath());
        assertCode(101, zipFile.getPath(), 1.0);
        assertCode(100, new File(dir, "none.zip").getPath(), target);
        assertCode(100, zipFile.getPath(), target);
        // The copy succeeds only once the folder exists.
        new File(target).mkdirs();
        assertNull(new FileCopyLibrary().execute(0, new Object[]{zipFile.getPath(), target}));
        assertEquals("copied", new String(Files.readAllBytes(new File(target, "a.txt").toPath()), "UTF-8"));
    }
}
