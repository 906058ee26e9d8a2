/*
 * Drives the my-page screen and the screens it opens under Robolectric, with posts and likes made
 * through Backend HTTP calls and checked both on screen and in Backend.SERVER's store. myPage
 * opens MyDetialActivity and blocks in Backend.await until the profile name and an exact post
 * count appear; publish writes posts straight to the server; touch and pullUp build raw
 * MotionEvents for drags and pinches. Most tests register first, because publish and the page read
 * the token kept in SharedPreferenceUtil, and a page opened with no login redirects to
 * LoginActivity. Clicking, typing and toast waiting come from the AccountJobsTest and
 * DemandJobsTest helpers.
 */
package com.elvitro.ui;

import static com.elvitro.ui.AccountJobsTest.awaitToast;
import static com.elvitro.ui.AccountJobsTest.click;
import static com.elvitro.ui.AccountJobsTest.next;
import static com.elvitro.ui.AccountJobsTest.picked;
import static com.elvitro.ui.AccountJobsTest.register;
import static com.elvitro.ui.AccountJobsTest.type;
import static com.elvitro.ui.DemandJobsTest.showsImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/**
 * My page and its paged posts, publish a post, delete one, a like from my page and
 * pictures full screen, through the real screens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobsTest {

    static {
        // Runs once when the class loads, so whatever Backend.SERVER.port() sets up is done before
        // the first test method.
        Backend.SERVER.port();
    }

    /**
     * A wrong id gives null and a NullPointerException here, and a view that is not a TextView a
     * ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView posts(Activity page) {
        return page.findViewById(R.id.gridview);
    }

    /** Opens my page (its like going to likeToken) and waits for the profile and n posts. */
    private static MyDetialActivity myPage(String likeToken, int n) {
        // The token extra is always put, even when likeToken is null; the tests pass null to view
        // their own page and the logged-in token to be the visitor who likes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDetialActivity.class).putExtra("token", likeToken);
        MyDetialActivity page = Robolectric.buildActivity(MyDetialActivity.class, intent).setup().get();
        // The condition needs both the expected name and exactly n posts, so a caller that passes
        // the wrong n never sees it met.
        Backend.await(() -> "Lily".equals(text(page, R.id.tv_name)) && posts(page).getAdapter().getItemCount() == n);
        return page;
    }

    /** Publishes through the stand-in's own endpoint, as PublishDongTaiAty does. */
    private static void publish(String summary, String pics) throws Exception {
        // Needs a registered login, since the token is read from SharedPreferenceUtil; summary and
        // pics are URL-encoded, pics being one URL or several joined by commas, and the reply must
        // contain code 1.
        assertTrue(Backend.get("/api/user/editDynamic?token=" + SharedPreferenceUtil.getInfoFromShared(SPConstans.token)
                + "&summary=" + URLEncoder.encode(summary, "UTF-8") + "&pics=" + URLEncoder.encode(pics, "UTF-8")).contains("\"code\":1"));
    }

    private static TextView row(MyDetialActivity page, int position, int id) {
        // getChildAt counts the attached child views, so position matches an adapter position only
        // while the list shows from its first row.
        return posts(page).getChildAt(position).findViewById(id);
    }

    static void touch(View view, int action, float... xy) {
        // One pointer per x,y pair, with ids 0, 1, … in order; touch(v, ACTION_MOVE, 100, 100,
        // 120, 120) makes pointer 0 at (100,100) and pointer 1 at (120,120), and an odd trailing
        // value is dropped by the integer division.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[props.length];
        for (int i = 0; i < props.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; the remaining arguments are metaState 0,
        // buttonState 0, precision 1 on both axes, and deviceId, edgeFlags, source and flags all
        // 0; the event goes straight to the view, not through a window.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A finger drawn up the spring view past its trigger: its load-more. */
    static void pullUp(View spring) {
        // The finger travels from y 400 to y 100 in two 150-pixel steps before lifting, a
        // 300-pixel upward drag.
        touch(spring, MotionEvent.ACTION_DOWN, 100, 400);
        touch(spring, MotionEvent.ACTION_MOVE, 100, 250);
        touch(spring, MotionEvent.ACTION_MOVE, 100, 100);
        touch(spring, MotionEvent.ACTION_UP, 100, 100);
    }

    @Test
    public void aPublishedPostShowsOnMyPage() throws Exception {
        register("13800000011", "secret1");
        // A fresh account has no posts yet, so the page is awaited at 0.
        MyDetialActivity page = myPage(null, 0);
        showsImage(page.findViewById(R.id.iv_banner));
        click(page, R.id.tv_yuyue);
        PublishDongTaiAty publish = next(page, PublishDongTaiAty.class);
        click(publish, R.id.tv_submit);
        // The empty form is refused without waiting, so the toast is read at once.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        // Hands the picker's result straight in; two pictures make the grid count 3, so the grid
        // holds one item besides the pictures.
        publish.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(2));
        GridView grid = publish.findViewById(R.id.grid_img);
        Backend.await(() -> grid.getAdapter().getCount() == 3);
        type(publish, R.id.ed_content, "Our wedding");
        click(publish, R.id.tv_submit);
        awaitToast("提交成功，审核通过后即可显示.");
        assertTrue(publish.isFinishing());

        // A new page instance is opened because the first one is not expected to reload; it must
        // show exactly the one new post.
        MyDetialActivity again = myPage(null, 1);
        assertEquals("Our wedding", row(again, 0, R.id.tv_content).getText().toString());
        // Your own post shows the delete image and its two pictures in the inner grid.
        showsImage(posts(again).getChildAt(0).findViewById(R.id.img_delete));
        assertEquals(2, ((GridView) posts(again).getChildAt(0).findViewById(R.id.recy_img)).getCount());
    }

    @Test
    public void myPostsComeTenAPageAndADeletedOneIsGone() throws Exception {
        register("13800000012", "secret1");
        // Eleven posts is one more than the first page of ten, leaving one for load-more.
        for (int i = 1; i <= 11; i++) {
            publish("post " + i, Backend.SERVER.baseUrl() + "/files/p" + i + ".png");
        }
        MyDetialActivity page = myPage(null, 10);
        // 1 << 20 is 1048576 pixels, far past any content, so the scroll view sits at its bottom
        // before the pull.
        page.findViewById(R.id.scroll_view).scrollTo(0, 1 << 20);
        View spring = page.findViewById(R.id.spring);
        pullUp(spring);
        Backend.await(() -> posts(page).getAdapter().getItemCount() == 11);

        // Newest first: the last post published is row 0.
        assertEquals("post 11", row(page, 0, R.id.tv_content).getText().toString());
        // The delete tap opens an AlertDialog whose negative button is the one that deletes; the
        // post must then be gone from the list and from the store.
        posts(page).getChildAt(0).findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Backend.await(() -> posts(page).getAdapter().getItemCount() == 10);
        assertFalse(Backend.SERVER.store().posts.stream().anyMatch(p -> "post 11".equals(p.get("summary"))));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        register("13800000015", "secret1");
        String token = SharedPreferenceUtil.getInfoFromShared(SPConstans.token);
        for (int i = 1; i <= 11; i++) {
            publish("page post " + i, Backend.SERVER.baseUrl() + "/files/p" + i + ".png");
        }
        MyDetialActivity page = myPage(null, 10);
        page.findViewById(R.id.scroll_view).scrollTo(0, 1 << 20);
        View spring = page.findViewById(R.id.spring);
        // The first pull runs with a token the server does not know and is refused; after the real
        // token is restored, the second pull must ask for the same second page, so the list
        // reaches exactly 11.
        for (String t : new String[]{"stale", token}) {
            SharedPreferenceUtil.setInfoToShared(SPConstans.token, t);
            pullUp(spring);
            if (t.equals("stale")) {
                awaitToast("请先登录");
            }
        }
        Backend.await(() -> posts(page).getAdapter().getItemCount() == 11);
        // Row 10 holds the oldest post, showing the failed page was fetched again and not skipped.
        assertEquals("page post 1", row(page, 10, R.id.tv_content).getText().toString());
    }

    @Test
    public void aLikeFromMyPageCountsOnce() throws Exception {
        register("13800000013", "secret1");
        MyDetialActivity page = myPage(null, 0);
        // With no token extra the page is your own; liking it is refused with the expected toast
        // and the count stays 0.
        click(page, R.id.img_zan);
        awaitToast("该用户不存在");
        assertEquals("0", text(page, R.id.tv_zan_num));

        // Passing the logged-in token as the extra makes this visit the one that likes.
        MyDetialActivity liking = myPage(SharedPreferenceUtil.getInfoFromShared(SPConstans.token), 0);
        click(liking, R.id.img_zan);
        Backend.await(() -> "1".equals(text(liking, R.id.tv_zan_num)));
        click(liking, R.id.img_zan);
        // A second like is refused without a request round trip, so the toast is read at once.
        assertEquals("您已点过赞", ShadowToast.getTextOfLatestToast());
        MyDetialActivity again = myPage(null, 0);
        assertEquals("1", text(again, R.id.tv_zan_num));
        ImageView zan = again.findViewById(R.id.img_zan);
        // The liked state is checked through the resource id the drawable was created from.
        assertEquals(R.mipmap.icon_bnxq_selected_dz, shadowOf(zan.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void myPageAsksToLogInFirst() {
        // Built without an intent or registration, so there is no token and the page must send you
        // to log in.
        MyDetialActivity loggedOut = Robolectric.buildActivity(MyDetialActivity.class).setup().get();
        Backend.await(() -> shadowOf(loggedOut).peekNextStartedActivity() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPictureOpensFullScreenZoomsWithAPinchAndATapClosesIt() throws Exception {
        register("13800000014", "secret1");
        String base = Backend.SERVER.baseUrl() + "/files/";
        // One post with three comma-separated picture URLs.
        publish("three", base + "a.png," + base + "b.png," + base + "c.png");
        MyDetialActivity page = myPage(null, 1);
        GridView grid = posts(page).getChildAt(0).findViewById(R.id.recy_img);
        // Clicks the second picture, so the viewer opens at index 1 and labels it 2/3.
        grid.getChildAt(1).findViewById(R.id.img_pic).performClick();
        ViewPagerImageViewActivity viewer = next(page, ViewPagerImageViewActivity.class);
        assertEquals("2/3", text(viewer, R.id.tv_img_num));
        ViewPager pager = viewer.findViewById(R.id.img_viewpager);
        assertEquals(1, pager.getCurrentItem());

        ImageView image = (ImageView) pager.getChildAt(0);
        float[] before = new float[9];
        image.getImageMatrix().getValues(before);
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        // The pointer index 1 is shifted into the action's pointer-index bits, marking the second
        // finger going down 10 pixels from the first.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 110, 110);
        // Pointer 1 moves in 20 steps of 20 pixels until it reaches (500,500), spreading the
        // fingers from about 14 to about 566 pixels apart.
        for (int s = 20; s <= 400; s += 20) {
            touch(image, MotionEvent.ACTION_MOVE, 100, 100, 100 + s, 100 + s);
        }
        touch(image, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 500, 500);
        touch(image, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        // The pinch must raise the x scale by more than half over its value before the gesture.
        assertTrue(m[Matrix.MSCALE_X] > 1.5f * before[Matrix.MSCALE_X]);
        // Idles the main looper so any delayed touch handling runs; the pinch alone must leave the
        // viewer open, and only the tap afterwards closes it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewer.isFinishing());
        image.performClick();
        assertTrue(viewer.isFinishing());
    }
}
