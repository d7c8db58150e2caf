package com.welverex.sns.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.welverex.sns.R;
import com.welverex.sns.base.BaseActivity;
import com.welverex.sns.fragment.EntertainmentFragment;
import com.welverex.sns.fragment.ExmineLiveFragment;
import com.welverex.sns.fragment.FindFragment;
import com.welverex.sns.fragment.ForChatFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start screen: the home, entertainment, live and find tabs, each fragment added once and then
 * hidden or shown, and the "my" entry to the profile.
 */
public class MainActivity extends BaseActivity implements ForChatFragment.ChargeCallback {
    private Fragment currentFragment;
    private RadioGroup tabGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        tabGroup = findViewById(R.id.main_tab_group);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        findViewById(R.id.tab_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ExmineMyActivity.class));
            }
        });
        // The listener fires only on a change, so the tab checked in the layout is shown here by
        // hand once.
        showTab(tabGroup.getCheckedRadioButtonId());
    }

    private void showTab(int tabId) {
        // each tab is tagged with its id, so a tab that the manager restored after recreation is found too
        Fragment target = getSupportFragmentManager().findFragmentByTag(String.valueOf(tabId));
        if (target == null) {
            if (tabId == R.id.tab_entertainment) {
                target = new EntertainmentFragment();
            } else if (tabId == R.id.tab_live) {
                target = new ExmineLiveFragment();
            } else if (tabId == R.id.tab_find) {
                target = new FindFragment();
            } else {
                target = new ForChatFragment();
            }
        }
        // Tapping the shown tab again does nothing, and no empty transaction is committed.
        if (target == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.main_container, target, String.valueOf(tabId));
        }
        // Committed at once, so isAdded and findFragmentByTag see this tab on the next call;
        // allowing state loss keeps it from throwing after the state is saved.
        transaction.commitNowAllowingStateLoss();
        currentFragment = target;
    }

    /**
     * Shows the entertainment tab on one of its pages (R.id.rb_party or R.id.rb_game).
     */
    private void showEntertainmentPage(int pageId) {
        // Checking the tab runs showTab through the listener, which commits at once, so the page's
        // radio_group can be found right after.
        tabGroup.check(R.id.tab_entertainment);
        ((RadioGroup) findViewById(R.id.radio_group)).check(pageId);
    }

    /**
     * The game dialog of the home tab: play a game instead of charging.
     */
    @Override
    public void onConfirm() {
        showEntertainmentPage(R.id.rb_game);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any other string posted on the bus is ignored.
        if ("goto_duorenliaotian".equals(event)) {
            showEntertainmentPage(R.id.rb_party);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to match the register in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
