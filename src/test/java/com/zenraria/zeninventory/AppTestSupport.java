package com.zenraria.zeninventory;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenraria.zeninventory.util.RetrofitInstance;
import com.zenraria.zeninventory.util.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import stockserver.StockServer;

/**
 * Runs each test against a fresh stand-in server on this machine, and helps to log in, start
 * the launcher and wait for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected StockServer server;

    /**
     * Each test gets a new server, so stock, keys and document numbers never carry over between
     * tests. The seed path is relative, so tests must run from the project root.
     */
    @Before
    public void startServer() throws Exception {
        server = new StockServer("stubs/seed.json");
        System.setProperty(RetrofitInstance.BASE_URL_PROPERTY, server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the manifest's launcher activity, as Android does. */
    protected Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails with a message when the manifest declares no launcher activity.
        assertNotNull("no launcher activity", intent);
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Logs in through the login form and returns the activity that it started. */
    protected Activity login(String company, String user, String pass) throws Exception {
        Activity login = launch();
        ((TextView) login.findViewById(R.id.edt_companyCode)).setText(company);
        ((TextView) login.findViewById(R.id.edt_username)).setText(user);
        ((TextView) login.findViewById(R.id.edt_pass)).setText(pass);
        login.findViewById(R.id.txtLogin).performClick();
        // The progress bar hides once the login reply is handled.
        waitFor(() -> login.findViewById(R.id.pbLogin).getVisibility() == View.GONE);
        Intent next = shadowOf(login).getNextStartedActivity();
        // Without a started activity the login was refused, and the form is returned so the caller
        // can check it.
        return next == null ? login : Robolectric.buildActivity(Home.class, next).setup().get();
    }

    protected Home loginHome() throws Exception {
        // These credentials must match a user in stubs/seed.json.
        return (Home) login("ZEN01", "store", "store123");
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time. Replies come in on network threads and are posted to the main
        // looper, so the looper is idled on every pass.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for a reply");
    }

    /** Runs the main looper until every reply to the requests sent so far has been handed on. */
    protected static void waitForReplies() {
        // Assumes the Retrofit client was built on OkHttp.
        OkHttpClient client = (OkHttpClient) RetrofitInstance.getRetrofitClient().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        // The last reply's callback may still be queued on the main looper after its call ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The i-th row of a list once the list has at least count rows laid out. */
    protected static View row(RecyclerView list, int count, int i) {
        // Robolectric does not lay lists out by itself. Measuring 1080 x 4000 binds enough rows,
        // and a row that is still not bound throws a NullPointerException here.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String pref(String key) {
        // An unset key reads as "".
        return utils.getString(key, "");
    }
}
