/*
 * Logs in as the buyer and waits for the message tab's list to hold at least two entries. It then
 * checks that the first row, laid out and visible, shows the expected newest message.
 */
package cn.lanvelin.vientiane.modular.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;

import org.junit.Test;

/** J10: the message tab lists the company's messages of the first type, newest first. */
public class MessageTest extends AppFlowTest {

    @Test
    public void theMessageTabListsTheMessagesOfTheFirstType() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");

        // A one-element array lets the lambda record the list it found, so the code after the wait
        // can reuse it.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(waitFor(() -> (list[0] = main.findViewById(R.id.recycler_message_content)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= 2));
        // After layout, child 0 is the top row, which newest-first ordering makes the latest
        // message.
        TextView first = laidOut(list[0]).getChildAt(0).findViewById(R.id.tv_message_content);
        assertTrue(onScreen(first));
        assertEquals("收到新报价：江南钢材供应有限公司对询价单 XJ20240301 报价", first.getText().toString());
    }
}
