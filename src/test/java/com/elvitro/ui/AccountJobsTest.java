package com.elvitro.ui;

import static com.elvitro.ui.DemandJobsTest.showsImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elvitro.Backend;
import com.elvitro.R;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Log in, register, reset the password, QQ sign-in, and the agreement pages,
 * through the real screens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    static {
        // Reading SERVER runs Backend's static setup, which starts the server and sets the
        // elvitro.server property before any screen reads its base URL.
        Backend.SERVER.port();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Idles first: ButterKnife drops a click that follows another before the main looper runs. */
    static void click(Activity activity, int id) {
        // Idles before the tap, not after it, so what the tap causes may still be pending when
        // this returns; callers wait with awaitToast or Backend.await.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    static void awaitToast(String text) {
        // Polls until the latest toast has exactly this text and fails after Backend.await's
        // ten-second limit.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so the extras the previous screen put in reach the new
        // activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The gallery's answer: n picked image files. */
    static Intent picked(int n) throws Exception {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("pic", ".png");
            // Writes a few bytes so each temporary file exists and is not empty when it is
            // uploaded.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            LocalMedia media = new LocalMedia();
            media.setPath(f.getPath());
            list.add(media);
        }
        // Packs the list the same way the gallery returns its selection.
        return PictureSelector.putIntentResult(list);
    }

    /** Registers phone with password through RegistActivity and Regist2Activity, avatar included. */
    static void register(String phone, String password) throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.et_phone, phone);
        click(regist, R.id.tv_get_code);
        awaitToast("发送成功");
        type(regist, R.id.et_code, Backend.SERVER.store().sentCode(phone, "reg"));
        type(regist, R.id.et_password, password);
        // Ticks the agreement before tapping next.
        click(regist, R.id.checkbox);
        click(regist, R.id.tv_next);

        Regist2Activity profile = next(regist, Regist2Activity.class);
        showsImage(profile.findViewById(R.id.img_xieyi_select));
        // Feeds the gallery's result straight into the screen; the upload toast that follows
        // confirms the avatar reached the server.
        profile.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(1));
        awaitToast("上传成功");
        type(profile, R.id.et_code, "Lily");
        click(profile, R.id.img_xieyi_select);
        click(profile, R.id.tv_regist);
        // Waiting for the profile screen to finish is how the flow tells that registration is
        // complete.
        Backend.await(profile::isFinishing);
    }

    static void logIn(String phone, String password) {
        // Clears old toasts so the wait below reacts only to this attempt.
        ShadowToast.reset();
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(start, R.id.linear_login_phone);
        LoginPhoneActivity login = next(start, LoginPhoneActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.checkbox);
        click(login, R.id.tv_next);
        // A success finishes the screen, and a refusal shows a toast, so either one ends the wait.
        Backend.await(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void registerStoresTheNewAccountAndItLogsIn() throws Exception {
        register("13800000001", "secret1");
        assertEquals("13800000001", SharedPreferenceUtil.getInfoFromShared(SPConstans.phone));
        assertEquals("Lily", SharedPreferenceUtil.getInfoFromShared(SPConstans.nickname));
        assertTrue(SharedPreferenceUtil.getInfoFromShared(SPConstans.headimg).contains("/files/"));

        // Clearing the token first means a non-empty token afterwards can only come from this
        // login.
        SharedPreferenceUtil.setInfoToShared(SPConstans.token, "");
        logIn("13800000001", "secret1");
        assertFalse(SharedPreferenceUtil.getInfoFromShared(SPConstans.token).isEmpty());
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordRefusesTheOldOne() throws Exception {
        register("13800000002", "oldpass");
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        LoginFind1Activity find1 = next(login, LoginFind1Activity.class);
        type(find1, R.id.et_phone, "13800000002");
        click(find1, R.id.tv_get_code);
        awaitToast("发送成功");
        // Tries a wrong code and then the real one. Each round opens a new second step from the
        // intent find1 starts, and the wrong code is refused only after the new password has been
        // entered.
        for (String code : new String[]{"wrong", Backend.SERVER.store().sentCode("13800000002", "find")}) {
            type(find1, R.id.et_code, code);
            click(find1, R.id.tv_next);
            LoginFind2Activity find2 = next(find1, LoginFind2Activity.class);
            type(find2, R.id.et_password1, "newpass");
            type(find2, R.id.et_password2, "newpass");
            click(find2, R.id.tv_sure);
            awaitToast(code.equals("wrong") ? "验证码错误" : "找回密码成功");
        }

        // After the reset the old password is refused and the new one is accepted.
        logIn("13800000002", "oldpass");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        logIn("13800000002", "newpass");
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationChecksPhoneAndCode() {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        click(regist, R.id.tv_get_code);
        // Asserted right after the click, with no wait, so these phone checks happen on the screen
        // itself before any request is sent.
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_phone, "12345678901");
        click(regist, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(regist, R.id.et_phone, "13800000003");
        click(regist, R.id.tv_get_code);
        awaitToast("发送成功");
        // Wrong code with a sent code: the refusal is checked at once, and the empty start queue
        // shows that no next screen opened.
        type(regist, R.id.et_code, "wrong");
        type(regist, R.id.et_password, "secret1");
        click(regist, R.id.tv_next);
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(regist).getNextStartedActivity());
    }

    @Test
    public void loginRefusesAnUnknownPhoneAndAnEmptyForm() {
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        click(login, R.id.tv_next);
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13900000009");
        type(login, R.id.et_password, "whatever");
        click(login, R.id.checkbox);
        click(login, R.id.tv_next);
        // An unknown phone is refused by the server, so its toast is awaited, and the screen stays
        // open.
        awaitToast("该手机号未注册");
        assertFalse(login.isFinishing());
    }

    @Test
    public void qqSignInNeedsTheAgreementAndAnAgreementPageOpens() {
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(start, R.id.linear_login_qq);
        // Without the agreement ticked, QQ sign-in only shows a toast; with it ticked, the screen
        // stays open.
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
        click(start, R.id.checkbox);
        click(start, R.id.linear_login_qq);
        assertFalse(start.isFinishing());

        click(start, R.id.tv_xieyi);
        WebViewActivity page = next(start, WebViewActivity.class);
        // The user agreement page is loaded from the backend by type 6.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/getCompsByType?type=6"));
        assertEquals("用户协议", ((android.widget.TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theAvatarTileOpensTheGallery() {
        // Permissions are granted up front so the screen's permission checks pass on the way to
        // the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Regist2Activity profile = Robolectric.buildActivity(Regist2Activity.class).setup().get();
        click(profile, R.id.img_head);
        // Taps the gallery entry in the popup the avatar tile opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_xiangche).performClick();
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
