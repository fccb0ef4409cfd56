package cn.lanvelin.vientiane.modular.visualization;

import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.util.AndroidUiUtil;

import java.lang.reflect.Field;

import org.junit.After;

/**
 * The engineering-project tests tap a second apart on the main looper's clock (the screens drop
 * faster taps); the time of the last tap is a static of the app that outlives the test, while the
 * clock starts again in the next one, so it is forgotten after each test.
 */
abstract class ProjectFlowTest extends AppFlowTest {

    @After
    public void forgetLastTap() throws Exception {
        Field last = AndroidUiUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
