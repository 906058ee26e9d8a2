/*
 * Exercises the screens that list a worker's sign-ups and collect reports and evaluations, against
 * Backend.SERVER. Each test builds its data with DemandJobsTest's account() and publish(), adds
 * sign-ups, picks and completions through call(), logs one party in with use(), and opens the real
 * activity. Results are checked on screen, through the started intents, and in the server's Store,
 * whose newest entries give the ids.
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
import static com.elvitro.ui.OrderJobsTest.rows;
import static com.elvitro.ui.OrderJobsTest.tab;
import static com.elvitro.ui.ServiceJobsTest.booked;
import static com.elvitro.ui.ServiceJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.standin.Store;
import com.elvitro.ui.fragment.wdbm.WDBMDWCFragment;
import com.elvitro.ui.fragment.wdbm.WDBMYQXFragment;
import com.elvitro.ui.fragment.wdbm.WDBMYWCFragment;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The sign-ups by status (a row opens its detail), the worker's report, the employer's evaluation of each
 * worker and of a booking, through the real screens; sign-ups, picks and bookings are made through the stand-in's endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationJobsTest {

    static {
        // Touches Backend.SERVER when the class loads, so it is set up before any test builds a
        // screen.
        Backend.SERVER.port();
    }

    /**
     * The server's store, read directly to find new ids and to check what a submit saved.
     */
    private static final Store ST = Backend.SERVER.store();

    /** worker's sign-up to demand; its id. */
    private static String sign(JsonObject worker, String demand) throws Exception {
        // As in publish(), the id is read from the newest sign in the store rather than from the
        // reply, so calls must run one at a time.
        call("/signUpPublish", "uid", worker.get("uid").getAsString(), "id", demand);
        return String.valueOf(ST.signs.get(ST.signs.size() - 1).get("id"));
    }

    /** worker's sign-up to a new one-bridesmaid demand of a new employer. */
    private static String signed(JsonObject worker, String employerPhone) throws Exception {
        // Each call creates a new uncertified employer with a one-bridesmaid demand in a fixed
        // city.
        return sign(worker, publish(account(employerPhone, -1), "杭州市", 1, 0));
    }

    private static <T extends Activity> T open(Class<T> type, String key, String id) {
        // The intent names the activity class explicitly and carries a single string extra under
        // key.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, id)).setup().get();
    }

    /** Taps tv_tijiao: the first time refused with message, the second with text in ed_pingjia. */
    private static void submit(Activity a, String message, String text) {
        // The first tap is made with the text box still empty, so it must be refused with message.
        click(a, R.id.tv_tijiao);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_pingjia, text);
        click(a, R.id.tv_tijiao);
    }

    private static void awaitSuccess(Activity a) {
        // Waits for any started activity; next() then checks that it is PingJiaSuccessActivity and
        // builds it.
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, PingJiaSuccessActivity.class);
    }

    @Test
    public void signUpsAreListedByStatusAndAPickedOneIsReported() throws Exception {
        JsonObject worker = account("13710000301", 0);
        // picked is picked and stays open; on taken the worker is signed up, but a rival is picked
        // and completes.
        String picked = signed(worker, "13710000302");
        call("/api/user/pick", "id", picked);
        String taken = publish(account("13710000303", -1), "杭州市", 1, 0);
        sign(worker, taken);
        String rival = sign(account("13710000304", 0), taken);
        call("/api/user/pick", "id", rival);
        call("/api/user/complete", "id", rival, "summary", "Done", "pics", "a.png");
        use(worker);
        WDBaoMingActivity a = Robolectric.buildActivity(WDBaoMingActivity.class).setup().get();
        ListView open = tab(a, WDBMDWCFragment.class);
        // The WDBMDWCFragment tab should list the picked sign-up and WDBMYQXFragment the one on
        // taken, while WDBMYWCFragment stays empty.
        Backend.await(() -> rows(open) == 1 && rows(tab(a, WDBMYQXFragment.class)) == 1);
        assertEquals(0, rows(tab(a, WDBMYWCFragment.class)));
        // Adapter position 1 holds the picked sign-up; the sign_id check below depends on it.
        View row = open.getAdapter().getView(1, null, open);
        row.findViewById(R.id.tv_wancheng).performClick();
        assertEquals(picked, shadowOf(a).getNextStartedActivity().getStringExtra("sign_id"));
        // Tapping the row opens the detail, which shows the employer's nickname, "N" plus the
        // phone, as account() registers it.
        row.performClick();
        WDBaoMingDetialActivity detail = next(a, WDBaoMingDetialActivity.class);
        Backend.await(() -> "雇主 N13710000302".equals(text(detail, R.id.tv_name)));
    }

    @Test
    public void workerReportNeedsTextAndPhotosAndPays() throws Exception {
        JsonObject worker = account("13710000401", 0);
        String sign = signed(worker, "13710000402");
        call("/api/user/pick", "id", sign);
        use(worker);
        PingJiaGuZhuActivity a = open(PingJiaGuZhuActivity.class, "sign_id", sign);
        // An empty text is refused first; with text but no photo, the second tap asks for a work
        // photo.
        submit(a, "请输入您的评价", "A lovely wedding");
        assertEquals("请上传您的工作图片", ShadowToast.getTextOfLatestToast());
        a.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, photo());
        awaitToast("上传成功");
        click(a, R.id.tv_tijiao);
        awaitSuccess(a);
        // The worker's stored money reads 300 once the report with a photo is accepted.
        assertEquals("300", ST.user("phone", "13710000401").get("money"));
    }

    @Test
    public void employerEvaluatesEveryPickedWorker() throws Exception {
        JsonObject employer = account("13710000501", -1);
        String demand = publish(employer, "杭州市", 1, 1);
        // The phone ending in 2 is certified as type 0 and the other as type 1; both sign up to
        // the demand and are picked.
        for (String phone : new String[]{"13710000502", "13710000503"}) {
            call("/api/user/pick", "id", sign(account(phone, phone.endsWith("2") ? 0 : 1), demand));
        }
        use(employer);
        PingJiaKehuActivity a = open(PingJiaKehuActivity.class, "id", demand);
        ListView list = a.findViewById(R.id.xListView);
        // Waits for 4 adapter items for the two picked workers; the rows used below are positions
        // 1 and 2.
        Backend.await(() -> list.getAdapter().getCount() == 4);
        View row = list.getAdapter().getView(1, null, list);
        EditText comment = row.findViewById(R.id.ed_pingjia);
        comment.setText("Kind");
        // Passing row back as convertView for position 2 must rebind it and clear the box, so text
        // typed for one worker does not carry into another's recycled row.
        list.getAdapter().getView(2, row, list);
        assertEquals("", comment.getText().toString());
        // The second worker still has no comment, so submit is refused with the per-worker toast.
        click(a, R.id.tv_tijiao);
        assertEquals("请对每一位用都要评价", ShadowToast.getTextOfLatestToast());
        // The recycled row now shows position 2, so this text goes to the second worker, while
        // position 1 keeps Kind when rebuilt.
        comment.setText("Fun");
        assertEquals("Kind", ((EditText) list.getAdapter().getView(1, null, list).findViewById(R.id.ed_pingjia)).getText().toString());
        click(a, R.id.tv_tijiao);
        awaitSuccess(a);
        // The comments are saved on the last two signs in the store, in the order the workers
        // signed up.
        assertEquals("Kind", ST.signs.get(ST.signs.size() - 2).get("comment"));
        assertEquals("Fun", ST.signs.get(ST.signs.size() - 1).get("comment"));
    }

    @Test
    public void submitWithNoPickedWorkerDoesNotCrash() throws Exception {
        JsonObject employer = account("13710000701", -1);
        String demand = publish(employer, "杭州市", 1, 0);
        use(employer);
        PingJiaKehuActivity a = open(PingJiaKehuActivity.class, "id", demand);
        // Waits until the screen holds its loaded demand data, read through a private field,
        // before submitting with no worker listed.
        Backend.await(() -> ReflectionHelpers.getField(a, "pingjiaXuQiuListBean") != null);
        click(a, R.id.tv_tijiao);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void employerEvaluatesABooking() throws Exception {
        JsonObject employer = account("13710000601", -1);
        // booked() returns the id of a booking of the certified worker by the employer, which is
        // passed on as book_id.
        String book = booked(employer, account("13710000602", 1));
        use(employer);
        PingJiaActivity a = open(PingJiaActivity.class, "book_id", book);
        submit(a, "请输入您的评价", "Very kind");
        awaitSuccess(a);
        assertEquals("Very kind", Store.find(ST.books, "id", book).get("comment"));
    }
}
