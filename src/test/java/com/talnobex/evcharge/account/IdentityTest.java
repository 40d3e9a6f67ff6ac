/*
 * Two identity flows are run for a freshly logged-in user, each screen opening the next through a
 * started activity. The newer flow goes from a camera photo to a typed name and ID, then to a
 * status screen, and is checked against the status the server stores. The older flow takes its
 * photo from the application object and ends on a status screen, which is then reopened with a
 * result extra. Each wrong input is tried first and its toast checked, with a wait of over a
 * second before the corrected submit.
 */
package com.talnobex.evcharge.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.talnobex.evcharge.R;
import com.talnobex.evcharge.TTApplication;
import com.talnobex.evcharge.ue.ui.auth.AuthPictureActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthStateActivity;
import com.talnobex.evcharge.ue.ui.auth.AuthUserInfoActivity;
import com.talnobex.evcharge.ue.ui.certification.CertificationStatusActivity;
import com.talnobex.evcharge.ue.ui.certification.CertificationTakeInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name identity: photo, then name and ID typed in (nothing is read from the photo), then the status. */
public class IdentityTest extends AccountTestBase {

    /**
     * Asks the server for the user's identity record and returns data.authUserInfo.status as an
     * int; if a key is missing, the chain throws and the test fails.
     */
    static int serverStatus(String userId) throws Exception {
        return post("authentication/getUserAuthentication", Map.of("userId", userId))
                .getAsJsonObject("data").getAsJsonObject("authUserInfo").get("status").getAsInt();
    }

    @Test
    public void photoThenTypedIdentityIsSubmitted() throws Exception {
        String userId = loginAs(newUser()).getUserId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AuthPictureActivity pic = start(AuthPictureActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthPictureActivity.class));
        // With no photo taken yet, next step must open no screen.
        pic.findViewById(R.id.next_step).performClick();
        assertNull(shadowOf(pic).getNextStartedActivity());
        pic.findViewById(R.id.take_picture).performClick();
        idle(300);
        ShadowActivity.IntentForResult camera = shadowOf(pic).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Hands the capture back as RESULT_OK with no data intent.
        shadowOf(pic).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle(300);
        // Pops whatever the screen started once the photo came back, so the started-activity queue
        // holds only what the later next-step click opens.
        shadowOf(pic).getNextStartedActivity();
        idle(1100);
        pic.findViewById(R.id.next_step).performClick();

        AuthUserInfoActivity info = follow(pic);
        type(info, R.id.name_edit, "张三");
        type(info, R.id.number_edit, "110105194912310021");
        info.findViewById(R.id.submit_btn).performClick();
        // The toast is checked before any idle, so this 18-digit number is refused by the screen
        // on the click itself.
        assertEquals(info.getString(R.string.identity_card_no_err_text), toast());
        idle(1100);
        type(info, R.id.number_edit, "110105801231002"); // an older 15-digit number, which the server refuses
        info.findViewById(R.id.submit_btn).performClick();
        idle(1500);
        assertEquals("姓名或身份证号不正确", toast());
        // The server's refusal must leave no spinner running.
        assertFalse(spinning());
        type(info, R.id.number_edit, "11010519491231002X");
        info.findViewById(R.id.submit_btn).performClick();
        idle(1500);
        AuthStateActivity state = follow(info);
        assertTrue(texts(state.getWindow().getDecorView()).containsAll(Arrays.asList("张三", state.getString(R.string.auth_wait))));
        assertFalse(spinning());
        // The server keeps status 3 for the submission just made.
        assertEquals(3, serverStatus(userId));
        state = start(AuthStateActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthStateActivity.class)); // no info given: it asks the server
        idle(1000);
        assertTrue(texts(state.getWindow().getDecorView()).contains("张三"));
        assertFalse(spinning());
    }

    @Test
    public void olderCertificationSubmitsThenShowsServerStatus() throws Exception {
        loginAs(newUser());
        // The older screen takes its photo from the application object, so a 4x4 bitmap put there
        // lets it skip the camera.
        TTApplication.getInstance().photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        CertificationTakeInfoActivity take = start(CertificationTakeInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationTakeInfoActivity.class));
        type(take, R.id.name_edit, "李四");
        // A ten-digit number is refused at once, with no idle before the toast.
        type(take, R.id.number_edit, "1101051949");
        take.findViewById(R.id.submit_btn).performClick();
        assertEquals("身份证号码不正确", toast());
        idle(1100);
        type(take, R.id.number_edit, "11010519491231002X");
        take.findViewById(R.id.submit_btn).performClick();
        idle(2500);
        CertificationStatusActivity status = follow(take);
        assertTrue(texts(status.getWindow().getDecorView()).containsAll(Arrays.asList("李四", "认证中，请稍后...")));

        // Given result "3" directly, the screen shows the passed state for the stored name, under
        // a back title.
        status = start(CertificationStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationStatusActivity.class).putExtra("result", "3"));
        idle(1000);
        assertTrue(texts(status.getWindow().getDecorView()).containsAll(Arrays.asList("‹ 返回", "实名注册", "李四", "认证通过")));
        // The back view finishes the screen.
        status.findViewById(R.id.left_view).performClick();
        assertTrue(status.isFinishing());
    }
}
