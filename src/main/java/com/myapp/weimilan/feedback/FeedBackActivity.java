/*
 * Keeps the feedback the user sends on the device and shows it. initViews opens a private
 * preferences file, binds the list through a SimpleAdapter over replies, and loads every stored
 * entry. onClick appends one entry to the stored JSON array and to replies. The stored array and
 * the shown list stay in the same order, because both only grow at the end.
 */
package com.myapp.weimilan.feedback;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.ixvara.R;
import com.myapp.tool.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 意见反馈: the user types a message and sends it; what was sent is kept on the device (the
 * preferences file "feedback", as a JSON array) and listed with its date, oldest first.
 */
public class FeedBackActivity extends BaseIxvaRaActivity implements View.OnClickListener {

	/**
	 * The preference key under which the whole array of sent entries is kept as one JSON string.
	 */
	private static final String KEY = "sent";
	private SharedPreferences store;
	private EditText contentEdit;
	/**
	 * Rows for the adapter, each with "content" and "date" keys that match the from-array given to
	 * the SimpleAdapter.
	 */
	private final List<Map<String, String>> replies = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.umeng_fb_activity_conversation;
	}

	@Override
	public void initViews() {
		store = getSharedPreferences("feedback", MODE_PRIVATE);
		contentEdit = (EditText) findViewById(R.id.umeng_fb_send_content);
		findViewById(R.id.umeng_fb_send_btn).setOnClickListener(this);
		adapter = new SimpleAdapter(this, replies, R.layout.umeng_fb_reply_item,
				new String[] { "content", "date" },
				new int[] { R.id.umeng_fb_reply_content, R.id.umeng_fb_reply_date });
		((ListView) findViewById(R.id.umeng_fb_reply_list)).setAdapter(adapter);
		try {
			// On a first open nothing is stored, so the default "[]" parses to an empty array and
			// the list starts empty.
			JSONArray sent = new JSONArray(store.getString(KEY, "[]"));
			for (int i = 0; i < sent.length(); i++) {
				addReply(sent.getJSONObject(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Sends the typed text: it is stored and listed, and the input is emptied. Blank text is refused. */
	@Override
	public void onClick(View v) {
		String content = contentEdit.getText().toString().trim();
		if (content.length() == 0) {
			ToastUtil.showToast(this, "请输入反馈内容", true);
			return;
		}
		try {
			// Each entry is an object holding the trimmed text and the time of sending to the
			// minute, as yyyy-MM-dd HH:mm.
			JSONObject reply = new JSONObject().put("content", content).put("date",
					new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
			// The array is read again from the preferences rather than kept in memory, and the new
			// entry goes at its end.
			JSONArray sent = new JSONArray(store.getString(KEY, "[]")).put(reply);
			// commit writes at once; the row is listed only after building and storing the entry
			// succeeded.
			store.edit().putString(KEY, sent.toString()).commit();
			addReply(reply);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The input is emptied even when building the entry failed.
		contentEdit.setText("");
		adapter.notifyDataSetChanged();
	}

	/**
	 * Throws if either key is missing, and in that case adds no row.
	 */
	private void addReply(JSONObject reply) throws JSONException {
		Map<String, String> row = new HashMap<String, String>();
		row.put("content", reply.getString("content"));
		row.put("date", reply.getString("date"));
		replies.add(row);
	}
}
