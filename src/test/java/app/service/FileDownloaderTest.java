/*
 * Checks that downloading a path the local backend does not serve calls onError and leaves no file
 * behind.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import backend.BackendServer;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class FileDownloaderTest {

    @Test
    public void aFileTheServerDoesNotHaveIsAnErrorAndNothingIsSaved() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through server.port().
        BackendServer server = BackendServer.start(0);
        File dir = Files.createTempDirectory("download").toFile();
        // Completed by whichever callback fires first, so get returns that callback's name.
        CompletableFuture<String> end = new CompletableFuture<>();
        try {
            FileDownloader.getInstance().download("http://127.0.0.1:" + server.port() + "/files/none.bin", dir.getPath(),
                    new FileDownloader.DownloadListener() {
                        public void onComplete(File file) { end.complete("complete"); }
                        public void onProgress(int progress) {}
                        public void onError() { end.complete("error"); }
                    });
            // Fails with a timeout if neither callback arrives within 5 s.
            assertEquals("error", end.get(5, TimeUnit.SECONDS));
            assertFalse(new File(dir, "none.bin").exists());
        } finally {
            server.stop();
        }
    }
}
