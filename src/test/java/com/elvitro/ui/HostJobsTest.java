/*
 * Drives the wedding host application form in HostCenterAty and checks the host status that
 * /api/reward/isHost reports, using the account, upload and typing helpers from AccountJobsTest.
 * One test fills the form step by step, with each commit expected to toast the first missing item,
 * until the form is sent and the status changes. The other test checks how the life-photo grid
 * grows when photos are added or replaced, and where it stops.
 */
package com.elvitro.ui;

import static com.elvitro.ui.AccountJobsTest.awaitToast;
import static com.elvitro.ui.AccountJobsTest.click;
import static com.elvitro.ui.AccountJobsTest.next;
import static com.elvitro.ui.AccountJobsTest.picked;
import static com.elvitro.ui.AccountJobsTest.register;
import static com.elvitro.ui.AccountJobsTest.type;
import static com.elvitro.ui.MyPageJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.bean.BooleanHostBean;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Apply to become a wedding host through HostCenterAty, its checks, and what /api/reward/isHost
 * (read by HlsyAty) answers before and after.
 */
@RunWith(RobolectricTestRunner.class)
public class HostJobsTest {

    static {
        // Touches Backend.SERVER when the class loads, so it is set up before any test builds a
        // screen.
        Backend.SERVER.port();
    }

    private static int hostStatus() throws Exception {
        // Asks the server directly with the current_uid the app has stored, and reads the status
        // through BooleanHostBean; here -1 means not applied and 0 means sent.
        String answer = Backend.get("/api/reward/isHost?user_id=" + SharedPreferenceUtil.getInfoFromShared(SPConstans.current_uid));
        return new Gson().fromJson(answer, BooleanHostBean.class).getData().getStatus();
    }

    private static void commitShows(HostCenterAty host, String toast) {
        // Each commit checks the form and shows a toast for the first problem it finds.
        click(host, R.id.tv_commit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anApplicationIsCheckedSentAndThenUnderReview() throws Exception {
        register("13800000021", "secret1");
        assertEquals(-1, hostStatus());
        HostCenterAty host = Robolectric.buildActivity(HostCenterAty.class).setup().get();
        // The agreement is checked first; tapping btn ticks it, so the next commit moves on to the
        // name.
        commitShows(host, "请选择同意祝婚雇佣协议");
        click(host, R.id.btn);
        commitShows(host, "请填写姓名");
        type(host, R.id.ed_name, "Wang Fang");
        type(host, R.id.ed_id_card, "110101199001011234");
        type(host, R.id.tv_height, "170");
        type(host, R.id.tv_weight, "55");
        commitShows(host, "请选择生日日期");
        click(host, R.id.rl_time);
        // The birthday picker is confirmed with the date it opens with.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        click(host, R.id.rl_address);
        Dialog city = ShadowDialog.getLatestDialog();
        // Waits until the city dialog's private model field is filled by its data load before
        // confirming.
        Backend.await(() -> ReflectionHelpers.getField(city, "model") != null);
        city.findViewById(R.id.btn_confirm).performClick();
        // The chosen address shows as two space-separated parts.
        assertEquals(2, text(host, R.id.tv_address).split(" ").length);
        commitShows(host, "请上传真实头像");

        // rl_img_add1 and rl_img_add2 each take one uploaded photo; only after both does the
        // commit reach the life-photo check.
        click(host, R.id.rl_img_add1);
        host.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(1));
        awaitToast("上传成功");
        click(host, R.id.rl_img_add2);
        host.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(1));
        awaitToast("上传成功");
        commitShows(host, "请上传生活照");
        GridView grid = host.findViewById(R.id.grid_img);
        // Position 0 is the add cell, so two photos make a count of 3, one short of the three
        // photos required; one more makes 4.
        grid.performItemClick(null, 0, 0);
        host.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(2));
        Backend.await(() -> grid.getCount() == 3);
        commitShows(host, "至少上传3张生活照");
        host.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(1));
        Backend.await(() -> grid.getCount() == 4);
        commitShows(host, "请填写个人简介");

        type(host, R.id.ed_mine_info, "Ten years on wedding stages");
        click(host, R.id.tv_commit);
        Backend.await(host::isFinishing);
        assertEquals("提交成功，等待客服与您联系", text(next(host, SuccessAty.class), R.id.tv_content));
        assertEquals(0, hostStatus());
    }

    @Test
    public void replacingALifePhotoKeepsEveryPickAndNineIsTheCap() throws Exception {
        HostCenterAty host = Robolectric.buildActivity(HostCenterAty.class).setup().get();
        GridView grid = host.findViewById(R.id.grid_img);
        // Three photos plus the add cell give 4; replacing position 1 with three more gives 3 - 1
        // + 3 = 5 photos plus the add cell, or 6.
        grid.performItemClick(null, 0, 0);
        host.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(3));
        Backend.await(() -> grid.getCount() == 4);
        // Dismisses the popup window opened by the grid tap before the next pick.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        grid.performItemClick(null, 1, 1);
        host.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(3));
        Backend.await(() -> grid.getCount() == 6);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        grid.performItemClick(null, 0, 0);
        // Adding nine to five photos would pass the cap, so a toast warns, and the count of 10 is
        // nine photos plus the add cell.
        host.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(9));
        awaitToast("最多只能上传9张图片");
        assertEquals(10, grid.getCount());
    }
}
