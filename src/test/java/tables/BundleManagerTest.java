package tables;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleManagerTest {

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        if (text != null) {
            zip.write(text.getBytes("UTF-8"));
        }
        zip.closeEntry();
    }

    @Test
    public void unzipExtractsEntriesAndSkipsOnesOutsideTheTarget() throws Exception {
        File dir = Files.createTempDirectory("bundle").toFile();
        File zipFile = new File(dir, "app.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
        put(zip, "web/", null);
        put(zip, "web/index.js", "main();");
        put(zip, "top.txt", "top");
        put(zip, "lib/ui/deep.js", "deep();");
        put(zip, "../../escaped.txt", "no");
        put(zip, "../out2/beside.txt", "no");
        zip.close();

        File target = new File(dir, "out");
        target.mkdirs();
        // the hidden separator is "", so the folder is given with its own, as FileCopyLibrary's callers do
        assertTrue(BundleManager.unzipFile(zipFile, target.getPath() + File.separator));
        assertEquals("main();", new String(Files.readAllBytes(new File(target, "web/index.js").toPath()), "UTF-8"));
        assertEquals("top", new String(Files.readAllBytes(new File(target, "top.txt").toPath()), "UTF-8"));
        // an entry whose folders have no entries of their own gets them all made
        assertEquals("deep();", new String(Files.readAllBytes(new File(target, "lib/ui/deep.js").toPath()), "UTF-8"));
        assertFalse(new File(dir, "escaped.txt").exists());
        // a sibling folder whose name starts with the target's is outside it too
        assertFalse(new File(dir, "out2/beside.txt").exists());

        // a missing archive is logged and reported as failed
        assertFalse(BundleManager.unzipFile(new File(dir, "none.zip"), target.getPath()));
    }

    @Test
    public void openBundleStreamWithoutPathOrBundleGivesNull() {
        assertNull(BundleManager.getPaths());
        assertNull(BundleManager.openBundleStream(null));
        // no bundle started: the failure is logged and no stream is returned
        assertNull(BundleManager.openBundleStream("index.js"));
        assertNull(BundleManager.openConfigStream());
    }
}
