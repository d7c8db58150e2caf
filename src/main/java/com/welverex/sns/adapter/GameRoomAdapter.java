/*
 * Binds each GameRoomBean to an item_game_room row, setting the room id as text and loading the
 * cover image with Glide.
 */
package com.welverex.sns.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welverex.sns.R;
import com.welverex.sns.bean.GameRoomBean;

/**
 * One row per room: its cover and its id.
 */
public class GameRoomAdapter extends BaseQuickAdapter<GameRoomBean, BaseViewHolder> {

    public GameRoomAdapter() {
        // Passing the layout id lets the base adapter inflate every row itself.
        super(R.layout.item_game_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRoomBean item) {
        helper.setText(R.id.room_id_tv, item.getRoom_id());
        ImageView cover = helper.getView(R.id.cover_iv);
        // The context comes from the row's view; default_head shows until the cover arrives.
        Glide.with(cover.getContext()).load(item.getPage_cover()).placeholder(R.mipmap.default_head).into(cover);
    }
}
