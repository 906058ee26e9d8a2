/*
 * Holds the demand-flow tests and the shared helpers that the other UI tests import: raw form
 * posts to Backend.SERVER, account creation, logging the app in, publishing demands, looper and
 * toast waits, and row and picker access. A typical flow creates accounts and demands through
 * call(), stores a user with use(), builds a real activity with Robolectric, waits with
 * Backend.await while idling the main looper, and checks views, toasts, started intents and the
 * server's store. Several helpers read ids back from the newest store entry, so they rely on calls
 * running one after another.
 */
package com.elvitro.ui;

import static com.elvitro.ui.MyPageJobsTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.elvitro.utils.loopview.LoopView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * City, all demands, demand detail, sign-up and joining as a bridesmaid, through the
 * real screens against the stand-in; demands come from its publish endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class DemandJobsTest {

    static {
        Backend.SERVER.port();
    }

    /** A plain form POST to the stand-in, as the app's own requests. */
    static JsonObject call(String path, String... kv) throws Exception {
        // Joins alternating key and value arguments into an urlencoded body; kv needs an even
        // length, or kv[i + 1] throws. Example: "phone", "1", "type", "reg" gives
        // phone=1&type=reg.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // setDoOutput(true) makes the connection send a POST; an error status makes getInputStream
        // throw, and a non-JSON answer fails parsing, so either fails the calling test.
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.SERVER.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(b.toString().getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A new account (registered through /getCode and /reg); userType 0/1 also certifies it through /api/user/authIdentity. */
    static JsonObject account(String phone, int userType) throws Exception {
        // Asks for a registration code, then registers; the token from /reg authorises the later
        // calls.
        call("/getCode", "phone", phone, "type", "reg");
        String token = call("/reg", "phone", phone, "password", "pw", "nickname", "N" + phone, "headimg", "")
                .getAsJsonObject("data").get("token").getAsString();
        // A negative userType skips certification; the tests pass -1 for plain employers.
        if (userType >= 0) {
            call("/api/user/authIdentity", "token", token, "auth_user_type", "" + userType, "username", "U" + phone, "id_card", "1");
        }
        // The userInfo profile returned here is what use() later reads for uid, token and the
        // other keys.
        return call("/api/reward/userInfo", "token", token).getAsJsonObject("data");
    }

    /** Logs the app in as user, as the login screen does. */
    static void use(JsonObject user) {
        // Stores the whole profile as JSON and each listed field under its own key; if a key is
        // missing from user, get(k) returns null and getAsString throws.
        SharedPreferenceUtil.setInfoToShared(SPConstans.uersInfo, user.toString());
        for (String k : new String[]{"uid", "token", "current_uid", "user_type", "authed", "vip_level", "nickname"}) {
            SharedPreferenceUtil.setInfoToShared(k, user.get(k).getAsString());
        }
    }

    /** Publishes a demand as owner through api/NewApp/publish (star 1 for each asked role); returns its id. */
    static String publish(JsonObject owner, String city, int women, int man) throws Exception {
        // Uses a fixed date, deposit and remark, and builds the address from the city; each role's
        // star is 1 only when its count is above zero.
        call("/api/NewApp/publish", "token", owner.get("token").getAsString(), "city", city, "date", "2030-5-1",
                "deposit", "1", "address", "Hall " + city, "women", "" + women, "women_star", women > 0 ? "1" : "0",
                "man", "" + man, "man_star", man > 0 ? "1" : "0", "remark", "Need help");
        // The id comes from the newest demand in the server's store rather than from the reply, so
        // publishes must not overlap.
        List<Map<String, Object>> d = Backend.SERVER.store().demands;
        return String.valueOf(d.get(d.size() - 1).get("id"));
    }

    static void idle() {
        // Advances the paused main looper by 300 ms, so posted runnables and short delays run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void awaitToast(String text) {
        // Idles on every poll, because results that arrive asynchronously reach the toast only
        // once the main looper runs.
        Backend.await(() -> {
            idle();
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The image view shows something (its image or its background placeholder), not an empty box. */
    static void showsImage(ImageView v) {
        assertTrue(v.getDrawable() != null || v.getBackground() != null);
    }

    /** parent shows word in one of its texts. */
    static void showsWord(View parent, String word) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches visible text of any descendant; the word is used as the
        // failure message.
        parent.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(word, !found.isEmpty());
    }

    /** The i-th laid-out row of a RecyclerView or AdapterView. */
    static View row(ViewGroup list, int i) {
        // A fixed 480 x 4000 px measure and layout creates the children without a window; only
        // rows that fit are created, so a high i can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes and consumes the next intent started by from, checks its target class, then builds
        // and sets up that activity with the same intent and extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static NeedDetailActivity detail(String id) {
        // The id names the demand; type and status are fixed at "1" for every detail opened here.
        Intent i = new Intent().putExtra("id", id).putExtra("type", "1").putExtra("status", "1");
        NeedDetailActivity a = Robolectric.buildActivity(NeedDetailActivity.class,
                i.setClassName("com.elvitro", NeedDetailActivity.class.getName())).setup().get();
        // Waits until tv_city ends with the city suffix that every demand published here carries,
        // as a sign the detail has loaded.
        Backend.await(() -> text(a, R.id.tv_city).endsWith("市"));
        return a;
    }

    /** Taps tv_baoming and the OK of the popup it opens. */
    static void signUp(NeedDetailActivity a) {
        // Clears old toasts so the wait below ends only on a toast from this sign-up.
        ShadowToast.reset();
        click(a, R.id.tv_baoming);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure).performClick();
        // A sign-up ends either by starting an activity or by showing a toast; the caller checks
        // which.
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
    }

    /** Confirms the picker dialog just opened; the city picker once its provinces are loaded. */
    static void confirmDialog() {
        // Pickers without loop_city end the wait at once; the city picker waits until its province
        // wheel reports item 1 selected.
        Dialog d = ShadowDialog.getLatestDialog();
        LoopView provinces = d.findViewById(R.id.loop_province);
        Backend.await(() -> {
            idle();
            return d.findViewById(R.id.loop_city) == null || provinces.getSelectedItem() == 1;
        });
        idle();
        d.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    /** The picker's answer: one new PNG file. */
    static Intent photo() throws Exception {
        // Writes a tiny temp file that starts with the PNG signature bytes, giving the upload real
        // content.
        File f = File.createTempFile("pic", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        // Toasts are cleared so a following awaitToast waits for this upload's toast and not for
        // an earlier one.
        ShadowToast.reset();
        // Wraps the single item as PictureSelector's result intent, for passing straight to
        // onActivityResult.
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m)));
    }

    @Test
    public void cityChoiceIsStoredAndReturned() {
        CityActivity a = Robolectric.buildActivity(CityActivity.class).setup().get();
        ListView list = a.findViewById(R.id.recy_city);
        Backend.await(() -> list.getAdapter().getCount() > 0);
        // The city list is nested: each ListView row holds a RecyclerView of cities, and the first
        // city of the first group is used.
        RecyclerView cities = row(list, 0).findViewById(R.id.adp_list_city);
        TextView first = row(cities, 0).findViewById(R.id.tv_city);
        String name = first.getText().toString();
        first.performClick();
        // The choice is stored under MY_CITY, returned as the "name" result extra, and the screen
        // finishes.
        assertEquals(name, SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY));
        assertEquals(name, shadowOf(a).getResultIntent().getStringExtra("name"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void allDemandsListsTheCitysDemandsAndOpensOne() throws Exception {
        JsonObject owner = account("13900000101", -1);
        // Two demands are in the stored city and one is elsewhere, so only the two matching
        // demands should be listed.
        publish(owner, "深圳市", 2, 0);
        String id = publish(owner, "深圳市", 1, 1);
        publish(owner, "北京市", 1, 0);
        SharedPreferenceUtil.setInfoToShared(SPConstans.city, "深圳市");
        AllPublishAty a = Robolectric.buildActivity(AllPublishAty.class).setup().get();
        RecyclerView list = a.findViewById(R.id.xListView);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the newest demand, the second publish with one of each role; tv_status2 must be
        // hidden for it.
        View newest = row(list, 0);
        assertEquals("全天伴郎1位    伴娘1位", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("￥300", ((TextView) newest.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("进行中", ((TextView) newest.findViewById(R.id.tv_status1)).getText().toString());
        assertEquals(View.GONE, newest.findViewById(R.id.tv_status2).getVisibility());
        newest.findViewById(R.id.rl_item).performClick();
        // Tapping the row opens the detail with that demand's id and type "0".
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(id, open.getStringExtra("id"));
        assertEquals("0", open.getStringExtra("type"));
    }

    @Test
    public void loadingMorePastTheLastDemandKeepsTheListAndAsksForThatPageAgain() throws Exception {
        // Ten demands fill the first page, so a pull-up asks for page 2.
        JsonObject owner = account("13900001201", -1);
        for (int i = 0; i < 10; i++) {
            publish(owner, "西安市", 1, 0);
        }
        SharedPreferenceUtil.setInfoToShared(SPConstans.city, "西安市");
        AllPublishAty a = Robolectric.buildActivity(AllPublishAty.class).setup().get();
        RecyclerView list = a.findViewById(R.id.xListView);
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        // Each pass scrolls to the last row and pulls up; ten rounds of idle plus a 50 ms sleep
        // give the request about half a second of real time to come back.
        for (int pull = 0; pull < 2; pull++) {
            list.scrollToPosition(9);
            idle();
            View spring = a.findViewById(R.id.spring);
            pullUp(spring);
            for (int i = 0; i < 10; i++) {
                idle();
                Thread.sleep(50);
            }
            // The first pull finds page 2 empty; the second finds the demand a new one pushed there.
            assertEquals(10 + pull, list.getAdapter().getItemCount());
            // Publishing after the check puts an eleventh demand on page 2, ready for the next
            // pass.
            publish(owner, "西安市", 0, 1);
        }
    }

    @Test
    public void bridesmaidSignsUpAndTheDetailShowsHer() throws Exception {
        JsonObject owner = account("13900000201", -1);
        String id = publish(owner, "广州市", 2, 0);
        // userType 0 is certified as the role the test treats as a bridesmaid, matching a demand
        // that asks for two women.
        use(account("13900000202", 0));
        NeedDetailActivity a = detail(id);
        // The date shows its weekday and the bridesmaid count is 2; the groomsman block is hidden
        // because man is 0.
        assertEquals("2030-5-1 周三", text(a, R.id.tv_time));
        assertEquals("2", text(a, R.id.tv_niang_num));
        showsWord(a.findViewById(R.id.ll_banniang), "伴娘人数");
        assertEquals(View.GONE, a.findViewById(R.id.ll_banlang).getVisibility());
        signUp(a);
        CommitSucessActivity done = next(a, CommitSucessActivity.class);
        assertTrue(a.isFinishing() && !done.isFinishing());

        // Reopening shows that the sign-up was stored: the button is gone, the grid lists one
        // applicant, and the newest server message carries the notice title.
        NeedDetailActivity again = detail(id);
        assertEquals(View.GONE, again.findViewById(R.id.tv_baoming).getVisibility());
        assertEquals(1, ((GridView) again.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals("报名通知", Backend.SERVER.store().messages.get(Backend.SERVER.store().messages.size() - 1).get("title"));
    }

    @Test
    public void signUpNeedsLoginCertificationAndTheRightRole() throws Exception {
        String id = publish(account("13900000301", -1), "上海市", 1, 0);
        // With empty user info and type, the detail treats the user as logged out, so sign-up
        // leads to LoginActivity.
        SharedPreferenceUtil.setInfoToShared(SPConstans.uersInfo, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, "");
        NeedDetailActivity a = detail(id);
        signUp(a);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        JsonObject groomsman = account("13900000302", 1);
        use(groomsman);
        // Overriding user_type with -2 after use() makes the app show the under-review toast.
        SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, "-2");
        signUp(a);
        assertEquals("认证结果正在审核中，审核通过后才能接单赚钱", ShadowToast.getTextOfLatestToast());

        // use() restores the real type 1, but the demand asks for no groomsman, so sign-up ends in
        // a toast and no activity starts.
        use(groomsman);
        signUp(a);
        awaitToast("该需求不需要伴郎");
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void joiningChecksTheFormThenCertifiesTheUser() throws Exception {
        String id = publish(account("13900000401", -1), "广州市", 1, 0);
        // An uncertified user (-1) who signs up is sent to the certification form instead of
        // CommitSucessActivity.
        use(account("13900000402", -1));
        NeedDetailActivity need = detail(id);
        signUp(need);
        ChangeLangOrNiangAty a = next(need, ChangeLangOrNiangAty.class);
        showsImage(a.findViewById(R.id.img_xieyi));
        // Each tap on tv_next checks the form in order and toasts the first missing item, and the
        // test fills the items one by one.
        click(a, R.id.tv_next);
        assertEquals("请选择认证类型", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rl_switch_type);
        confirmDialog();
        click(a, R.id.tv_next);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_name)).setText("Lily");
        ((EditText) a.findViewById(R.id.et_card)).setText("110101200001010000");
        // The birthday, height, weight, city and schedule pickers are each confirmed with the
        // selection they open with; for the city picker that is once its provinces are loaded.
        for (int picker : new int[]{R.id.tv_shengri, R.id.tv_shengao, R.id.tv_tizhong, R.id.tv_city, R.id.tv_dangqi}) {
            click(a, picker);
            confirmDialog();
        }
        assertEquals("双休日", text(a, R.id.tv_dangqi));
        click(a, R.id.tv_next);
        assertEquals("请上传真实头像", ShadowToast.getTextOfLatestToast());
        click(a, R.id.headimg);
        // The photo result is passed straight to onActivityResult with the CHOOSE_REQUEST code the
        // screen handles.
        a.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, photo());
        awaitToast("上传成功");
        click(a, R.id.tv_next);
        assertEquals("请上传生活照", ShadowToast.getTextOfLatestToast());
        GridView grid = a.findViewById(R.id.grid_img);
        // Adds life photos one at a time; after one or two, tv_next asks for at least three, and
        // after the third it moves on to the agreement check.
        for (int n = 1; n <= 3; n++) {
            grid.performItemClick(null, 0, 0);
            a.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, photo());
            awaitToast("上传成功");
            click(a, R.id.tv_next);
            if (n < 3) assertEquals("至少上传3张生活照", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        click(a, R.id.img_xieyi);
        click(a, R.id.tv_next);
        // With the agreement ticked, the form is sent: the screen finishes, opens
        // CommitSucessActivity, and the stored user_type becomes "0".
        Backend.await(a::isFinishing);
        next(a, CommitSucessActivity.class);
        Backend.await(() -> "0".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.user_type)));
        // The server record must carry the chosen city, part_time "2" from the schedule picker,
        // and all three photos.
        Map<String, Object> u = Backend.SERVER.store().user("phone", "13900000402");
        assertEquals(text(a, R.id.tv_city), u.get("city"));
        assertEquals("2", u.get("part_time"));
        assertEquals(3, ((List<?>) u.get("photos")).size());
    }
}
