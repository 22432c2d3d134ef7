/*
 * Tests the online config end to end. Starting GameActivity syncs the config from the test
 * GameServer, and Platform then reads it back. The tests also cover OnlineConfig.decode's rules
 * for flags, empty values and numbers.
 */
package cn.syrerel.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norlario.tzjcby.GameActivity;
import com.norlario.tzjcby.GameServer;
import com.norlario.tzjcby.Screen;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineConfigTest {
    @Test
    public void configSyncedAtStartAnswersQueries() throws Exception {
        // A temporary file whose JSON the server will serve in place of its default config.
        File served = File.createTempFile("onlineconfig", ".json");
        Files.writeString(served.toPath(), "{\"pay\":\"ON\",\"gift\":\"off\",\"notice\":\"hi\"}");
        GameServer server = GameServer.start();
        File defaultConfig = server.onlineConfig;
        // The server's file is swapped only for this test and restored in finally, so later tests
        // get the default config.
        server.onlineConfig = served;
        try {
            Robolectric.buildActivity(GameActivity.class).setup();
            // The sync runs on a background thread, so the test polls until the file has been
            // written and can be decoded.
            Screen.idleUntil(() -> Platform.getInstance().getOnlineConfig() != null);
        } finally {
            server.onlineConfig = defaultConfig;
        }

        OnlineConfig config = Platform.getInstance().getOnlineConfig();
        // isON and isOFF ignore case: "ON" counts as on, "off" as off, and below "On" is on too.
        assertTrue(config.isON("pay"));
        assertTrue(config.isOFF("gift"));
        assertEquals("hi", config.get("notice"));
        assertFalse(config.has("missing"));
        // A missing key is neither on nor off.
        assertFalse(config.isON("missing") || config.isOFF("missing"));
    }

    @Test
    public void nothingUsableGivesNoConfig() throws Exception {
        // With no activity started, no sync has run, so there is no file and the result is null.
        assertNull(Platform.getInstance().getOnlineConfig());
        assertNull(OnlineConfig.decode(new JSONObject()));
        // decode gives null when nothing is left after empty values are dropped, the same as for
        // an empty object.
        assertNull(OnlineConfig.decode(new JSONObject("{\"a\":\"\"}")));
    }

    @Test
    public void decodeDropsEmptyValuesAndKeepsNumbersAsStrings() throws Exception {
        OnlineConfig config = OnlineConfig.decode(new JSONObject("{\"empty\":\"\",\"level\":3,\"share\":\"On\"}"));
        assertFalse(config.has("empty"));
        // The number 3 comes back as the string "3".
        assertEquals("3", config.get("level"));
        assertTrue(config.isON("share"));
    }
}
