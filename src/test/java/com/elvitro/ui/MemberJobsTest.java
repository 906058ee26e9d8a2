/*
 * Robolectric tests for the bridesmaid/groomsman tab, a member's profile screen
 * (BanDetialActivity) and booking that member (YuYueActivity) up to the payment intent, all
 * against the backend behind Backend.SERVER. member() makes verified users with one post, tab()
 * opens MainActivity on a tab and returns one of its lists, and profile() opens a profile and
 * waits for its like count. Tests set the logged-in user with use(), click through the screens and
 * check toasts, started intents, view text and the Store rows or API answers left behind.
 */
package com.elvitro.ui;

import static com.elvitro.ui.DemandJobsTest.account;
import static com.elvitro.ui.DemandJobsTest.awaitToast;
import static com.elvitro.ui.DemandJobsTest.call;
import static com.elvitro.ui.DemandJobsTest.click;
import static com.elvitro.ui.DemandJobsTest.idle;
import static com.elvitro.ui.DemandJobsTest.next;
import static com.elvitro.ui.DemandJobsTest.row;
import static com.elvitro.ui.DemandJobsTest.showsImage;
import static com.elvitro.ui.DemandJobsTest.text;
import static com.elvitro.ui.DemandJobsTest.use;
import static com.elvitro.ui.MyPageJobsTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Bridesmaids and groomsmen of the city from the main screen's tab, a member's profile, a like
 * and a booking up to the payment screen, with the checks these screens make.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    static {
        // Runs when the class loads, so Backend.SERVER is asked for its port before any test here.
        Backend.SERVER.port();
    }

    /** A new member of type 0/1 (-1: none) in city, certified through /api/user/authIdentity, with one post. */
    static JsonObject member(String phone, int type, String city) throws Exception {
        JsonObject u = account(phone, -1);
        if (type < 0) {
            return u;
        }
        String token = u.get("token").getAsString();
        call("/api/user/authIdentity", "token", token, "auth_user_type", "" + type, "username", "U" + phone,
                "city", city, "birth", "1996-01-01", "real_headimg", "/files/h" + phone + ".png");
        // The single post gives the profile grid its one item.
        call("/api/user/editDynamic", "token", token, "summary", "Post of " + phone, "pics", "/files/p" + phone + ".png");
        return call("/api/reward/userInfo", "token", token).getAsJsonObject("data");
    }

    /**
     * Package-visible helper; the fragment index is a position in the fragment manager's list,
     * separate from the tab's view id.
     */
    static RecyclerView tab(int tab, int list, int fragment) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        idle();
        return main.getSupportFragmentManager().getFragments().get(fragment).getView().findViewById(list);
    }

    private static String name(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString();
    }

    private static BanDetialActivity profile(JsonObject member) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BanDetialActivity.class).putExtra("token", member.get("token").getAsString());
        BanDetialActivity a = Robolectric.buildActivity(BanDetialActivity.class, i).setup().get();
        // The like count turns numeric once the profile has loaded, so callers get a filled-in
        // screen.
        Backend.await(() -> text(a, R.id.tv_zan_num).matches("\\d+"));
        return a;
    }

    @Test
    public void theCitysBridesmaidsAndGroomsmenAreListedAndSwitched() throws Exception {
        member("13510000001", 0, "汕头市");
        member("13510000002", 1, "汕头市");
        member("13510000003", 0, "其他市");
        // Only the 汕头市 bridesmaid is listed at first: the 其他市 one falls outside the city and the
        // groomsman outside the default 伴娘 filter.
        SharedPreferenceUtil.setInfoToShared(SPConstans.MY_CITY, "汕头市");
        RecyclerView list = tab(R.id.rl_bn, R.id.xListView, 1);
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("U13510000001", name(list, 0));

        assertEquals("伴娘", ((TextView) list.getRootView().findViewById(R.id.tv_title_b)).getText().toString());
        list.getRootView().findViewById(R.id.img_select).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing 伴郎 in the popup and submitting reloads the list with the single 汕头市 groomsman.
        pop.getContentView().findViewById(R.id.ll_banlang).performClick();
        pop.getContentView().findViewById(R.id.tv_submit).performClick();
        Backend.await(() -> "U13510000002".equals(name(list, 0)));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("伴郎", ((TextView) list.getRootView().findViewById(R.id.tv_title_b)).getText().toString());

        // Logged out, a row opens login; once a user is set, the same row opens the profile,
        // passing that member's token.
        row(list, 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        use(member("13510000004", -1, ""));
        row(list, 0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BanDetialActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Backend.SERVER.store().user("phone", "13510000002").get("token"), open.getStringExtra("token"));
    }

    @Test
    public void membersLoadedPastTheFirstPageAreNotRepeatedOnReturn() throws Exception {
        // Eleven members with the phones 13510000210 to 13510000220, one more than the ten the
        // first page shows.
        for (int i = 10; i <= 20; i++) {
            member("135100002" + i, 0, "潮州市");
        }
        SharedPreferenceUtil.setInfoToShared(SPConstans.MY_CITY, "潮州市");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rl_bn).performClick();
        idle();
        View page = main.get().getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = page.findViewById(R.id.xListView);
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        idle();
        View spring = page.findViewById(R.id.spring);
        // Pulling up loads the eleventh; pausing and resuming reloads the list, which must come
        // back to ten rows rather than adding to eleven.
        pullUp(spring);
        Backend.await(() -> list.getAdapter().getItemCount() == 11);
        main.pause().resume();
        // Waits for the outstanding server answers so the count is checked after the reload has
        // landed.
        Backend.awaitAnswers();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aProfileShowsThePostsAndTakesOneLike() throws Exception {
        JsonObject bride = member("13510000011", 0, "韶关市");
        BanDetialActivity loggedOut = profile(bride);
        click(loggedOut, R.id.img_zan);
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        use(member("13510000012", -1, ""));
        BanDetialActivity page = profile(bride);
        assertEquals("U13510000011", text(page, R.id.tv_name));
        idle();
        assertTrue(page.findViewById(R.id.tv_name).getHeight() > 0 && page.findViewById(R.id.linear_zan).getHeight() > 0);
        assertEquals("韶关市", text(page, R.id.tv_city));
        assertEquals("￥0元", text(page, R.id.tv_price));
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.gridview)).getAdapter().getItemCount());
        click(page, R.id.img_zan);
        Backend.await(() -> text(page, R.id.tv_zan_num).equals("1"));
        // A second like on the same screen, and one from a fresh profile screen, both get 您已点过赞,
        // and the Store keeps likes at 1.
        click(page, R.id.img_zan);
        awaitToast("您已点过赞");
        ShadowToast.reset();
        click(profile(bride), R.id.img_zan);
        assertEquals("您已点过赞", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.SERVER.store().user("phone", "13510000011").get("likes"));

        // An unknown token makes the profile ask for login instead of showing anything.
        BanDetialActivity gone = Robolectric.buildActivity(BanDetialActivity.class, new Intent().putExtra("token", "none")).setup().get();
        awaitToast("请先登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(gone).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBookingIsCheckedAndGoesToPaymentAndToBothSidesServices() throws Exception {
        JsonObject bride = member("13510000021", 0, "梅州市");
        // Star 2 is set in the Store directly; the booking screen then shows 500/天.
        Backend.SERVER.store().user("phone", "13510000021").put("star", 2);
        use(member("13510000022", -1, ""));
        BanDetialActivity first = profile(bride);
        click(first, R.id.tv_yuyue);
        YuYueActivity notVerified = next(first, YuYueActivity.class);
        // The booker is not verified yet, so submitting sends them to real-name verification.
        click(notVerified, R.id.tv_fabu);
        assertEquals(ShiMingActivity.class.getName(), shadowOf(notVerified).getNextStartedActivity().getComponent().getClassName());

        JsonObject groom = member("13510000023", 1, "梅州市");
        use(groom);
        BanDetialActivity page = profile(bride);
        click(page, R.id.tv_yuyue);
        YuYueActivity book = next(page, YuYueActivity.class);
        assertEquals("500/天", text(book, R.id.tv_service_price));
        Backend.await(() -> {
            idle();
            return text(book, R.id.tv_price).equals("￥100元");
        });
        // Submitting checks date, address, need and agreement in that order, one toast per missing
        // item.
        click(book, R.id.tv_fabu);
        awaitToast("请选择日期");
        click(book, R.id.linear_riqi);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        click(book, R.id.tv_fabu);
        awaitToast("请填写地址");
        ((EditText) book.findViewById(R.id.et_adress)).setText("Hall 27");
        click(book, R.id.tv_fabu);
        awaitToast("请填写需求");
        ((EditText) book.findViewById(R.id.et_need)).setText("Morning");
        click(book, R.id.tv_fabu);
        awaitToast("请选择同意祝婚协议");
        showsImage(book.findViewById(R.id.img_xieyi));
        click(book, R.id.img_xieyi);
        click(book, R.id.ll_pay_all);
        // Full payment raises the amount from ￥100元 to ￥600元, the 500 day price plus that 100, and
        // "600" is passed on as the price extra.
        assertEquals("￥600元", text(book, R.id.tv_price));
        click(book, R.id.tv_fabu);

        Backend.await(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent pay = shadowOf(book).getNextStartedActivity();
        assertEquals(ZhiFuActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("600", pay.getStringExtra("price"));
        assertEquals("yuyue", pay.getStringExtra("type"));
        assertEquals(pay.getStringExtra("order_no"), Backend.SERVER.store().books.get(Backend.SERVER.store().books.size() - 1).get("order_no"));
        JsonArray mine = call("/api/newApp/myBook", "token", groom.get("token").getAsString()).getAsJsonArray("data");
        JsonArray hers = call("/api/newApp/myBook", "token", bride.get("token").getAsString()).getAsJsonArray("data");
        // The same booking appears for both sides: sign 3 in the booker's list, 4 in the booked
        // bridesmaid's, with one shared id whose details hold the address typed above.
        assertEquals(3, mine.get(0).getAsJsonObject().get("sign").getAsInt());
        assertEquals(4, hers.get(0).getAsJsonObject().get("sign").getAsInt());
        assertEquals(mine.get(0).getAsJsonObject().get("id"), hers.get(0).getAsJsonObject().get("id"));
        assertEquals("Hall 27", call("/api/newApp/bookDetails", "book_id", mine.get(0).getAsJsonObject().get("id").getAsString())
                .getAsJsonObject("data").get("address").getAsString());
    }
}
