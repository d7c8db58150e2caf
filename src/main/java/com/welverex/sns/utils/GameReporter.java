/*
 * Sends a POST to "game/Room/report" carrying the game id as game_id, without waiting for or
 * acting on the answer.
 */
package com.welverex.sns.utils;

import android.content.Context;

import com.welverex.sns.callback.HttpCallback;
import com.welverex.sns.net.HttpManager;

import java.util.HashMap;

/**
 * Tells the server that a web game was opened.
 */
public class GameReporter {

    public static void reportGameOpen(Context context, String gameId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("game_id", gameId);
        // Both callbacks are empty, so success and failure look the same to the caller.
        HttpManager.getInstance().request(new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFail(Object response) {
            }
        }, "post", params, "game/Room/report");
    }
}
