/*
 * Checks the address that the web chat tile on the AI home starts WebActivity with. Each test gets
 * a Backend on a data file in a temporary folder, sets the feature's base address from
 * ApiClient.baseUrl(), taps ll_ai_deepseek and reads the "url" extra of the started intent. The
 * first test then loads that address in WebActivity and fetches the page over HTTP. The second
 * signs an AI account in through LoginActivity, expects its user id in the address, and expects
 * the id again after the in-memory user fields are cleared and the services are initialised once
 * more.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.response.UserInfo;
import com.talvelia.audio.App;
import com.talvelia.audio.R;

import api.ApiClient;
import api.UploadService;
import app.device2.DeviceModelImpl;
import app.speech.AiSession;
import app.speech.GlideManagerHolder;
import app.speech.UserInfoHolder;
import backend.Backend;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The web chat tile opens the page the backend setting points at. */
@RunWith(RobolectricTestRunner.class)
public class WebChatTest {
    @Rule
    public final Ai ai = new Ai();
    /**
     * The folder is created before each test and deleted after it, so every backend data file
     * starts fresh.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void tileOpensTheWebChatPageOnTheBackend() throws Exception {
        Backend backend = ai.backend(new File(folder.getRoot(), "backend.json"));
        // What the earphone screen's AI row sets before it opens the AI home.
        FeatureAi.getInstance().setDeepSeekParam(ApiClient.baseUrl().replaceFirst("/$", ""), "original").setShowDeepSeek(true);
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class).setup().get();
        home.findViewById(R.id.ll_ai_deepseek).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        String url = intent.getStringExtra("url");
        // Pattern.quote keeps the fixed prefix literal; the rest allows any userId without '&', a
        // time of digits only, an empty sign and lang=en.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(backend.url() + "h6/#/?channel=original&userId=")
                + "[^&]*&time=\\d+&sign=&lang=en"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("DeepSeek", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The WebView's shadow records the address it was asked to load; it performs no request.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The same address is also fetched for real from the backend, whose page must carry the
        // web chat title.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>Web chat</title>"));
        }
    }

    @Test
    public void theAddressCarriesTheSignedInAiUser() throws Exception {
        Backend backend = ai.backend(new File(folder.getRoot(), "backend.json"));
        // mia's AI account (the backend's first), made as the register screen makes it: the code, then the salted password
        UploadService.getInstance().sendCode("", "mia@example.com", "1", "").execute();
        // The salt is read by reflection from a static field of LoginClickListener.
        String salt = ReflectionHelpers.getStaticField(app.ui.handlers2.LoginClickListener.class, "PASSWORD_SALT");
        UploadService.getInstance().register("mia@example.com", backend.lastCode("mia@example.com"), androidx.appcompat.app.r_2.d("abc12345", salt)).execute();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_user_id)).setText("mia@example.com");
        ((EditText) login.findViewById(R.id.tv_password)).setText("abc12345");
        Ai.tap(login.findViewById(R.id.cb_user_agree_check));
        Ai.tap(login.findViewById(R.id.tv_login));
        // Signing in finishes the login screen.
        Ai.await(login::isFinishing);
        // the earphone screen's device model, which the signed-in home's licence tip scans with
        AiSession.manager = new DeviceModelImpl();
        FeatureAi.getInstance().setDeepSeekParam(ApiClient.baseUrl().replaceFirst("/$", ""), "original").setShowDeepSeek(true);
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class).setup().get();
        Ai.tap(home.findViewById(R.id.ll_ai_deepseek));
        String url = shadowOf(home).getNextStartedActivity().getStringExtra("url");
        // The signed-in account is the backend's first, so its user id is 1.
        assertTrue(url, url.contains("&userId=1&"));

        // The earphone screen's AI row hands over its user (a name only), then the app starts again in a new process.
        GlideManagerHolder.lifecycleMonitor.x(new UserInfo());
        // With token and userId emptied and the services initialised again, the address can still
        // carry userId=1 only if the id is found from state other than these two fields.
        UserInfoHolder.userInfo.token = "";
        UserInfoHolder.userInfo.userId = "";
        ((App) RuntimeEnvironment.getApplication()).initServices();
        home = Robolectric.buildActivity(AIHomeActivity.class).setup().get();
        Ai.tap(home.findViewById(R.id.ll_ai_deepseek));
        url = shadowOf(home).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.contains("&userId=1&"));
    }
}
