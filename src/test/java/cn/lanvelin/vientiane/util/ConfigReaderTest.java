/*
 * Checks under Robolectric that ConfigReader reads base.url from the bundled config and gives an
 * empty string, not null, for an unknown key, and that the app-name string resource resolves.
 */
package cn.lanvelin.vientiane.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.lanvelin.vientiane.R;

@RunWith(RobolectricTestRunner.class)
public class ConfigReaderTest {

    @Test
    public void readsTheBundledConfigAndGivesEmptyForAMissingKey() {
        assertEquals("http://127.0.0.1:28080/", ConfigReader.getInstance().getProperty("base.url"));
        assertEquals("", ConfigReader.getInstance().getProperty("no.such.key"));
        assertEquals("万象", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
