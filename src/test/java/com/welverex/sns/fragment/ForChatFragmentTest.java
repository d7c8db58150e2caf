/*
 * Robolectric tests of the home tab: the banner's loading, autoplay and taps, and the start
 * button. Depending on the signed-in uid and the stored prefs, the backend's answer to start opens
 * matching, shows a ChargeTipDialog or ends in a toast. Each dialog test signs in, starts
 * MainActivity, taps start and waits for the dialog, then checks where confirm and cancel lead.
 * The activity field holds the current main screen for the helpers.
 */
package com.welverex.sns.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welverex.sns.BackendTestBase;
import com.welverex.sns.R;
import com.welverex.sns.activity.ChargeActivity;
import com.welverex.sns.activity.MainActivity;
import com.welverex.sns.activity.MatchingActivity;
import com.welverex.sns.activity.OpenVipActivity;
import com.welverex.sns.view.ChargeTipDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class ForChatFragmentTest extends BackendTestBase {
    private MainActivity activity;

    private boolean checked(int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    /** Starts the app signed in as uid, taps start and waits for the dialog of the answer. */
    private ChargeTipDialog dialogFor(String uid) throws Exception {
        signIn(uid);
        activity = startMain();
        return tapStartForDialog();
    }

    /**
     * The dialog appears only after the server answers, so this waits until the latest dialog is a
     * showing ChargeTipDialog; the tests call it again after an earlier dialog was closed.
     */
    private ChargeTipDialog tapStartForDialog() throws Exception {
        click(activity.findViewById(R.id.iv_start));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChargeTipDialog && ShadowDialog.getLatestDialog().isShowing());
        return (ChargeTipDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(ChargeTipDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tip_tv)).getText().toString();
    }

    @Test
    public void bannersLoadAutoPlayAndOpenByType() throws Exception {
        activity = startMain();
        Banner banner = activity.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; the test waits for its adapter and then
        // expects 4 pages.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitUntil(() -> pages.getAdapter() != null);
        assertEquals(4, pages.getAdapter().getCount());
        // idleFor advances the paused main looper by 3 seconds and runs whatever falls due in that
        // time, so autoplay must have moved exactly one page, to item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pages.getCurrentItem());

        // Taps by index: 0 opens a web page at the server's /web/news.html, 2 starts nothing, and
        // 3 starts an activity in another app's package.
        OnBannerListener taps = ReflectionHelpers.getField(banner, "listener");
        taps.OnBannerClick(0);
        assertEquals(server.url() + "/web/news.html", nextStarted().getStringExtra("url"));
        taps.OnBannerClick(2);
        assertNull(nextStarted());
        taps.OnBannerClick(3);
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());

        // Banner 1 is tapped after the game page was last chosen, and it must still switch to the
        // entertainment tab with the party page checked.
        click(activity.findViewById(R.id.tab_entertainment));
        click(activity.findViewById(R.id.rb_game));
        click(activity.findViewById(R.id.tab_home));
        taps.OnBannerClick(1);
        assertTrue(checked(R.id.tab_entertainment));
        assertTrue(checked(R.id.rb_party));
    }

    @Test
    public void matchOpensMatchingWithCancelForVips() throws Exception {
        // Both uids run in one test, and each signs in and starts a fresh main screen. Uid 1002
        // must see the cancel button and uid 1001 must not.
        for (String uid : new String[]{"1002", "1001"}) {
            signIn(uid);
            activity = startMain();
            click(activity.findViewById(R.id.iv_start));
            Intent intent = started(MatchingActivity.class);
            // The -1 default exposes a missing roomType extra; 0 is expected.
            assertEquals(0, intent.getIntExtra("roomType", -1));
            // Building MatchingActivity from the captured intent hands it the extras exactly as
            // they were started.
            MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class, intent).setup().get();
            View cancel = matching.findViewById(R.id.cancel_btn);
            assertEquals(uid.equals("1002") ? View.VISIBLE : View.GONE, cancel.getVisibility());
            click(cancel);
            assertTrue(matching.isFinishing());
        }
    }

    @Test
    public void fewCoinsOfferAGame() throws Exception {
        // With 50 coins stored, confirm must close the dialog and switch to the game page, while
        // cancel opens ChargeActivity.
        setPref("coinNum", "50");
        ChargeTipDialog dialog = dialogFor("1003");
        assertEquals(activity.getString(R.string.charge_to_play_game), message(dialog));
        click(dialog.findViewById(R.id.confirm_btn));
        assertFalse(dialog.isShowing());
        assertTrue(checked(R.id.tab_entertainment));
        assertTrue(checked(R.id.rb_game));

        // Confirm left the home tab, so the test goes back before tapping start again.
        click(activity.findViewById(R.id.tab_home));
        click(tapStartForDialog().findViewById(R.id.cancel_btn));
        started(ChargeActivity.class);
    }

    @Test
    public void noCoinsOfferChargeOrMoney() throws Exception {
        // Without a coinNum pref, confirm opens ChargeActivity and cancel opens a web page whose
        // URL holds /money/?uid=1003&.
        ChargeTipDialog dialog = dialogFor("1003");
        assertEquals(activity.getString(R.string.charge_tips_by_gold_lack), message(dialog));
        click(dialog.findViewById(R.id.confirm_btn));
        started(ChargeActivity.class);
        click(tapStartForDialog().findViewById(R.id.cancel_btn));
        assertTrue(nextStarted().getStringExtra("url").contains("/money/?uid=1003&"));

        // the answer arrives after the user has left the screen
        activity.findViewById(R.id.iv_start).performClick();
        // A new main screen replaces the one whose request is still open, and settle lets the late
        // answer run. No assertion follows, so the test fails only if handling that answer throws.
        startMain();
        settle();
    }

    @Test
    public void auditModeOffersMoneyOnly() throws Exception {
        // audit_mode 1 hides cancel, and confirm opens the money page rather than ChargeActivity.
        setPref("audit_mode", "1");
        ChargeTipDialog dialog = dialogFor("1003");
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_btn).getVisibility());
        click(dialog.findViewById(R.id.confirm_btn));
        assertTrue(nextStarted().getStringExtra("url").contains("/money/?uid=1003&"));
    }

    @Test
    public void anchorMatchNeedsVip() throws Exception {
        // With match_anchor_type 1, uid 1001 gets this message. Confirm opens OpenVipActivity, and
        // cancel closes the dialog without starting anything.
        setPref("match_anchor_type", "1");
        ChargeTipDialog dialog = dialogFor("1001");
        assertEquals("open VIP to match an anchor", message(dialog));
        click(dialog.findViewById(R.id.confirm_btn));
        started(OpenVipActivity.class);
        click(tapStartForDialog().findViewById(R.id.cancel_btn));
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void otherCodesToastTheMessage() throws Exception {
        // For uid 9999 the answer's message is expected as a toast.
        signIn("9999");
        activity = startMain();
        click(activity.findViewById(R.id.iv_start));
        waitUntil(() -> "user not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signedOutSendsNothing() throws Exception {
        // With nobody signed in, a tap on start must show no dialog and start no activity.
        activity = startMain();
        click(activity.findViewById(R.id.iv_start));
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }
}
