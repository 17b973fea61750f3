/*
 * Turns each pushed message body, a JSON object, into a TuiSong made of its title, text and url,
 * and adds it to the TuiSongDao store.
 */
package com.myapp.weimilan.service;

import android.content.Context;
import android.content.Intent;

import com.myapp.bean.TuiSong;
import com.myapp.database.TuiSongDao;
import com.umeng.message.UmengBaseIntentService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a pushed message and keeps it for the push message list (NewActivity).
 */
public class MyPushIntentService extends UmengBaseIntentService {

    @Override
    protected void onMessage(Context context, Intent intent) {
        try {
            // Through optString a missing key gives an empty string instead of an error; a body
            // that is not JSON is logged and the message is dropped.
            JSONObject body = new JSONObject(intent.getStringExtra(MESSAGE_BODY));
            TuiSongDao.getInstance(context).addSong(new TuiSong(body.optString("title"),
                    body.optString("text"), body.optString("url")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
