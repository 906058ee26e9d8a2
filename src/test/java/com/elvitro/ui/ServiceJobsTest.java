/*
 * Drives the service-side screens under Robolectric against the in-process backend and checks both
 * what they show and what the backend store holds afterwards. The static helpers create accounts,
 * sign-ups and bookings through HTTP calls, then open a detail, report, wallet or withdrawal
 * screen on that data. Each test opens a fresh detail screen whenever the data changes, so the
 * screen loads the new state. Store rows are read, and in one test edited, directly through the
 * shared store. Each test uses its own phone numbers, so rows left by one test never match another
 * test's lookups.
 */
package com.elvitro.ui;

import static com.elvitro.ui.DemandJobsTest.account;
import static com.elvitro.ui.DemandJobsTest.awaitToast;
import static com.elvitro.ui.DemandJobsTest.call;
import static com.elvitro.ui.DemandJobsTest.click;
import static com.elvitro.ui.DemandJobsTest.next;
import static com.elvitro.ui.DemandJobsTest.photo;
import static com.elvitro.ui.DemandJobsTest.publish;
import static com.elvitro.ui.DemandJobsTest.text;
import static com.elvitro.ui.DemandJobsTest.use;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.standin.Store;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/**
 * Sign-up, order and booking details with their reports, the wallet and a withdrawal,
 * through the real screens; sign-ups, picks and bookings are made through the stand-in's endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    static {
        // Runs once at class load, so the backend port is set up before any test method builds a
        // screen.
        Backend.SERVER.port();
    }

    /**
     * One store is shared by every test in the class, and its lists keep growing across tests.
     */
    private static final Store ST = Backend.SERVER.store();

    /**
     * Returns the id of the newest row, so callers rely on the preceding call having appended to
     * that list; an empty list throws IndexOutOfBoundsException, and a missing id yields "null".
     */
    private static String last(List<Map<String, Object>> rows) {
        return String.valueOf(rows.get(rows.size() - 1).get("id"));
    }

    /**
     * Throws NullPointerException if the account JSON has no uid member.
     */
    private static String uid(JsonObject u) {
        return u.get("uid").getAsString();
    }

    /** worker's sign-up to a new demand (one bridesmaid, one groomsman) of a new employer. */
    private static String signed(JsonObject worker, String employerPhone) throws Exception {
        // The employer account is created inside this call, so every sign-up gets a new employer
        // and a new demand.
        call("/signUpPublish", "uid", uid(worker), "id", publish(account(employerPhone, -1), "杭州市", 1, 1));
        return last(ST.signs);
    }

    /** A 500 booking of worker by employer. */
    static String booked(JsonObject employer, JsonObject worker) throws Exception {
        // Every booking uses the same fixed date, and detail() waits for exactly that date to
        // appear.
        call("/api/newApp/book", "token", employer.get("token").getAsString(), "hire_token", worker.get("token").getAsString(),
                "price", "500", "date", "2030-5-1", "address", "Hall", "remark", "Be early", "deposit", "1");
        return last(ST.books);
    }

    /** A picked and reported sign-up: the worker earns 300. */
    static void earn(JsonObject worker, String employerPhone) throws Exception {
        // Picking and then completing must happen in this order, because the completion is
        // recorded against a sign-up that has already been picked.
        String sign = signed(worker, employerPhone);
        call("/api/user/pick", "id", sign);
        call("/api/user/complete", "id", sign, "summary", "Done", "pics", "a.png");
    }

    /**
     * The title extra selects which kind of detail the screen shows, and the id selects the
     * record.
     */
    private static WDBaoMingDetialActivity detail(String title, String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WDBaoMingDetialActivity.class).putExtra("title", title).putExtra("id", id);
        WDBaoMingDetialActivity a = Robolectric.buildActivity(WDBaoMingDetialActivity.class, i).setup().get();
        // The date field is filled only after the detail request is answered, so waiting for it
        // keeps later assertions from reading empty views.
        Backend.await(() -> "2030-5-1".equals(text(a, R.id.tv_date)));
        return a;
    }

    /**
     * Assumes the latest dialog is an androidx AlertDialog; any other dialog type throws
     * ClassCastException.
     */
    static void dialogOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Scans every message and keeps the title of the last one addressed to this account's uid, so
     * the result is the newest such title, or null when there are none.
     */
    private static Object lastMessage(JsonObject to) {
        Object title = null;
        for (Map<String, Object> m : ST.messages) {
            title = uid(to).equals(m.get("uid")) ? m.get("title") : title;
        }
        return title;
    }

    /**
     * Only valid for views that are EditText; the withdrawal amount field is typed into through
     * this helper.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Follows a sign-up from waiting through picked to reported, checking the report form's two
     * validations on the way.
     */
    @Test
    public void signUpDetailFollowsThePickAndTheReportPaysTheWorker() throws Exception {
        JsonObject worker = account("13900000501", 0);
        use(worker);
        String id = signed(worker, "13900000502");
        WDBaoMingDetialActivity waiting = detail("报名详情", id);
        assertEquals("报名成功，等待雇主确认", text(waiting, R.id.tv_status));
        // Before the pick, the selected section is hidden.
        assertEquals(View.GONE, visibility(waiting, R.id.ll_selected));

        call("/api/user/pick", "id", id);
        // A new screen is built after the pick because the first one does not reload the sign-up.
        WDBaoMingDetialActivity picked = detail("报名详情", id);
        assertEquals(View.VISIBLE, visibility(picked, R.id.ll_selected));
        click(picked, R.id.tv_done);
        SubmitCommentAty report = next(picked, SubmitCommentAty.class);
        // An empty report is refused for missing text first; after text is entered, it is refused
        // for missing photos.
        click(report, R.id.tv_submit);
        assertEquals("说几句婚礼现场的体会吧", ShadowToast.getTextOfLatestToast());
        type(report, R.id.ed_content, "A lovely wedding");
        click(report, R.id.tv_submit);
        assertEquals("请上传现场照片", ShadowToast.getTextOfLatestToast());
        // Feeds the picker result directly to the report screen, which uploads the photo before
        // the submit is accepted.
        report.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, photo());
        awaitToast("上传成功");
        click(report, R.id.tv_submit);
        awaitToast("提交成功");
        assertTrue(report.isFinishing());
        // The detail screen shows its result section asynchronously after the report closes, so
        // this waits instead of asserting.
        Backend.await(() -> picked.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals("300", ST.user("phone", "13900000501").get("money"));
    }

    @Test
    public void orderReceivedIsConfirmedThenReported() throws Exception {
        JsonObject employer = account("13900000601", -1);
        JsonObject worker = account("13900000602", 1);
        // The booking is made before switching to the worker, whose session then views it as an
        // order.
        String id = booked(employer, worker);
        use(worker);
        WDBaoMingDetialActivity order = detail("订单详情", id);
        assertEquals("雇主 N13900000601", text(order, R.id.tv_name));
        // Confirming goes through a dialog, closes the order screen, and sends the employer a
        // notice.
        click(order, R.id.tv_status_button);
        dialogOk();
        awaitToast("确认成功");
        assertTrue(order.isFinishing());
        assertEquals("确认通知", lastMessage(employer));

        WDBaoMingDetialActivity confirmed = detail("订单详情", id);
        click(confirmed, R.id.tv_done);
        SubmitCommentAty report = next(confirmed, SubmitCommentAty.class);
        type(report, R.id.ed_content, "All went well");
        report.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, photo());
        awaitToast("上传成功");
        click(report, R.id.tv_submit);
        awaitToast("提交成功");
        // The report pays the worker the full 500 booking price.
        assertEquals("500", ST.user("phone", "13900000602").get("money"));
    }

    @Test
    public void orderUnderReviewKeepsItsReportClosed() throws Exception {
        JsonObject worker = account("13900001101", 1);
        String id = booked(account("13900001102", -1), worker);
        // After confirmation, the row is edited in place to put the booking into its under-review
        // state, since no endpoint call here produces that state.
        call("/api/newApp/confirmBook", "book_id", id);
        Map<String, Object> book = Store.find(ST.books, "id", id);
        book.put("complete", 2);
        book.put("summary_shen", -2);
        use(worker);
        WDBaoMingDetialActivity order = detail("订单详情", id);
        assertEquals("审核中", text(order, R.id.tv_done));
        click(order, R.id.tv_done);
        // While under review, the done button shows its status text and opens no report screen.
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void bookingIsCancelledByTheEmployer() throws Exception {
        JsonObject employer = account("13900000701", -1);
        JsonObject worker = account("13900000702", 0);
        String id = booked(employer, worker);
        use(employer);
        WDBaoMingDetialActivity booking = detail("预约详情", id);
        assertEquals("等待伴娘确认", text(booking, R.id.tv_status));
        assertEquals("伴娘 U13900000702", text(booking, R.id.tv_name));
        click(booking, R.id.tv_status_button);
        dialogOk();
        awaitToast("取消成功");
        assertTrue(booking.isFinishing());
        // Booking ids map to list positions offset by one, so id 1 is the row at index 0; a
        // cancelled booking is marked with complete -2.
        assertEquals(-2, ST.books.get(Integer.parseInt(id) - 1).get("complete"));
        assertEquals("取消通知", lastMessage(worker));
    }

    @Test
    public void employerEvaluatesAConfirmedBooking() throws Exception {
        JsonObject employer = account("13900000801", -1);
        String id = booked(employer, account("13900000802", 1));
        call("/api/newApp/confirmBook", "book_id", id);
        use(employer);
        WDBaoMingDetialActivity booking = detail("预约详情", id);
        assertEquals("评价", text(booking, R.id.tv_done));
        click(booking, R.id.tv_done);
        SubmitCommentAty evaluate = next(booking, SubmitCommentAty.class);
        // The employer's evaluation hides the photo row, so only the text is checked before
        // submitting.
        assertEquals(View.GONE, visibility(evaluate, R.id.ll_photo));
        click(evaluate, R.id.tv_submit);
        assertEquals("说几句婚礼现场的体会吧", ShadowToast.getTextOfLatestToast());
        type(evaluate, R.id.ed_content, "Very kind");
        click(evaluate, R.id.tv_submit);
        awaitToast("评价成功");
        assertEquals("Very kind", ST.books.get(Integer.parseInt(id) - 1).get("comment"));
    }

    @Test
    public void walletShowsEarnedAndPendingMoneyAndTheEntries() throws Exception {
        JsonObject worker = account("13900000901", 0);
        // The worker gets 300 from a reported sign-up and a confirmed but unreported 500 booking,
        // so the wallet should show 800 in total, 500 pending and 300 ready.
        earn(worker, "13900000902");
        call("/api/newApp/confirmBook", "book_id", booked(account("13900000903", -1), worker));
        use(worker);
        MyQianBaoActivity wallet = Robolectric.buildActivity(MyQianBaoActivity.class).setup().get();
        Backend.await(() -> "800".equals(text(wallet, R.id.tv_money)));
        assertEquals("500", text(wallet, R.id.tv_loading_tixian));
        assertEquals("300", text(wallet, R.id.tv_ready_tixian));
        click(wallet, R.id.money_detail);
        QianBaoDetailAty detail = next(wallet, QianBaoDetailAty.class);
        ListView list = detail.findViewById(R.id.xListView);
        // The list adapter wraps the data adapter, and the wrapped count of 1 shows that only the
        // paid sign-up is listed, not the pending booking.
        Backend.await(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        // Position 1 is read because the wrapping adapter places header views ahead of the single
        // entry.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("+300", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
    }

    /** The withdrawal screen opened from wallet, once its fee rates are in. */
    private static TiXianActivity withdrawal(MyQianBaoActivity wallet) {
        // The screen's fee rates load asynchronously, and the wait on its private field keeps a
        // submit from happening before they arrive.
        click(wallet, R.id.tv_tixian);
        TiXianActivity a = next(wallet, TiXianActivity.class);
        Backend.await(() -> ReflectionHelpers.getField(a, "feilvBean") != null);
        return a;
    }

    /**
     * Clicks an option inside the latest popup window, which is where the payout method is chosen.
     */
    private static void method(int choice) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
    }

    @Test
    public void withdrawalChecksTheFormAndTakesTheTypedAmountWithItsFee() throws Exception {
        JsonObject worker = account("13900001001", 1);
        earn(worker, "13900001002");
        use(worker);
        MyQianBaoActivity wallet = Robolectric.buildActivity(MyQianBaoActivity.class).setup().get();
        Backend.await(() -> "300".equals(text(wallet, R.id.tv_ready_tixian)));
        TiXianActivity a = withdrawal(wallet);
        // Checks the validations in order: no amount, 400 above the 300 available, an amount that
        // is just a dot, and a missing name after the method is chosen.
        click(a, R.id.tv_tijiao);
        assertEquals("请输入要提现的金额", ShadowToast.getTextOfLatestToast());
        type(a, R.id.tv_all_money, "400");
        click(a, R.id.tv_tijiao);
        assertEquals("提现的金额不能大于总金额", ShadowToast.getTextOfLatestToast());
        type(a, R.id.tv_all_money, ".");
        click(a, R.id.tv_tijiao);
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        // Withdrawing everything fills the field with the whole 300, prefixed by the currency
        // sign.
        click(a, R.id.tv_tixian_all);
        assertEquals("￥300", text(a, R.id.tv_all_money));
        click(a, R.id.tv_fangshi);
        method(R.id.tv_zfb);
        click(a, R.id.tv_tijiao);
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_ali_name, "Li Lei");
        type(a, R.id.ed_ali_count, "lilei@example.com");
        type(a, R.id.tv_all_money, "120.5");
        click(a, R.id.tv_tijiao);
        Backend.await(a::isFinishing);
        next(a, CommitSucessActivity.class);
        // The ready balance drops by the amount alone: 300 − 120.5 = 179.5, with the fee kept out
        // of it.
        Backend.await(() -> "179.5".equals(text(wallet, R.id.tv_ready_tixian)));
        Map<String, Object> bill = ST.bills.get(ST.bills.size() - 1);
        assertEquals("-120.5", bill.get("money"));
        // The asserted fee is 5 percent of the amount: 120.5 × 0.05 = 6.025, and in the bank case
        // below, 100 × 0.05 = 5.
        assertEquals("6.025", bill.get("service_fee"));
        assertEquals("提现通知", lastMessage(worker));

        // The second withdrawal reuses the same wallet screen, which must refresh again: 179.5 −
        // 100 = 79.5.
        TiXianActivity bank = withdrawal(wallet);
        type(bank, R.id.tv_all_money, "100");
        click(bank, R.id.tv_fangshi);
        method(R.id.tv_yhk);
        type(bank, R.id.ed_bank_name, "Li Lei");
        type(bank, R.id.ed_bank_addrss, "Bank of Hangzhou");
        type(bank, R.id.ed_bank_id, "6222000011112222");
        click(bank, R.id.tv_tijiao);
        Backend.await(() -> "79.5".equals(text(wallet, R.id.tv_ready_tixian)));
        assertEquals("-100", ST.bills.get(ST.bills.size() - 1).get("money"));
        assertEquals("5", ST.bills.get(ST.bills.size() - 1).get("service_fee"));
    }
}
