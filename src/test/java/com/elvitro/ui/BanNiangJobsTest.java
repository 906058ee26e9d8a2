package com.elvitro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.elvitro.utils.loopview.SelectCityDialog;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * The letter-grouped city picker and the three steps to become a bridesmaid, through the real
 * screens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class BanNiangJobsTest {

    static {
        // Reading SERVER runs Backend's static setup before any screen reads its base URL.
        Backend.SERVER.port();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps id and checks the toast it shows (utilcode's ToastUtils puts its text in the toast's view). */
    private static void expectToast(Activity activity, int id, String text) {
        click(activity, id);
        String shown = ShadowToast.getTextOfLatestToast();
        // Falls back to the message view inside the toast when the shadow holds no toast text.
        assertEquals(text, shown != null ? shown
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    private static View withText(View v, String text) {
        // Searches depth-first in child order, returns the first view whose text matches exactly,
        // and returns null if none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Confirms the picker dialog that tapping id opens (once its choices have loaded). */
    static void choose(Activity activity, int id) {
        click(activity, id);
        // Waits until the tap's dialog is actually showing before looking inside it.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        if (ShadowDialog.getLatestDialog() instanceof SelectCityDialog) {
            // The city dialog's choices come from the backend, so confirming waits until its model
            // field is set.
            Backend.await(() -> ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "model") != null);
        }
        Backend.await(() -> {
            // Keeps tapping confirm until the dialog closes, so a tap that comes too early is
            // simply repeated.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            return !ShadowDialog.getLatestDialog().isShowing();
        });
    }

    /** Opens the photo popup with tap, picks a file from the gallery through CameraActivity and waits for its upload. */
    private static void pickPhoto(Activity activity, Runnable tap) throws Exception {
        // Clears old toasts so the upload toast awaited at the end must come from this photo.
        ShadowToast.reset();
        tap.run();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_xiangche).performClick();
        // The popup's gallery entry starts CameraActivity for a result; its request intent is
        // reused when the result is delivered.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        camera.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // CameraActivity ends at once and returns the chosen file's path as the "path" extra.
        assertTrue(camera.isFinishing());
        assertEquals(file.getPath(), shadowOf(camera).getResultIntent().getStringExtra("path"));
        // Hands CameraActivity's result back to the screen that asked for it, which then starts
        // the upload.
        shadowOf(activity).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Backend.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cityPickerSavesTheChosenCityOrNationwide() {
        CityActivity1 city = Robolectric.buildActivity(CityActivity1.class).setup().get();
        // The city list comes from the backend, so the test waits until the Beijing entry appears.
        Backend.await(() -> withText(city.getWindow().getDecorView(), "北京市") != null);
        withText(city.getWindow().getDecorView(), "北京市").performClick();
        // One tap saves the city in preferences, returns it as the "name" extra and closes the
        // picker.
        assertEquals("北京市", SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY));
        assertEquals("北京市", shadowOf(city).getResultIntent().getStringExtra("name"));
        assertTrue(city.isFinishing());

        CityActivity1 all = Robolectric.buildActivity(CityActivity1.class).setup().get();
        Backend.await(() -> withText(all.getWindow().getDecorView(), "北京市") != null);
        click(all, R.id.tv_city_all);
        // Choosing nationwide saves an empty city but returns the nationwide label as the name.
        assertEquals("", SharedPreferenceUtil.getInfoFromShared(SPConstans.MY_CITY));
        assertEquals("全国", shadowOf(all).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void becomeABridesmaidInThreeSteps() throws Exception {
        // Registers a fresh phone first; its stored record is checked at the end.
        AccountJobsTest.register("13800000201", "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SelectShenFenActivity choice = Robolectric.buildActivity(SelectShenFenActivity.class).setup().get();
        click(choice, R.id.tv_banniang);
        ChengweiBanNiangActivity step1 = next(choice, ChengweiBanNiangActivity.class);
        assertEquals("成为伴娘1-3", ((TextView) step1.findViewById(R.id.tv_title)).getText().toString());
        // Each refusal toast names the next missing field, so the checks here follow the screen's
        // validation order.
        expectToast(step1, R.id.tv_next, "请选择同意祝婚雇佣协议");
        click(step1, R.id.img_xieyi);
        expectToast(step1, R.id.tv_next, "请选择出生日期");
        choose(step1, R.id.linear_shengri);
        expectToast(step1, R.id.tv_next, "请选择身高");
        choose(step1, R.id.linear_shengao);
        // Weight and city are chosen without first checking their refusal toasts.
        choose(step1, R.id.linear_tizhong);
        choose(step1, R.id.linear_city);
        expectToast(step1, R.id.tv_next, "请选择接单档期");
        choose(step1, R.id.linear_dangqi);
        pickPhoto(step1, () -> click(step1, R.id.img_wx_card));
        click(step1, R.id.tv_next);

        ChengweiBanNiangActivity2 step2 = next(step1, ChengweiBanNiangActivity2.class);
        // The first step passes the identity type and the uploaded WeChat card URL on to the
        // second step.
        assertEquals("0", step2.getIntent().getStringExtra("auth_user_type"));
        assertTrue(step2.getIntent().getStringExtra("wechat_img").contains("/files/"));
        expectToast(step2, R.id.tv_next, "请上传真实头像");
        pickPhoto(step2, () -> click(step2, R.id.headimg));
        expectToast(step2, R.id.tv_next, "请上传生活照");
        GridView grid = step2.findViewById(R.id.gridview);
        for (int i = 0; i < 3; i++) {
            // Each pick taps the first grid cell; after one photo the screen still asks for at
            // least three.
            pickPhoto(step2, () -> grid.performItemClick(null, 0, 0));
            if (i == 0) {
                expectToast(step2, R.id.tv_next, "至少上传3张生活照");
            }
        }
        click(step2, R.id.tv_next);

        ChengweiBanNiangActivity3 step3 = next(step2, ChengweiBanNiangActivity3.class);
        // The three uploaded life photos reach the last step as one comma-separated extra.
        assertEquals(3, step3.getIntent().getStringExtra("photos").split(",").length);
        expectToast(step3, R.id.tv_tijiao, "请输入真实姓名");
        ((EditText) step3.findViewById(R.id.et_name)).setText("林莉");
        expectToast(step3, R.id.tv_tijiao, "请输入身份证号");
        ((EditText) step3.findViewById(R.id.et_card)).setText("110101199001011234");
        expectToast(step3, R.id.tv_tijiao, "请上传身份证正面照片");
        pickPhoto(step3, () -> click(step3, R.id.img_card));
        expectToast(step3, R.id.tv_tijiao, "请上传身份证反面照片");
        pickPhoto(step3, () -> click(step3, R.id.img_card2));
        click(step3, R.id.tv_tijiao);
        // Submitting finishes the last step and opens the success screen; the two earlier steps
        // have finished as well.
        Backend.await(step3::isFinishing);
        assertEquals(CommitSucessActivity.class.getName(),
                shadowOf(step3).getNextStartedActivity().getComponent().getClassName());
        assertTrue(step1.isFinishing() && step2.isFinishing());

        Map<String, Object> me = Backend.SERVER.store().user("phone", "13800000201");
        assertEquals(0, me.get("user_type"));
        assertEquals("林莉", me.get("username"));
    }
}
