/*
 * Drives the invite screen as a push starts it. The screen shows the inviter's name with an image
 * or a looping video background, sends a refusal to the server with the inviter's id, and answers
 * an agree tap with a charge dialog whose buttons open the charge screen or the money page.
 * MediaPlayer runs on Robolectric's shadow, so media info is registered before a video screen
 * opens.
 */
package com.welverex.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.welverex.sns.BackendTestBase;
import com.welverex.sns.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class FakeInviteActivityTest extends BackendTestBase {

    /** The invite as a push starts it, with extras as name, value pairs. */
    private ActivityController<FakeInviteActivity> invite(String... extras) {
        // a player called in a state it is not in reports an error, as a device's does, and does not throw
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeInviteActivity.class);
        // Extras come as name, value pairs; an odd count throws on the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup runs create, start and resume, so the screen is showing when returned.
        return Robolectric.buildActivity(FakeInviteActivity.class, intent).setup();
    }

    @Test
    public void showsTheInviterWithImageOrVideo() throws Exception {
        // Set true first so the later check proves the screen writes false; the read default is
        // also true.
        RuntimeEnvironment.getApplication().getSharedPreferences("sns_settings", Context.MODE_PRIVATE).edit().putBoolean("is_pslcenter", true).commit();
        FakeInviteActivity image = invite("fromuser_nickname", "Ava", "fromuser_image_url", server.url() + "/img/bg.png").get();
        assertEquals("Ava", ((TextView) image.findViewById(R.id.tv_fake_name)).getText().toString());
        assertEquals(View.VISIBLE, image.findViewById(R.id.ivinvite_bg).getVisibility());
        assertFalse(image.getSharedPreferences("sns_settings", Context.MODE_PRIVATE).getBoolean("is_pslcenter", true));

        String video = server.url() + "/video/1.mp4";
        // Without registered info the shadow player cannot prepare this url; 1000 and 0 are its
        // duration and preparation delay in ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A video url hides the image background, and an empty nickname is shown as empty.
        ActivityController<FakeInviteActivity> screen = invite("fromuser_video_url", video, "fromuser_nickname", "");
        FakeInviteActivity activity = screen.get();
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_fake_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ivinvite_bg).getVisibility());
        // The player is a private field, read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        // Playback starts once the player has prepared, so the looper runs until it plays.
        waitUntil(player::isPlaying);
        assertTrue(player.isLooping());
        // Pausing the screen pauses playback, and resuming restarts it.
        screen.pause();
        assertFalse(player.isPlaying());
        screen.resume();
        assertTrue(player.isPlaying());
        click(activity.findViewById(R.id.iv_fake_agree));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tearing the screen down must close the open dialog and release the player, which the
        // shadow reports as END.
        screen.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, org.robolectric.Shadows.shadowOf(player).getState());
    }

    @Test
    public void refusalReachesTheServer() throws Exception {
        // Only the inviter's id is given; the backend records each refusal it receives.
        FakeInviteActivity activity = invite("fromuser_invite_form_touid", "1004").get();
        click(activity.findViewById(R.id.iv_fake_cancel));
        // The screen closes at once, before the server has answered.
        assertTrue(activity.isFinishing());
        waitUntil(() -> server.refusals().contains("1004"));
    }

    @Test
    public void agreeOffersChargeOrMoney() throws Exception {
        FakeInviteActivity charge = invite().get();
        click(charge.findViewById(R.id.iv_fake_agree));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // After dismissal, a second agree tap shows the same dialog instance again rather than a
        // new one.
        dialog.dismiss();
        click(charge.findViewById(R.id.iv_fake_agree));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        click(dialog.findViewById(R.id.confirm_btn));
        // Confirm opens the charge screen and finishes the invite.
        started(ChargeActivity.class);
        assertTrue(charge.isFinishing());

        FakeInviteActivity money = invite().get();
        click(money.findViewById(R.id.iv_fake_agree));
        // Cancel opens the money web page instead, also finishing the invite.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn));
        assertTrue(started(WebViewActivity.class).getStringExtra("url").contains("/money/?uid="));
        assertTrue(money.isFinishing());
    }
}
