/*
 * Drives settings, password, account deletion, profile editing, complaints and messages under
 * Robolectric, using register and logIn from AccountJobsTest. me reads the logged-in user's record
 * from Backend.SERVER's store by the uid kept in SharedPreferenceUtil, so each change is checked
 * both on screen and in the store. The bridesmaid test edits that record and then logs in again
 * before opening the profile. Checks that never reach the server read the latest toast at once;
 * the others wait with awaitToast or Backend.await.
 */
package com.elvitro.ui;

import static com.elvitro.ui.AccountJobsTest.awaitToast;
import static com.elvitro.ui.AccountJobsTest.click;
import static com.elvitro.ui.AccountJobsTest.logIn;
import static com.elvitro.ui.AccountJobsTest.next;
import static com.elvitro.ui.AccountJobsTest.picked;
import static com.elvitro.ui.AccountJobsTest.register;
import static com.elvitro.ui.AccountJobsTest.type;
import static com.elvitro.ui.BanNiangJobsTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.bean.MessageDateBean;
import com.elvitro.manage.LoginManager;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Settings, password, account, profile, complaints and messages
 * through the real screens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    static {
        Backend.SERVER.port();
    }

    private static Map<String, Object> me() {
        // Looks the user up by the uid now stored in SharedPreferenceUtil, so it follows whoever
        // registered or logged in last.
        return Backend.SERVER.store().user("uid", SharedPreferenceUtil.getInfoFromShared(SPConstans.uid));
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void changePasswordChecksTheFormThenOnlyTheNewOneLogsIn() throws Exception {
        register("13800000101", "oldpass");
        SettingActivity set = settings();
        click(set, R.id.linear_change_password);
        ChangePassWordActivity change = next(set, ChangePassWordActivity.class);
        type(change, R.id.ed_old, "wrong");
        type(change, R.id.ed_new, "newpass");
        type(change, R.id.ed_new1, "other");
        click(change, R.id.tv_sure);
        // A mismatch of the two new passwords is caught before any request, so its toast is read
        // at once.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.ed_new1, "newpass");
        click(change, R.id.tv_sure);
        // A wrong old password is only known after the server answers, hence awaitToast.
        awaitToast("原密码错误");
        type(change, R.id.ed_old, "oldpass");
        click(change, R.id.tv_sure);
        awaitToast("修改密码成功");
        assertTrue(change.isFinishing());

        // Afterwards the old password is refused and only the new one logs in.
        logIn("13800000101", "oldpass");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        logIn("13800000101", "newpass");
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowVersionOfferUpdateClearCacheAndLogOut() throws Exception {
        register("13800000102", "secret1");
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c");
        // A 4096-byte file in the cache dir gives the clear-cache action something to delete.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity set = settings();
        assertEquals("1.0", text(set, R.id.tv_version));

        click(set, R.id.linear_about);
        Intent about = shadowOf(set).getNextStartedActivity();
        // The about page is started with a URL extra ending in that path and a title extra.
        assertTrue(about.getStringExtra("url").endsWith("/getCompsByType?type=8"));
        assertEquals("关于", about.getStringExtra("title"));

        // Reset so the await below sees only the dialog raised by the update check.
        ShadowAlertDialog.reset();
        click(set, R.id.linear_gengxin);
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("发现新版本 1.1"));

        click(set, R.id.linear_clean);
        // Confirming the clear posts its work, and idling the main looper runs it before the
        // toast, cache label and file are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0B", text(set, R.id.tv_cache));
        assertFalse(cached.exists());

        // The log-out confirmation is an androidx AlertDialog, unlike the platform dialog of the
        // cache step, so it is taken from ShadowDialog.
        click(set, R.id.tv_tuichu);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(LoginManager.getInstance().isLogined());
        assertTrue(set.isFinishing());
    }

    @Test
    public void deleteAccountNeedsAgreementAndReasonThenItsLoginIsRefused() throws Exception {
        register("13800000103", "secret1");
        SettingActivity set = settings();
        click(set, R.id.tv_delete_account);
        DeleteAccountAty delete = next(set, DeleteAccountAty.class);
        // Without the agreement box ticked the next step is refused at once.
        click(delete, R.id.tv_next);
        assertEquals("请同意注销协议", ShadowToast.getTextOfLatestToast());
        click(delete, R.id.checkbox);
        click(delete, R.id.tv_next);
        ComfirmDeleteAty confirm = next(delete, ComfirmDeleteAty.class);
        // An empty reason is refused at once; once one is typed, the server's answer finishes all
        // three screens.
        click(confirm, R.id.tv_next);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.et_content, "不再使用");
        click(confirm, R.id.tv_next);
        awaitToast("注销成功");
        assertTrue(confirm.isFinishing() && delete.isFinishing() && set.isFinishing());
        assertFalse(LoginManager.getInstance().isLogined());

        // The deleted account's login is refused as an unregistered phone.
        logIn("13800000103", "secret1");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarSexAndNicknameChangeTheProfile() throws Exception {
        register("13800000104", "secret1");
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        click(person, R.id.linear_sex);
        // Submitting the picker unchanged sets the sex shown as female, stored as 0.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnSubmit).performClick();
        awaitToast("性别修改成功");
        assertEquals("女", text(person, R.id.tv_sex));
        assertEquals("0", me().get("sex"));

        click(person, R.id.linear_nickname);
        Intent open = shadowOf(person).getNextStartedActivity();
        // The nickname screen is built by hand from the intent its row started, and its result is
        // handed back with receiveResult, since Robolectric does not pass results between
        // activities itself.
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class, open).setup().get();
        click(modify, R.id.tv_change);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_name, "Rose");
        click(modify, R.id.tv_change);
        awaitToast("修改成功");
        assertEquals("Rose", me().get("nickname"));
        shadowOf(person).receiveResult(open, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        assertEquals("Rose", text(person, R.id.tv_name));

        person.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(1));
        awaitToast("头像修改成功");
        // Runs 200 ms of main-looper time, after which the profile screen must have finished.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(person.isFinishing());
        assertTrue(me().get("headimg").toString().contains("/files/"));
        // The new avatar URL is saved both in the store and in SharedPreferenceUtil.
        assertEquals(me().get("headimg"), SharedPreferenceUtil.getInfoFromShared(SPConstans.headimg));
    }

    @Test
    public void bridesmaidProfileNeedsALifePhotoAndSavesEachRowAndTheWechatCard() throws Exception {
        register("13800000105", "secret1");
        Map<String, Object> me = me();
        // Makes the account a bridesmaid with a height, part_time 1 and one old photo by editing
        // the store record, then logs in again before opening the profile.
        me.put("user_type", 0);
        me.put("height", "165");
        me.put("part_time", 1);
        me.put("photos", Collections.singletonList("http://127.0.0.1/old.png"));
        logIn("13800000105", "secret1");
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertTrue(person.findViewById(R.id.linear_change_info).isShown());
        click(person, R.id.linear_change_info);
        ChangePersonInfoActivity change = next(person, ChangePersonInfoActivity.class);
        // The part_time row fills only after the screen's request answers, so it is awaited.
        Backend.await(() -> "节假日".equals(text(change, R.id.tv_dangqi)));
        assertEquals("165", text(change, R.id.tv_shengao));
        choose(change, R.id.linear_shengri);
        choose(change, R.id.linear_dangqi);
        assertEquals("双休日", text(change, R.id.tv_dangqi));
        // Camera and storage permissions are granted before the card is tapped, so its picker
        // popup can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(change, R.id.img_wx_card);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xiangche).performClick();
        change.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(1));
        awaitToast("上传成功");

        GridView grid = change.findViewById(R.id.gridview);
        // Deletes the only life photo at grid position 1, so the next step is refused for lacking
        // one.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_delete).performClick();
        click(change, R.id.tv_next);
        assertEquals("至少上传1张生活照", ShadowToast.getTextOfLatestToast());

        // Tapping grid position 0 starts the picker for a new photo.
        grid.performItemClick(null, 0, 0);
        change.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(1));
        awaitToast("上传成功");
        click(change, R.id.tv_next);
        awaitToast("资料修改成功");
        assertTrue(change.isFinishing() && person.isFinishing());
        // The saved photos are exactly the one picture now in the grid, and part_time reads 2
        // after the schedule row was chosen.
        assertEquals(Arrays.asList(grid.getAdapter().getItem(1)), me().get("photos"));
        assertEquals("165", me().get("height"));
        assertEquals(text(change, R.id.tv_shengri), me().get("birth"));
        assertEquals("2", me().get("part_time"));
        assertTrue(me().get("wechat_img").toString().contains("/files/"));
    }

    @Test
    public void complaintsNeedALogin() {
        SettingActivity set = settings();
        click(set, R.id.linear_tousu);
        // Without a login, the complaints row starts LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void complaintIsSentAndConfirmed() throws Exception {
        register("13800000106", "secret1");
        SettingActivity set = settings();
        click(set, R.id.linear_tousu);
        TouSuActivity tousu = next(set, TouSuActivity.class);
        click(tousu, R.id.tv_tijiao);
        // Complaint and suggestion are each required, checked in that order without a request.
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        type(tousu, R.id.ed_toudu, "迟到");
        click(tousu, R.id.tv_tijiao);
        assertEquals("请输入建议内容", ShadowToast.getTextOfLatestToast());
        type(tousu, R.id.ed_jianyi, "准时");
        click(tousu, R.id.tv_tijiao);
        Backend.await(tousu::isFinishing);
        next(tousu, TousuSuccessActivity.class);
        // The newest advice entry in the store carries the complaint text and the sender's uid.
        Map<String, Object> sent = Backend.SERVER.store().advice.get(Backend.SERVER.store().advice.size() - 1);
        assertEquals("迟到", sent.get("tousu"));
        assertEquals(me().get("uid").toString(), sent.get("uid"));
    }

    @Test
    public void messagesComeFromWhatHappenedNewestFirstTenAPage() throws Exception {
        register("13800000107", "secret1");
        // Ten messages plus the one made at registration make eleven, newest first.
        for (int i = 1; i <= 10; i++) {
            Backend.SERVER.store().message(me().get("uid"), "通知" + i, "第" + i + "条");
        }
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Counts use the wrapped adapter, leaving out the list's header and footer.
        ListAdapter rows = ((HeaderViewListAdapter) ((ListView) page.findViewById(R.id.xListView)).getAdapter()).getWrappedAdapter();
        Backend.await(() -> rows.getCount() == 10);
        assertEquals("通知10", ((MessageDateBean.DataBean) rows.getItem(0)).getTitle());
        // onLoadMore fetches the second page, whose single row is the registration message;
        // onRefresh reloads only the first ten.
        page.onLoadMore();
        Backend.await(() -> rows.getCount() == 11);
        assertEquals("注册成功", ((MessageDateBean.DataBean) rows.getItem(10)).getTitle());
        page.onRefresh();
        Backend.await(() -> rows.getCount() == 10);
    }
}
