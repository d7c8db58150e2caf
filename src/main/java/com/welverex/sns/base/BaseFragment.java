/*
 * Fixes the order every subclass relies on: the view is built first, then initData runs, then
 * initView, all inside onCreateView.
 */
package com.welverex.sns.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view with createView, then calls initData and initView on it.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflater, container and saved state are not passed on, so createView builds the view
        // with no parent and no restored state.
        View view = createView();
        initData();
        initView();
        return view;
    }

    protected abstract View createView();

    protected void initData() {
    }

    protected void initView() {
    }
}
