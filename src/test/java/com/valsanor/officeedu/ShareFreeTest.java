/*
 * Tests the share-to-unlock pages for lessons and for jiqiao videos. share seeds the server's
 * share record for a post, and open launches the page for a post from a fresh AboutActivity.
 * progress waits for the share info text, and tapShare presses the share button and waits for the
 * expected toast. The progress text depends on the click count and the unlock flag. A failed load
 * must toast a network error and close the page.
 */
package com.valsanor.officeedu;

import static com.valsanor.officeedu.PlayHistoryTest.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valsanor.officeedu.app.activity.main.AboutActivity;
import com.valsanor.officeedu.app.activity.main.JiqiaoVideoShareFreeActivity;
import com.valsanor.officeedu.app.activity.main.LessonShareFreeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.ServerConfig;

public class ShareFreeTest extends AppTestBase {

    private static final String P = "分享进度：";
    /**
     * The text shown when a post has no clicks yet; a post with no seeded record counts as 0
     * clicks.
     */
    private static final String NONE = P + "还没有朋友点击你的分享哦，如果您还没有分享，抓紧点击下方的立即分享按钮开始把这个课程分享给朋友吧！";

    /**
     * The key is "0:" + post, the prefix the server uses when nobody is signed in, so these pages
     * run signed out.
     */
    private JsonObject share(int post, int clicks, boolean unlocked) {
        JsonObject s = new JsonObject();
        s.addProperty("clicks", clicks);
        s.addProperty("unlocked", unlocked);
        server.state().getAsJsonObject("shares").add("0:" + post, s);
        return s;
    }

    /** Opens the page for the post the way the app does (from the current page). */
    private static Activity open(boolean jiqiao, int post) {
        // A page is created first, so the open call starts from a current page as it does in the
        // app.
        Robolectric.buildActivity(AboutActivity.class).setup();
        if (jiqiao) JiqiaoVideoShareFreeActivity.open(post);
        else LessonShareFreeActivity.open(post);
        Class<? extends Activity> page = jiqiao ? JiqiaoVideoShareFreeActivity.class : LessonShareFreeActivity.class;
        return Robolectric.buildActivity(page, next()).setup().get();
    }

    private static String progress(Activity page) {
        View info = page.findViewById(R.id.tv_share_info);
        // Waits for the info text to appear, then also requires the share image to be visible.
        waitUntil(() -> info.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_img).getVisibility());
        return ((TextView) info).getText().toString();
    }

    private static void tapShare(Activity page, String toast) {
        page.findViewById(R.id.btn_download).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lessonProgressTextsAndUnlockMessage() {
        // Post 7 has no record, so its progress is the no-clicks text.
        assertEquals(NONE, progress(open(false, 7)));
        share(8, 2, false);
        Activity page = open(false, 8);
        assertEquals(P + "您的分享已被2个朋友点击！", progress(page));
        // With 2 clicks, unlocking fails with the toast that 1 more click is missing. needed -
        // clicks = 1 gives an unlock threshold of 3.
        tapShare(page, "还差1个朋友点击您的分享才能解锁");
        share(9, 3, true);
        assertEquals(P + "您的分享已被3个朋友点击，课程已经解锁！", progress(open(false, 9)));
    }

    @Test
    public void jiqiaoReportsShareThenUnlocks() {
        assertEquals(NONE, progress(open(true, 5)));
        JsonObject state = share(6, 3, false);
        Activity page = open(true, 6);
        assertEquals(P + "您的分享已被3个朋友点击！", progress(page));
        // Tapping share on the jiqiao page shows the unlock-success toast, and the record's clicks
        // rise from 3 to 4.
        tapShare(page, "解锁成功");
        waitUntil(() -> state.get("clicks").getAsInt() == 4);
        assertEquals(P + "您的分享已被4个朋友点击，小技巧已经解锁！", progress(open(true, 6)));
    }

    @Test
    public void failedLoadToastsAndCloses() {
        // With serverUrl set to MyV1FragmentTest.DEAD, the loads fail, and both kinds of page must
        // toast the network error and finish.
        ServerConfig.serverUrl = MyV1FragmentTest.DEAD;
        for (boolean jiqiao : new boolean[]{false, true}) {
            Activity page = open(jiqiao, 7);
            waitUntil(page::isFinishing);
            assertEquals("网络错误，请检查网络", ShadowToast.getTextOfLatestToast());
        }
    }
}
