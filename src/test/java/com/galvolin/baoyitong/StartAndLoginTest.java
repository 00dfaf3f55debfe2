/*
 * Exercises start-up and login through the helpers of the JobTest base. A cleared preference store
 * must send the first LoginActivity to GuideActivity, and only once. A good login must store the
 * user in preferences and show the nickname on the mine tab. A rejected password must keep the
 * login screen open with nothing stored. Each empty field must raise its own toast.
 */
package com.galvolin.baoyitong;

import android.content.Intent;

import com.galvolin.baoyitong.activity.GuideActivity;
import com.galvolin.baoyitong.activity.LoginActivity;
import com.galvolin.baoyitong.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (with the guide on the very first start), log in, the main screen. */
public class StartAndLoginTest extends JobTest {

    @Test
    public void firstStartOpensGuideThenLoginLandsOnMain() {
        // Wiping preferences makes the LoginActivity launch below count as a first start, and a
        // first start is what opens the guide.
        prefs().edit().clear().commit();
        LoginActivity login = start(LoginActivity.class, new Intent());
        next(login, GuideActivity.class);
        // The guide comes only once.
        assertNull(shadowOf(start(LoginActivity.class, new Intent())).getNextStartedActivity());

        MainActivity main = login();
        // The stored userInfo string only has to contain the phone number, while name must equal
        // it exactly.
        assertTrue(prefs().getString("userInfo", "").contains("13800000000"));
        assertEquals("13800000000", prefs().getString("name", null));
        click(main, R.id.tv_main_mine);
        assertEquals("张代理", text(main.getWindow().getDecorView(), R.id.tv_main_nick));
    }

    @Test
    public void wrongPasswordStaysWithServerMessage() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, "13800000000");
        type(login, R.id.et_login_pwd, "wrong");
        click(login, R.id.btn_login);
        waitForToast("登录失败");
        // Because isFinishing is false, the failed login left the login screen in place; reading
        // userInfo with a null default shows nothing was stored.
        assertFalse(login.isFinishing());
        assertNull(prefs().getString("userInfo", null));
    }

    @Test
    public void emptyFieldsSendNothing() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_login_phone, "");
        click(login, R.id.btn_login);
        // With the phone empty, the toast names the phone, so the phone is filled before the
        // second click to reach the password message.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone, "13800000000");
        type(login, R.id.et_login_pwd, "");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
