/*
 * Drives the entertainment tab, whose party and game pages are child fragments of the tab
 * fragment. The leaderboard, video and open-room buttons show according to the page and the user
 * type. The tests also follow the video, leaderboard and open-room actions into the screens they
 * start, using the loopback backend's room answer.
 */
package com.welverex.sns.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welverex.sns.BackendTestBase;
import com.welverex.sns.R;
import com.welverex.sns.activity.CityVideoActivity;
import com.welverex.sns.activity.LivePublisherActivity;
import com.welverex.sns.activity.MainActivity;
import com.welverex.sns.activity.WebViewActivity;
import com.welverex.sns.config.GlobalParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class EntertainmentFragmentTest extends BackendTestBase {
    private MainActivity activity;

    /**
     * Takes the expected visibility of the leaderboard, video and open-room buttons, in that
     * order.
     */
    private void assertVisibility(int leaderboard, int video, int openRoom) {
        assertEquals(leaderboard, activity.findViewById(R.id.btn_leaderboard).getVisibility());
        assertEquals(video, activity.findViewById(R.id.video_tv).getVisibility());
        assertEquals(openRoom, activity.findViewById(R.id.open_room_iv).getVisibility());
    }

    /** The one page that the entertainment tab shows. */
    private Fragment shownPage() {
        // Walks every tab's child fragments; assertNull fails on a second visible page, so at most
        // one page is returned, or null if none shows.
        Fragment shown = null;
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (tab.isVisible() && page.isVisible()) {
                    assertNull(shown);
                    shown = page;
                }
            }
        }
        return shown;
    }

    @Test
    public void switchesBetweenPartyAndGame() throws Exception {
        for (String userType : new String[]{"2", "1"}) {
            // Set before openTab, which restarts the main screen, so the tab reads the new type.
            setPref("userType", userType);
            activity = openTab(R.id.tab_entertainment);
            assertTrue(shownPage() instanceof PartyFragment);
            // The party page shows only the open-room button.
            assertVisibility(View.GONE, View.GONE, View.VISIBLE);

            click(activity.findViewById(R.id.rb_game));
            assertTrue(shownPage() instanceof GameFragment);
            // GlobalParams.currentTag follows the selected page.
            assertEquals(GlobalParams.gameTag, GlobalParams.currentTag);
            // The game page shows the leaderboard; the video button shows for userType 1 but not
            // for 2.
            assertVisibility(View.VISIBLE, userType.equals("2") ? View.GONE : View.VISIBLE, View.GONE);

            click(activity.findViewById(R.id.rb_party));
            assertTrue(shownPage() instanceof PartyFragment);
            assertEquals("party_tag", GlobalParams.currentTag);
            assertVisibility(View.GONE, View.GONE, View.VISIBLE);
        }

        // The loop ends with userType 1, so the video button is visible here.
        click(activity.findViewById(R.id.rb_game));
        click(activity.findViewById(R.id.video_tv));
        // The started intent builds the city video screen, which must host CityVideoFragment as
        // its content.
        CityVideoActivity video = Robolectric.buildActivity(CityVideoActivity.class, started(CityVideoActivity.class)).setup().get();
        assertTrue(video.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CityVideoFragment);
        click(activity.findViewById(R.id.btn_leaderboard));
        // The leaderboard opens the rank page on the default web domain.
        assertTrue(started(WebViewActivity.class).getStringExtra("url").startsWith("https://web.sample-stream.example/rank/?uid="));
        // recreate rebuilds the activity as on a configuration change; settle lets pending answers
        // arrive before checking that the game page is still the one shown.
        activity = main.recreate().get();
        settle();
        assertTrue(shownPage() instanceof GameFragment);
    }

    @Test
    public void openRoomPopupCreatesARoom() throws Exception {
        signIn("1004");
        activity = openTab(R.id.tab_entertainment);
        click(activity.findViewById(R.id.open_room_iv));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Touching outside must not close the popup, but back does.
        assertFalse(shadowOf(popup).isCancelableOnTouchOutside());
        popup.onBackPressed();
        assertFalse(popup.isShowing());

        click(activity.findViewById(R.id.open_room_iv));
        // The room types are the first child of the popup content's root view; the second of the
        // two is the game room.
        ViewGroup roomTypes = (ViewGroup) ((ViewGroup) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(2, roomTypes.getChildCount());
        assertEquals("Game room", ((TextView) roomTypes.getChildAt(1)).getText().toString());
        click(roomTypes.getChildAt(1));
        Intent publisher = started(LivePublisherActivity.class);
        // The room id and the push url come from the backend's answer, and the url is on the
        // backend's own address.
        assertEquals("2022", publisher.getStringExtra("roomId"));
        assertEquals(server.url() + "/live/push/2022", publisher.getStringExtra("urls"));
        // Choosing a room type closes the popup.
        assertFalse(popup.isShowing());
    }
}
