/*
 * Exercises the older home, member-list, mine, bookings, demands and costume screens under
 * Robolectric. host stores MY_CITY in SharedPreferenceUtil, then attaches the fragment to a bare
 * FragmentActivity, so the city-filtered lists load for that city. Accounts, demands, bookings and
 * sign-ups are created with the DemandJobsTest and ServiceJobsTest helpers and direct backend
 * calls. Results are read from the views and from Backend.SERVER's store through ST. Three tests
 * remove a fragment before or just after its data answers and then let the looper run, and pass if
 * nothing throws.
 */
package com.elvitro.ui;

import static com.elvitro.ui.DemandJobsTest.account;
import static com.elvitro.ui.DemandJobsTest.call;
import static com.elvitro.ui.DemandJobsTest.next;
import static com.elvitro.ui.DemandJobsTest.publish;
import static com.elvitro.ui.DemandJobsTest.row;
import static com.elvitro.ui.DemandJobsTest.text;
import static com.elvitro.ui.DemandJobsTest.use;
import static com.elvitro.ui.OrderJobsTest.rows;
import static com.elvitro.ui.OrderJobsTest.tab;
import static com.elvitro.ui.ServiceJobsTest.booked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.standin.Store;
import com.elvitro.ui.fragment.BanLangFragment;
import com.elvitro.ui.fragment.BanNiangFragment;
import com.elvitro.ui.fragment.FuZhuangFragmentNv;
import com.elvitro.ui.fragment.HomeFragment1;
import com.elvitro.ui.fragment.MyFragment1;
import com.elvitro.ui.fragment.wdxq.WDXQDPJFragment;
import com.elvitro.ui.fragment.wdxq.WDXQDQRFragment;
import com.elvitro.ui.fragment.wdxq.WDXQYQRFragment;
import com.elvitro.ui.fragment.wdxq.WDXQYQXFragment;
import com.elvitro.ui.fragment.wdyy.WDYYDWCFragment;
import com.elvitro.ui.fragment.wdyy.WDYYYQXFragment;
import com.elvitro.ui.fragment.wdyy.WDYYYWCFragment;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * The other version's pages through the real screens: old home (its demand list, a row opens the demand; the ads
 * and new members come from the main tabs' endpoints), member lists, mine counts, my bookings and my
 * demands by status with the pick of a signer, costumes. State is made through the stand-in's endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPagesJobsTest {

    static {
        Backend.SERVER.port();
    }

    /**
     * Store of Backend.SERVER, read directly to find and check sign-ups.
     */
    private static final Store ST = Backend.SERVER.store();
    /**
     * The city given to members and demands, and stored as MY_CITY, which the hosted lists are
     * expected to filter on.
     */
    private static final String CITY = "珠海市";

    /** f, added to a bare activity, with MY_CITY set to city. */
    private static <T extends Fragment> T host(T f, String city) {
        // Stored before the fragment is added, because commitNow creates the fragment and its view
        // synchronously.
        SharedPreferenceUtil.setInfoToShared(SPConstans.MY_CITY, city);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow rather than commit, so the fragment's view exists by the time host returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private static ListView list(Fragment f) {
        return f.getView().findViewById(R.id.xListView);
    }

    /** A bridesmaid (0) or groomsman (1) of CITY. */
    private static JsonObject member(String phone, int type) throws Exception {
        JsonObject u = account(phone, type);
        // authIdentity records the account as the given type in CITY; the type goes over as a
        // string.
        call("/api/user/authIdentity", "token", u.get("token").getAsString(), "auth_user_type", "" + type, "city", CITY);
        return u;
    }

    @Test
    public void oldHomeAndListsShowTheCity() throws Exception {
        // One bridesmaid, one groomsman and one demand in CITY, so each of the three lists should
        // show exactly one row.
        member("13610000001", 0);
        member("13610000002", 1);
        publish(account("13610000003", -1), CITY, 1, 0);
        ListView women = list(host(new BanNiangFragment(), CITY));
        ListView men = list(host(new BanLangFragment(), CITY));
        HomeFragment1 home = host(new HomeFragment1(), CITY);
        RecyclerView demands = home.getView().findViewById(R.id.xListView);
        // One await waits until all three lists hold their single row.
        Backend.await(() -> rows(women) == 1 && rows(men) == 1 && demands.getAdapter().getItemCount() == 1);
        // Position 1 is read because position 0 of this adapter is a header, while rows counts
        // only the wrapped adapter.
        assertEquals("U13610000001", ((TextView) women.getAdapter().getView(1, null, women).findViewById(R.id.tv_name)).getText());
        row(demands, 0).findViewById(R.id.ll_item).performClick();
        NeedDetailActivity detail = next(home.getActivity(), NeedDetailActivity.class);
        Backend.await(() -> CITY.equals(text(detail, R.id.tv_city)));
    }

    @Test
    public void oldMinePageCountsMyDemandsAndBookings() throws Exception {
        JsonObject employer = account("13610000011", -1);
        publish(employer, CITY, 1, 0);
        booked(employer, account("13610000012", 0));
        use(employer);
        View page = host(new MyFragment1(), CITY).getView();
        // For an employer with one demand and one booking, both counts read 1 and the orders count
        // is hidden.
        Backend.await(() -> "1".equals(((TextView) page.findViewById(R.id.tv_need_num)).getText().toString())
                && "1".equals(((TextView) page.findViewById(R.id.tv_yuyue_num)).getText().toString())
                && page.findViewById(R.id.tv_dingdan_num).getVisibility() == View.GONE);
    }

    @Test
    public void oldMinePageTellsAGroomsmanWithNoOrdersAndOpensNothing() throws Exception {
        use(account("13610000051", 1));
        MyFragment1 page = host(new MyFragment1(), CITY);
        // awaitAnswers lets pending backend replies reach the page before the click.
        Backend.awaitAnswers();
        page.getView().findViewById(R.id.tv_no_dingdan).performClick();
        Backend.awaitAnswers();
        // The text is read from the message TextView of the toast's view.
        TextView told = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("你已经成为伴郎，可以接单赚钱了", told.getText().toString());
        // The click must start no activity.
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
    }

    @Test
    public void oldMinePageLeftBeforeItsCountsAnswerDoesNotCrash() throws Exception {
        use(account("13610000052", -1));
        MyFragment1 page = host(new MyFragment1(), CITY);
        // Removed straight after hosting, so its count requests answer to a detached fragment; the
        // test passes if awaitAnswers sees no exception.
        page.getParentFragmentManager().beginTransaction().remove(page).commitNow();
        Backend.awaitAnswers();
    }

    @Test
    public void myBookingsAreListedByStatusAndEachRowOpensTheWorkersProfile() throws Exception {
        JsonObject employer = account("13610000021", -1);
        JsonObject worker = account("13610000022", 1);
        // Three bookings: one left open, one confirmed and then submitted as done, one cancelled,
        // giving one row in each of the three tabs.
        booked(employer, worker);
        String done = booked(employer, worker);
        call("/api/newApp/confirmBook", "book_id", done);
        call("/api/newApp/submitBook", "book_id", done, "summary", "Done", "pics", "a.png");
        call("/api/newApp/cancelBook", "book_id", booked(employer, worker));
        use(employer);
        WDYYActivity a = Robolectric.buildActivity(WDYYActivity.class).setup().get();
        Backend.await(() -> rows(tab(a, WDYYDWCFragment.class)) == 1 && rows(tab(a, WDYYYWCFragment.class)) == 1
                && rows(tab(a, WDYYYQXFragment.class)) == 1);
        for (Class<? extends Fragment> page : Arrays.asList(WDYYDWCFragment.class, WDYYYWCFragment.class, WDYYYQXFragment.class)) {
            ListView list = tab(a, page);
            // Row 1 is the first data row after the header; each tab's row must open
            // BanDetialActivity for the same worker.
            row(list, 1).performClick();
            BanDetialActivity profile = next(a, BanDetialActivity.class);
            Backend.await(() -> "U13610000022".equals(text(profile, R.id.tv_name)));
        }
    }

    @Test
    public void myDemandsAreListedByStatusAndASignerIsPicked() throws Exception {
        JsonObject employer = account("13610000031", -1);
        JsonObject worker = account("13610000032", 0);
        // The first demand gets one sign-up, which is picked and completed; its id is the newest
        // entry in the store's signs list.
        String done = publish(employer, CITY, 1, 0);
        call("/signUpPublish", "uid", worker.get("uid").getAsString(), "id", done);
        String sign = String.valueOf(ST.signs.get(ST.signs.size() - 1).get("id"));
        call("/api/user/pick", "id", sign);
        call("/api/user/complete", "id", sign, "summary", "Done", "pics", "a.png");
        // The second demand gets two sign-ups and stays open, so it lands in the to-confirm tab.
        String open = publish(employer, CITY, 1, 0);
        for (JsonObject w : new JsonObject[]{worker, account("13610000033", 0)}) {
            call("/signUpPublish", "uid", w.get("uid").getAsString(), "id", open);
        }
        use(employer);
        WDXQActivity a = Robolectric.buildActivity(WDXQActivity.class).setup().get();
        ListView toConfirm = tab(a, WDXQDQRFragment.class);
        Backend.await(() -> rows(toConfirm) == 1 && rows(tab(a, WDXQYQRFragment.class)) == 1
                && rows(tab(a, WDXQDPJFragment.class)) == 1);
        // Nothing was cancelled, so that tab is empty.
        assertEquals(0, rows(tab(a, WDXQYQXFragment.class)));

        View demand = row(toConfirm, 1);
        // The demand row holds a nested signer list; its row 1 is selected and the popup's confirm
        // is tapped, and the await checks confirm on the newest sign in the store.
        row((ListView) demand.findViewById(R.id.listview), 1).findViewById(R.id.tv_select).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure).performClick();
        Backend.await(() -> Integer.valueOf(1).equals(ST.signs.get(ST.signs.size() - 1).get("confirm")));
        demand.findViewById(R.id.linear).performClick();
        WDXQDetialActivity detail = next(a, WDXQDetialActivity.class);
        ListView signers = detail.findViewById(R.id.listview);
        // The detail's signer list fills only after its answer, so both a set adapter and the two
        // signers are awaited.
        Backend.await(() -> signers.getAdapter() != null && signers.getAdapter().getCount() == 2);
        assertEquals("婚礼日期:  2030-5-1", text(detail, R.id.tv_date));
    }

    @Test
    public void costumesOfTheCityOpenTheirDetail() {
        // Hosted for a different city, whose costume list must already hold one item, since none
        // is created here.
        FuZhuangFragmentNv women = host(new FuZhuangFragmentNv(), "杭州市");
        ListView costumes = list(women);
        Backend.await(() -> rows(costumes) == 1);
        // Position 1 is the first data row after the header.
        costumes.getAdapter().getView(1, null, costumes).performClick();
        FuZhuangDetialActivity detail = next(women.getActivity(), FuZhuangDetialActivity.class);
        Backend.await(() -> "雾蓝伴娘裙".equals(text(detail, R.id.tv_name)));
    }

    @Test
    public void costumesLeftWithinASecondOfTheirAnswerDoNotCrash() {
        FuZhuangFragmentNv women = host(new FuZhuangFragmentNv(), "杭州市");
        ListView costumes = list(women);
        Backend.await(() -> rows(costumes) == 1);
        // Removed once its list shows, then the main looper runs one second of scheduled work
        // against the removed fragment; passing means nothing threw.
        women.getParentFragmentManager().beginTransaction().remove(women).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void bridesmaidsLeftWithinASecondOfTheirAnswerDoNotCrash() throws Exception {
        JsonObject u = account("13610000041", 0);
        // A bridesmaid registered in the city this fragment is hosted for, so its list has one row
        // to wait for.
        call("/api/user/authIdentity", "token", u.get("token").getAsString(), "auth_user_type", "0", "city", "佛山市");
        BanNiangFragment women = host(new BanNiangFragment(), "佛山市");
        ListView list = list(women);
        Backend.await(() -> rows(list) == 1);
        // Same check as for costumes: remove once loaded, then run a second of scheduled work.
        women.getParentFragmentManager().beginTransaction().remove(women).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
