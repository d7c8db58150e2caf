package com.welverex.sns.fragment;

import android.view.View;

import com.welverex.sns.R;
import com.welverex.sns.base.BaseFragment;

/**
 * The city video page, a screen of the larger program that this code does not hold.
 */
public class CityVideoFragment extends BaseFragment {

    @Override
    protected View createView() {
        // Inflated without a parent, so the root's layout parameters are dropped.
        return View.inflate(getActivity(), R.layout.layout_plain, null);
    }
}
