/*
 * Exercises the circle tab end to end against Backend.SERVER in a single test. Two members seed
 * posts so that one appears in the same-city list and the other leads the recommended list. The
 * test then checks the redirect to login, a like and its undoing, the WeChat share dialog, and
 * that a kept like is visible to another member. Accounts come from MemberJobsTest.member, login
 * from DemandJobsTest.use, and rows are read through DemandJobsTest.row, which lays each list out
 * first.
 */
package com.elvitro.ui;

import static com.elvitro.ui.DemandJobsTest.idle;
import static com.elvitro.ui.DemandJobsTest.row;
import static com.elvitro.ui.DemandJobsTest.showsImage;
import static com.elvitro.ui.DemandJobsTest.use;
import static com.elvitro.ui.MemberJobsTest.member;
import static com.elvitro.ui.MemberJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The circle's recommended and same-city posts from the main screen's tab, a like taken back, a share to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    static {
        // Touches Backend.SERVER when the class loads, so it is set up before any test builds a
        // screen.
        Backend.SERVER.port();
    }

    /**
     * Reads from the first laid-out row only; row() measures and lays the list out, so the child
     * exists without a window.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    @Test
    public void postsAreListedLikedUnlikedAndShared() throws Exception {
        // Only the first member's city matches MY_CITY below, so only their post should land in
        // the same-city list (recy_list2).
        member("13510000031", 0, "湛江市");
        member("13510000032", 1, "其他市");
        SharedPreferenceUtil.setInfoToShared(SPConstans.MY_CITY, "湛江市");
        RecyclerView recommended = tab(R.id.rl_circle, R.id.recy_list1, 2);
        RecyclerView local = recommended.getRootView().findViewById(R.id.recy_list2);
        // Both lists load asynchronously: the same-city list must hold exactly the one matching
        // post, and recommended more than one.
        Backend.await(() -> local.getAdapter().getItemCount() == 1 && recommended.getAdapter().getItemCount() > 1);
        assertEquals("Post of 13510000032", text(recommended, R.id.tv_content));
        assertEquals("Post of 13510000031", text(local, R.id.tv_content));
        recommended.getRootView().findViewById(R.id.ll_title2).performClick();
        assertEquals(View.VISIBLE, recommended.getRootView().findViewById(R.id.spring2).getVisibility());

        // No login is stored yet, so the like tap must open LoginActivity rather than count a
        // like.
        row(local, 0).findViewById(R.id.ll_zan).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        use(member("13510000033", -1, ""));
        row(local, 0).findViewById(R.id.ll_zan).performClick();
        Backend.await(() -> text(local, R.id.tv_zan_num).equals("1"));
        // Exactly one stored like on a post must belong to the logged-in phone; each like holds a
        // uid, which is resolved to its user to compare phones.
        assertEquals(1, Backend.SERVER.store().fabulous.stream().filter(f -> f.containsKey("post")
                && Backend.SERVER.store().user("uid", "" + f.get("uid")).get("phone").equals("13510000033")).count());
        // A second tap on the same row takes the like back, so the count returns to 0.
        row(local, 0).findViewById(R.id.ll_zan).performClick();
        Backend.await(() -> text(local, R.id.tv_zan_num).equals("0"));

        row(local, 0).findViewById(R.id.img_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        showsImage(share.findViewById(R.id.generalize_share_wx));
        share.findViewById(R.id.generalize_share_wx).performClick();
        // Runs the main looper so the dismissal that follows the share tap is processed before the
        // check.
        idle();
        assertFalse(share.isShowing());

        // Likes again, then switches to a fourth member whose freshly built tab must show 1, so
        // the like is kept on the server and not only in the first viewer's adapter.
        row(local, 0).findViewById(R.id.ll_zan).performClick();
        Backend.await(() -> text(local, R.id.tv_zan_num).equals("1"));
        use(member("13510000034", -1, ""));
        RecyclerView seenByOther = tab(R.id.rl_circle, R.id.recy_list2, 2);
        Backend.await(() -> seenByOther.getAdapter().getItemCount() == 1);
        assertEquals("1", text(seenByOther, R.id.tv_zan_num));
    }
}
