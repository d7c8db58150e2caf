/*
 * Robolectric tests of the entertainment tab's game page. Room 0 is a live room that opens
 * LivePlayerActivity, and room 4 is a web game that opens WebViewActivity and leads to one report
 * on the server. The leaderboard and video buttons open their screens, and going live works for
 * uid 1004 but ends in a toast for 1001. openGamePage must run first, as it sets gameBar.
 */
package com.welverex.sns.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.welverex.sns.BackendTestBase;
import com.welverex.sns.R;
import com.welverex.sns.activity.CityVideoActivity;
import com.welverex.sns.activity.LivePlayerActivity;
import com.welverex.sns.activity.LivePublisherActivity;
import com.welverex.sns.activity.MainActivity;
import com.welverex.sns.activity.WebViewActivity;
import com.welverex.sns.adapter.GameRoomAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class GameFragmentTest extends BackendTestBase {
    private View gameBar;

    /** The entertainment tab on its game page. */
    private MainActivity openGamePage() {
        MainActivity activity = openTab(R.id.tab_entertainment);
        click(activity.findViewById(R.id.rb_game));
        gameBar = activity.findViewById(R.id.rl_contain);
        return activity;
    }

    @Test
    public void roomTapsOpenThePlayerOrTheGame() throws Exception {
        MainActivity activity = openGamePage();
        RecyclerView rooms = activity.findViewById(R.id.game_rv);
        GameRoomAdapter adapter = (GameRoomAdapter) rooms.getAdapter();
        waitUntil(() -> adapter.getData().size() == 20);
        // A short idle lets the RecyclerView lay out; before that,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        click(rooms.findViewHolderForAdapterPosition(0).itemView);
        Intent live = started(LivePlayerActivity.class);
        assertEquals("2001", live.getStringExtra("roomId"));
        assertEquals("1004", live.getStringExtra("user_uid"));
        assertEquals(server.url() + "/img/cover/2001.png", live.getStringExtra("coverPage"));
        // The player is built from the captured intent, and its VideoView, the content's first
        // child, must be given the room's pull URL.
        LivePlayerActivity player = Robolectric.buildActivity(LivePlayerActivity.class, live).setup().get();
        VideoView video = (VideoView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.url() + "/live/pull/2001", shadowOf(video).getVideoPath());

        // Position 4 is scrolled into view and laid out before its holder is looked up.
        rooms.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(rooms.findViewHolderForAdapterPosition(4).itemView);
        Intent game = started(WebViewActivity.class);
        assertEquals(server.url() + "/game/play/101", game.getStringExtra("url"));
        assertTrue(game.getBooleanExtra("isWebGame", false));
        // The tap must lead to exactly one report for game 101 on the server.
        waitUntil(() -> server.reportCount("101") == 1);

        click(gameBar.findViewById(R.id.btn_leaderboard));
        assertTrue(started(WebViewActivity.class).getStringExtra("url").contains("/rank/?uid="));
        click(gameBar.findViewById(R.id.video_tv));
        started(CityVideoActivity.class);
    }

    @Test
    public void onlyAnchorsGoLive() throws Exception {
        // With userType 2 and audit_mode 1, the leaderboard and video buttons are hidden. Uid 1004
        // then gets room 2022 and its push URL in the intent for LivePublisherActivity.
        setPref("userType", "2");
        setPref("audit_mode", "1");
        signIn("1004");
        openGamePage();
        assertEquals(View.GONE, gameBar.findViewById(R.id.btn_leaderboard).getVisibility());
        assertEquals(View.GONE, gameBar.findViewById(R.id.video_tv).getVisibility());

        click(gameBar.findViewById(R.id.open_live_img));
        Intent publisher = started(LivePublisherActivity.class);
        assertEquals("2022", publisher.getStringExtra("roomId"));
        assertEquals(server.url() + "/live/push/2022", publisher.getStringExtra("urls"));

        // The page stays open; after signing in as 1001, the same tap must end in a toast instead.
        signIn("1001");
        click(gameBar.findViewById(R.id.open_live_img));
        waitUntil(() -> "only anchors can open a room".equals(ShadowToast.getTextOfLatestToast()));
    }
}
