/*
 * Tests the received-orders screen by status and the three withdrawal screens under Robolectric.
 * tab finds a tab fragment's ListView by fragment class and rows counts its data rows without
 * header views; OldPagesJobsTest reuses both. Bookings and earnings are made with ServiceJobsTest
 * helpers and direct backend calls, and outcomes are checked in the store through ST.
 */
package com.elvitro.ui;

import static com.elvitro.ui.DemandJobsTest.account;
import static com.elvitro.ui.DemandJobsTest.awaitToast;
import static com.elvitro.ui.DemandJobsTest.call;
import static com.elvitro.ui.DemandJobsTest.click;
import static com.elvitro.ui.DemandJobsTest.next;
import static com.elvitro.ui.DemandJobsTest.text;
import static com.elvitro.ui.DemandJobsTest.use;
import static com.elvitro.ui.ServiceJobsTest.booked;
import static com.elvitro.ui.ServiceJobsTest.dialogOk;
import static com.elvitro.ui.ServiceJobsTest.earn;
import static com.elvitro.ui.ServiceJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.standin.Store;
import com.elvitro.ui.fragment.wddd.WDDDDQRFragment;
import com.elvitro.ui.fragment.wddd.WDDDDWCFragment;
import com.elvitro.ui.fragment.wddd.WDDDYQXFragment;
import com.elvitro.ui.fragment.wddd.WDDDYWCFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The orders received by status and their detail, a withdrawal by each method, through the real screens.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    static {
        Backend.SERVER.port();
    }

    /**
     * Store of Backend.SERVER, read to check bookings, balances and bills.
     */
    private static final Store ST = Backend.SERVER.store();

    /** The list of the tab page of the given class. */
    static ListView tab(FragmentActivity a, Class<? extends Fragment> page) {
        // Only fragments the support fragment manager already holds are searched, so a tab not yet
        // created fails with an AssertionError naming its class.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.xListView);
            }
        }
        throw new AssertionError(page.getName());
    }

    static int rows(ListView list) {
        // The cast holds only once the ListView wraps its adapter in a HeaderViewListAdapter,
        // which it does after header or footer views are added.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void ordersReceivedAreListedByStatusAndConfirmedFromTheirDetail() throws Exception {
        JsonObject employer = account("13710000101", -1);
        JsonObject worker = account("13710000102", 1);
        // Three bookings: one left open, one confirmed then submitted as done, one cancelled; the
        // await expects one row in each of the four tabs.
        String open = booked(employer, worker);
        String done = booked(employer, worker);
        call("/api/newApp/confirmBook", "book_id", done);
        call("/api/newApp/submitBook", "book_id", done, "summary", "Done", "pics", "a.png");
        call("/api/newApp/cancelBook", "book_id", booked(employer, worker));
        use(worker);
        WDDingDanActivity a = Robolectric.buildActivity(WDDingDanActivity.class).setup().get();
        ListView toConfirm = tab(a, WDDDDQRFragment.class);
        Backend.await(() -> rows(toConfirm) == 1 && rows(tab(a, WDDDDWCFragment.class)) == 1
                && rows(tab(a, WDDDYWCFragment.class)) == 1 && rows(tab(a, WDDDYQXFragment.class)) == 1);

        // Position 1 is the first data row after the header.
        toConfirm.getAdapter().getView(1, null, toConfirm).performClick();
        WDDingDanDetialActivity detail = next(a, WDDingDanDetialActivity.class);
        Backend.await(() -> "雇主 N13710000101".equals(text(detail, R.id.tv_name)));
        click(detail, R.id.tv_status_button);
        dialogOk();
        awaitToast("确认成功");
        // Confirming from the detail sets complete to 1 on the open booking in the store.
        assertEquals(1, Store.find(ST.books, "id", open).get("complete"));
    }

    private static <T extends Activity> T withdrawal(Class<T> type) {
        // Each screen is opened with money 100 in the intent, then awaited until its private
        // feilvBean field, read by reflection, is non-null.
        T a = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("money", "100")).setup().get();
        Backend.await(() -> ReflectionHelpers.getField(a, "feilvBean") != null);
        return a;
    }

    /** Fills the fields one by one, each missing one refused with its message, then submits. */
    private static TiXianSuccessActivity submit(Activity a, Object... fieldsAndMessages) {
        // fieldsAndMessages holds pairs of an Integer view id and the toast expected while that
        // field is empty, in the order the screen checks them; with (name, m1, account, m2) it
        // submits and expects m1, types x0 into name, submits and expects m2, types x2 into
        // account, then submits for real.
        for (int i = 0; i < fieldsAndMessages.length; i += 2) {
            click(a, R.id.tv_tijiao);
            assertEquals(fieldsAndMessages[i + 1], ShadowToast.getTextOfLatestToast());
            type(a, (Integer) fieldsAndMessages[i], "x" + i);
        }
        click(a, R.id.tv_tijiao);
        // The last submit needs the server, so the test waits for the success screen to be
        // started.
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, TiXianSuccessActivity.class);
    }

    @Test
    public void withdrawalByEachMethodChecksItsFieldsAndTakesTheBalance() throws Exception {
        JsonObject worker = account("13710000201", 0);
        earn(worker, "13710000202");
        use(worker);
        TiXianSuccessActivity done = submit(withdrawal(TiXianFangshiZhiActivity.class), R.id.ed_name, "请填写您的姓名", R.id.ed_zhanghao, "请填写您支付宝账号");
        // The success screen's check button must open the wallet.
        click(done, R.id.tv_chakan);
        next(done, MyQianBaoActivity.class);
        submit(withdrawal(TiXianFangshiWeiActivity.class), R.id.ed_zhanghao, "请填写绑定您微信的手机号");
        submit(withdrawal(TiXianFangshiYinActivity.class), R.id.ed_name, "请填写开户人", R.id.ed_yinhang, "请填写开户行", R.id.ed_kahao, "请填写银行卡号");
        // After three withdrawals the balance reads 0 and the newest bill is a withdrawal of -100.
        assertEquals("0", ST.user("phone", "13710000201").get("money"));
        assertEquals("-100", ST.bills.get(ST.bills.size() - 1).get("money"));
    }
}
