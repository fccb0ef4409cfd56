/*
 * Checks how an order's attachments and its 3D data open. order logs in as the buyer and opens an
 * order from a workbench icon's list, and openAttachment then picks one of its three files by
 * name. Each test inspects the screen that follows. These screens post delayed steps, so every
 * wait goes through waitLive, which moves the main looper's clock on by 20 ms before each check.
 * Files come from the stub backend in server, whose port the download test also uses to fetch the
 * same file for comparison.
 */
package cn.lanvelin.vientiane.modular.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J58: an order's attachments in the file viewer, and its 3D data as a web page. */
public class AttachmentTest extends AppFlowTest {

    @Before
    public void grantStorage() {
        // Granted before each test so that the viewer may write the downloaded file to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** waitFor, with the clock moving on as on a phone (these screens post delayed steps). */
    private static boolean waitLive(BooleanSupplier condition) throws InterruptedException {
        return waitFor(() -> {
            // Without moving the clock, steps posted with a delay would never run during the wait;
            // each check moves it another 20 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The details of the order at the position on the tab the workbench icon opens. */
    private static Activity order(String icon, int position) throws Exception {
        Activity list = openIcon(login(start(), "buyer", "buyer123"), icon);
        ViewPager pager = list.findViewById(R.id.fragment_group);
        // A one-element array lets the lambda hand the list it found back out. The fragment's view
        // is looked up on every check because the current page's view may not exist yet.
        RecyclerView[] orders = {null};
        // Waits until the current tab's list holds more rows than position; position 1, for
        // example, needs at least two orders.
        waitLive(() -> (orders[0] = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                .findViewById(R.id.recycle_view)).getAdapter().getItemCount() > position);
        tap(itemAt(orders[0], position));
        return next(list);
    }

    /** The attachment with this name, opened from the order's basic information. */
    private static Activity openAttachment(Activity details, String name) throws Exception {
        RecyclerView files = details.findViewById(R.id.adjunct);
        // Exactly three attachments are expected, and the loop below relies on that count.
        assertTrue(waitLive(() -> files.getAdapter().getItemCount() == 3));
        for (int i = 0; i < 3; i++) {
            // Every row whose file name matches is tapped, not only the first.
            if (name.contentEquals(((TextView) itemAt(files, i).findViewById(R.id.file_name)).getText())) {
                tap(itemAt(files, i).findViewById(R.id.item_layout));
            }
        }
        return next(details);
    }

    @Test
    public void aDocumentIsDownloadedUnderItsNameAndHandedToAnotherApp() throws Exception {
        // The second order on the "待接单" tab has the PDF among its attachments.
        Activity viewer = openAttachment(order("待接单", 1), "厂区平面图.pdf");
        assertTrue(viewer instanceof FileDisplayActivity);

        // The X5 engine can't load here, so the file goes to another app and the page closes.
        assertTrue(waitLive(viewer::isFinishing));
        // The intent the viewer started is a view action on a content address from the app's file
        // provider, under the download path and the file's own name.
        Intent open = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("cn.lanvelin.vientiane.fileprovider", open.getData().getAuthority());
        assertEquals("/download/厂区平面图.pdf", open.getData().getPath());
        // The saved copy must match, byte for byte, what the stub server serves for that file.
        File saved = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "厂区平面图.pdf");
        // The multi-argument URI constructor percent-encodes the Chinese file name, and
        // toASCIIString gives a form that URL accepts.
        try (java.io.InputStream served = new URL(new URI("http", null, "127.0.0.1", server.port(), "/files/1/厂区平面图.pdf", null, null).toASCIIString()).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void anImageIsShownInThePage() throws Exception {
        Activity viewer = openAttachment(order("待接单", 1), "现场示意图.png");

        // An image is shown in the page's own image view, and the file view is hidden.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.display_image).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.display_file).getVisibility());
        // waitLive returning false means the viewer never finished during the wait, unlike in the
        // document case.
        assertTrue(!waitLive(viewer::isFinishing));
    }

    @Test
    public void theDeviceDataOpensAsAWebPageThatBackCloses() throws Exception {
        // The first order on the "待采纳" tab; its survey tab holds the device data button.
        Activity details = order("待采纳", 0);
        tap(details.findViewById(R.id.tab_survey));
        View device = details.findViewById(R.id.device_data_btn);
        // The button is tapped only once it is both visible and enabled.
        assertTrue(waitLive(() -> device.getVisibility() == View.VISIBLE && device.isEnabled()));
        tap(device);
        Activity page = next(details);
        assertTrue(page instanceof WebViewActivity);
        assertEquals("3D数据", ((TextView) page.findViewById(R.id.base_title_mainTitle)).getText().toString());
        // The page uses the X5 web view, and its address points at the model file on the stub
        // server's port.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/3/model.html", ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wv_content)).getUrl());

        // Back finishes the page at once, with no wait needed before the check.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
