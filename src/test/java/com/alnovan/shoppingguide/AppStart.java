/*
 * Runs the whole app inside one Robolectric test. The rule starts the server, an optional login
 * goes through the real login screen, then the chosen activity is built, an optional tab is
 * clicked, and the main looper runs for three seconds so answers can arrive. Visible texts are
 * printed in view-tree order and the decor view is drawn into a PNG. The NATIVE graphics mode
 * makes that drawing produce real pixels, and the qualifiers fix the screen size.
 */
package com.alnovan.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovan.shoppingguide.page.index.aindex.IndexActivity;
import com.alnovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.dataoke.shoppingguide.app368236.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app (README): the API server stand-in, then the launcher under Robolectric; prints the
 * texts on the screen and saves a picture of it to target/app-start.png. With -Dapp.account=NAME it
 * signs in first through the login screen, with -Dapp.tab=TITLE it opens that tab. With
 * -Dapp.activity=page.brand.BrandActivity (a class under com.alnovan.shoppingguide) it starts that
 * screen instead, as Android would, with -Dapp.extra.NAME=VALUE as the intent's extras.
 * Not part of the test run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void start() throws Exception {
        String account = System.getProperty("app.account", "");
        // An empty account skips login. Otherwise the typed account is submitted and the test
        // waits, up to waitUntil's ten seconds, until the login screen finishes itself.
        if (!account.isEmpty()) {
            UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.edt_login_account)).setText(account);
            login.findViewById(R.id.btn_login).performClick();
            ApiServerRule.waitUntil(login::isFinishing);
        }
        Activity activity = screen(System.getProperty("app.activity", ""));
        String tab = System.getProperty("app.tab", "");
        // findViewById returns null on screens without this tab bar, and the loop then does
        // nothing.
        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            // Every tab whose text equals the property is clicked; if none matches, nothing is
            // clicked and the default tab stays.
            if (tab.contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
        long loaded = System.currentTimeMillis() + 3000;
        // No condition marks the end of loading, so this only runs the main looper for three
        // seconds, well inside the ten-second limit.
        ApiServerRule.waitUntil(() -> System.currentTimeMillis() > loaded);

        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("== on the screen ==\n" + texts);
        // Sized from the laid-out decor view: 360 by 640 dp at xhdpi's density of 2 gives a
        // picture of 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File picture = new File("target/app-start.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + picture.getAbsolutePath());
    }

    /** The launcher, or the screen named (its class under com.alnovan.shoppingguide), with the app.extra.* extras. */
    @SuppressWarnings("unchecked")
    private static Activity screen(String name) throws ClassNotFoundException {
        if (name.isEmpty()) {
            return Robolectric.buildActivity(IndexActivity.class).setup().get();
        }
        // The name is joined to the package prefix; a name with no matching class throws
        // ClassNotFoundException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName("com.alnovan.shoppingguide." + name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Each app.extra.NAME property becomes a string extra: -Dapp.extra.intent_title=Sale gives
        // an extra named intent_title with the value Sale.
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("app.extra.")) {
                intent.putExtra(key.substring("app.extra.".length()), System.getProperty(key));
            }
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Collects non-empty texts depth first. isShown is false when the view or any ancestor is not
     * visible, so whole hidden branches are skipped. Buttons and EditTexts are TextViews, so their
     * texts are included.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
