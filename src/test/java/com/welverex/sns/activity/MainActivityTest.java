/*
 * Checks that the app opens on the home tab with ForChatFragment in the main container, and that
 * the banner fills once the backend answers.
 */
package com.welverex.sns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.welverex.sns.BackendTestBase;
import com.welverex.sns.R;
import com.welverex.sns.fragment.ForChatFragment;
import com.youth.banner.Banner;

import org.junit.Test;

public class MainActivityTest extends BackendTestBase {

    @Test
    public void startsOnHomeTabAndLoadsBanners() throws Exception {
        MainActivity activity = startMain();

        assertTrue(((RadioButton) activity.findViewById(R.id.tab_home)).isChecked());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ForChatFragment);
        // The Banner's first child is its ViewPager; the adapter only appears after the banners
        // arrive, and it then has 4 pages.
        ViewPager pages = (ViewPager) ((Banner) activity.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> pages.getAdapter() != null);
        assertEquals(4, pages.getAdapter().getCount());
    }
}
