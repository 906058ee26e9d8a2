/*
 * Treats the user as logged in whenever the stored user-info string in SharedPreferenceUtil is
 * non-empty, and blanks that entry and the related profile entries on logout. getLoginBean parses
 * the same stored JSON into a MemberInfoBean with Gson and keeps it in the public loginBean field.
 * That field changes only when getLoginBean is called again. CollectManager uses getInstance and
 * isLogined to gate its requests, and startActivityLogin to send the user to LoginActivity.
 */
package com.elvitro.manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elvitro.bean.MemberInfoBean;
import com.elvitro.ui.LoginActivity;
import com.elvitro.utils.SPConstans;
import com.elvitro.utils.SharedPreferenceUtil;

public class LoginManager {
    private static String TAG = "LoginManager";
    static LoginManager instance;
    public static final int LOGIN_TYPE_WITH_THIRD_WECHAT = 1;

    public MemberInfoBean loginBean;

    public void getLoginBean() {
        String memberInfo = SharedPreferenceUtil.getInfoFromShared(SPConstans.uersInfo);
        if (!TextUtils.isEmpty(memberInfo)) {
            // Gson throws a JsonSyntaxException if the stored text is not valid JSON.
            loginBean = new Gson().fromJson(memberInfo, MemberInfoBean.class);
        } else {
            // A missing or empty entry resets the bean to null, so a profile from before logout is
            // not kept.
            loginBean = null;
        }

    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                instance = new LoginManager();
            }
        }
        return instance;
    }

    public void startActivityLogin(Context context) {
        // No intent flags or extras are added; the login screen opens in the task of the given
        // context.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * 获取登陆信息
     *
     * @return
     */
    public String getUserInfo() {
        return SharedPreferenceUtil.getInfoFromShared(SPConstans.uersInfo);
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public String getUid() {
        // Reads the uid entry.
        return SharedPreferenceUtil.getInfoFromShared(SPConstans.uid);
    }


    public boolean isLogined() {
        String userInfo = getUserInfo();

        // TextUtils.isEmpty treats both null and "" as logged out, which matches clearLoginInfo
        // writing "" instead of removing keys.
        if (TextUtils.isEmpty(userInfo)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 清除用户信息
     */
    public void clearLoginInfo() {
        // Blanking uersInfo is what makes isLogined return false. loginBean is not touched here,
        // so it keeps its value until getLoginBean runs again.
        SharedPreferenceUtil.setInfoToShared(SPConstans.uersInfo, "");

        // The remaining keys hold uid and profile fields and are blanked the same way.
        SharedPreferenceUtil.setInfoToShared(SPConstans.uid, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.current_uid, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.city, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.headimg, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.authed, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.employer, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.phone, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.nickname, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.sex, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.username, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.user_type, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.vip_date, "");
        SharedPreferenceUtil.setInfoToShared(SPConstans.vip_level, "");

    }

}
