/*
 * Tests avatar upload and download through Platform against a GameServer started fresh for each
 * test. Each test records every listener callback as a list of its arguments. The test thread then
 * waits with Screen.idleUntil until a result arrives, or, when none should come, until the server
 * or log shows the work is done. The tests check the callback codes and maps, the bytes the server
 * stores, the head file written under external storage and the request paths the server saw.
 */
package cn.syrerel.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import cn.syrerel.platform.listener.CustomAvatarListener;
import cn.syrerel.platform.util.EvpUtil;

import com.norlario.tzjcby.GameActivity;
import com.norlario.tzjcby.GameServer;
import com.norlario.tzjcby.Screen;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xFF, '-', '-', '\r', '\n'};

    /**
     * A thread-safe list, because callbacks arrive on background threads while the test thread
     * reads it.
     */
    private final List<List<Object>> results = new CopyOnWriteArrayList<>();
    private final CustomAvatarListener listener = new CustomAvatarListener() {
        @Override
        public void onAvatarDownloadResult(int code, int userID, Map<String, String> map) {
            results.add(Arrays.asList(code, userID, map));
        }

        @Override
        public void onAvatarUploadResult(int code, Map<String, String> map) {
            results.add(Arrays.asList(code, map));
        }
    };
    private GameServer server;
    private Platform platform;
    private File image;

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        // The activity is set up as in the app, so startup work such as the config sync and the
        // SDK login has run.
        Robolectric.buildActivity(GameActivity.class).setup();
        platform = Platform.getInstance();
        image = File.createTempFile("avatar", ".png");
        Files.write(image.toPath(), IMAGE);
    }

    private static File headFile(String name) {
        // Builds the expected head file path: external storage, then the head folder for the
        // download tag, then the name.
        return new File(new File(Environment.getExternalStorageDirectory(), EvpUtil.getDataPath(HttpDefine.HTTP_DOWNLOAD_IMAGE_PREFIX)), name);
    }

    @Test
    public void uploadedAvatarIsKeptAndDownloadedByUserId() throws Exception {
        // The expected md5, as lowercase hex.
        String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(IMAGE));
        // Before any upload, the path lookup gives "" for a user with no head file.
        assertEquals("", platform.getHeadPathByFileName("12345"));

        platform.uploadFile(image.getPath(), "avatar", Map.of("uid", "12345"), listener);
        Screen.idleUntil(() -> !results.isEmpty());
        // A successful upload reports code 1 with the md5 and userID from the server.
        assertEquals(Arrays.asList(1, Map.of("md5", md5, "userID", "12345")), results.get(0));
        assertArrayEquals(IMAGE, server.avatars.get("12345"));
        File head = new File(platform.getHeadPathByFileName("12345"));
        // After an upload, the local copy sits in the head folder under the uid as its file name.
        assertEquals(headFile("12345"), head);
        assertArrayEquals(IMAGE, Files.readAllBytes(head.toPath()));

        // Deleting the local copy makes the download below actually fetch the image.
        assertTrue(head.delete());
        results.clear();
        platform.downloadCustomHeadImageWithUserID("12345", md5, listener);
        Screen.idleUntil(() -> !results.isEmpty());
        // On download the userID is passed to the callback as the int 12345.
        assertEquals(Arrays.asList(1, 12345, Map.of("md5", md5)), results.get(0));
        assertArrayEquals(IMAGE, Files.readAllBytes(head.toPath()));
        // 12345 is zero-padded to 00000012345 and cut into threes from the left, giving
        // 000/000/123/45.
        assertTrue(server.requests.contains("/avatar/image/000/000/123/45_avatar_large"));
    }

    @Test
    public void uploadsWithoutUidOrLeavingHeadFolderAreRejected() throws Exception {
        platform.uploadFile(image.getPath(), "avatar", Map.of(), listener);
        Screen.idleUntil(() -> !results.isEmpty());
        // Without a uid the upload fails with code 2 and a null map.
        assertEquals(Arrays.asList(2, null), results.get(0));

        results.clear();
        platform.uploadFile(image.getPath(), "avatar", Map.of("uid", "../escape"), listener);
        // Waits until the agent has logged the server's answer naming that userid, then checks
        // that nothing was written outside the head folder and that no callback came.
        Screen.idleUntil(() -> ShadowLog.getLogsForTag("Platform").stream().anyMatch(log -> log.msg.contains("\"userid\":\"../escape\"")));
        assertFalse(headFile("../escape").exists());
        assertTrue(results.isEmpty());
    }

    @Test
    public void downloadSkipsEmptyIdsAndExistingFilesAndIgnoresUnknownUsers() throws Exception {
        // An empty id sends no request, which would have the path ending 000/000/000/00.
        platform.downloadCustomHeadImageWithUserID("", "md5", listener);
        headFile("known").getParentFile().mkdirs();
        assertTrue(headFile("known").createNewFile());
        // A head file already named "known" exists, so user 777 is not requested (path
        // 000/000/007/77).
        platform.downloadCustomHeadImageWithUserID("777", "known", listener);

        platform.downloadCustomHeadImageWithUserID("123456789012", "md5", listener);
        // A 12-digit id needs no padding: 123/456/789/012.
        Screen.idleUntil(() -> server.requests.contains("/avatar/image/123/456/789/012_avatar_large"));
        assertFalse(server.requests.stream().anyMatch(r -> r.endsWith("/000/000/000/00_avatar_large") || r.endsWith("/000/000/007/77_avatar_large")));
        // The server knows no such user, so no file is written and no callback is made.
        assertFalse(headFile("123456789012").exists());
        assertTrue(results.isEmpty());
    }
}
