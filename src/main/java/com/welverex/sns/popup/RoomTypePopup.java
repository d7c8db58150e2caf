/*
 * Shows one tappable line for each entry of the room_types string array; a tap posts that entry's
 * index as room_type to game/Room/create. On code "0" the answer's room id and push address go to
 * LivePublisherActivity as "roomId" and "urls" and the popup closes; any other code shows the
 * server's message in a toast.
 */
package com.welverex.sns.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;
import com.welverex.sns.R;
import com.welverex.sns.activity.LivePublisherActivity;
import com.welverex.sns.bean.BaseBean;
import com.welverex.sns.bean.GameRoomCreateBean;
import com.welverex.sns.callback.HttpCallback;
import com.welverex.sns.net.HttpManager;
import com.welverex.sns.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Lists the room types; a tap opens a room of that type (its index) and goes live in it.
 */
public class RoomTypePopup extends BasePopupView {

    public RoomTypePopup(Context context) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        String[] roomTypes = context.getResources().getStringArray(R.array.room_types);
        // 16 dp in pixels: at density 2.0 this is 32 px; the cast truncates, so density 1.33 gives
        // 21.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < roomTypes.length; i++) {
            TextView item = new TextView(context);
            item.setText(roomTypes[i]);
            item.setTextColor(Color.BLACK);
            item.setPadding(padding, padding, padding, padding);
            // The index as text, so the third entry sends "2"; it is made final on each pass, so
            // every listener keeps its own value.
            final String roomType = String.valueOf(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createRoom(roomType);
                }
            });
            list.addView(item);
        }
        addView(list);
    }

    private void createRoom(String roomType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("room_type", roomType);
        HttpManager.getInstance().request(new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                // The TypeToken subclass keeps the generic argument, so Gson fills data as a
                // GameRoomCreateBean instead of a map.
                Type jsonType = new TypeToken<BaseBean<GameRoomCreateBean>>() {
                }.getType();
                // Runs on the main thread, where HttpManager posts the callback; the response is
                // cast to String because onSuccess passes the body text.
                BaseBean<GameRoomCreateBean> bean = new Gson().fromJson((String) response, jsonType);
                if ("0".equals(bean.getCode())) {
                    Intent intent = new Intent(getContext(), LivePublisherActivity.class);
                    intent.putExtra("roomId", bean.getData().getRoom_id());
                    intent.putExtra("urls", bean.getData().getPush_url());
                    getContext().startActivity(intent);
                    // Dismissed only after the activity starts, so with an error code the list
                    // stays open for another try.
                    dismiss();
                } else {
                    ToastUtils.show(getContext(), bean.getMsg());
                }
            }

            @Override
            public void onFail(Object response) {
            }
        }, "post", params, "game/Room/create");
    }
}
