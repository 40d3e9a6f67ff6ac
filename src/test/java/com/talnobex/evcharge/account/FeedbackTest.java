/*
 * Tests the feedback list, form and detail for a fresh logged-in user. The first test picks a type
 * in the form's popup and sends empty text to get the refusal toast. It then sends real text and
 * finds it, with its type name, in a reopened list and in the detail. The second test posts 21
 * feedbacks, drags up at the list's end to load a second page, then opens the last row.
 */
package com.talnobex.evcharge.account;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackDetailActivity;
import com.talnobex.evcharge.ue.ui.feedback.FeedbackListActivity;
import com.talnobex.evcharge.ue.ui.view.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback: the form's checks, a good one stored and then listed, its type shown by name in the list and the detail. */
public class FeedbackTest extends AccountTestBase {

    static FeedbackListActivity openList() {
        FeedbackListActivity list = start(FeedbackListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackListActivity.class).putExtra("stationId", ""));
        idle(800);
        return list;
    }

    @Test
    public void emptyTextRefusedGoodOneListed() throws Exception {
        loginAs(newUser());
        FeedbackListActivity list = openList();
        list.findViewById(R.id.toolbar).findViewById(R.id.rightActionView).performClick();
        FeedbackActivity form = follow(list);
        idle(800);
        form.findViewById(R.id.feedback_type_list).performClick();
        // The type list is a PopupWindow read through the application's shadow; the
        // btn_startcharging entry in it is the type later shown as 充电问题.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        types.getContentView().findViewById(R.id.btn_startcharging).performClick();

        form.findViewById(R.id.send_feedback).performClick();
        assertEquals(form.getString(R.string.feedback_content_null_text), toast());
        assertFalse(form.isFinishing());
        // Waits over a second so the second send tap is not dropped as a repeat.
        idle(1100);
        type(form, R.id.content_edit, "扫码后无反应");
        form.findViewById(R.id.send_feedback).performClick();
        idle(1000);
        assertTrue(form.isFinishing());

        list = openList();
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("扫码后无反应", "充电问题")));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getChildAt(first), first, rows.getItemIdAtPosition(first));
        FeedbackDetailActivity detail = follow(list);
        idle(800);
        assertEquals("充电问题", ((TextView) detail.findViewById(R.id.fb_type_text)).getText().toString());
    }

    @Test
    public void rowOfAPulledUpSecondPageOpensItsDetail() throws Exception {
        String id = loginAs(newUser()).getUserId();
        // Posting 21 feedbacks makes the list need a second page; after the pull-up all 21 rows,
        // plus headers and footers, must be present.
        for (int i = 0; i < 21; i++) {
            post("feedBack/sendFeedback", java.util.Map.of("userId", id, "content", "反馈" + i));
        }
        FeedbackListActivity list = openList();
        PullToRefreshListView pull = list.findViewById(R.id.listView);
        ListView rows = pull.getRefreshableView();
        rows.setSelection(rows.getCount() - 1);
        idle(100);
        long t = SystemClock.uptimeMillis();
        // A down at y 600 and an up at y 100 make an upward drag at the list's end, which the pull
        // view takes as a request for the next page.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 100, 0));
        idle(800);
        // Header count plus 20 is the 21st and last data row, the one loaded with the second page.
        int row = rows.getHeaderViewsCount() + 20;
        assertEquals(row + 1 + rows.getFooterViewsCount(), rows.getCount());
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getItemIdAtPosition(row));
        FeedbackDetailActivity detail = follow(list);
        idle(800);
        // That last row holds the first feedback posted, 反馈0, so the list shows the newest first.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("反馈0"));
    }
}
