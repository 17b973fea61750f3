/*
 * Shows a screen titled "黑名单" (blacklist) with a list whose rows offer a remove action on long
 * press. The base activity supplies the hooks getLayoutId and initViews. The remove item takes the
 * pressed row's position from the menu info, looks up that name in the adapter and passes it to
 * removeContact. ContactAdapter renders each name string into a row_contact view.
 */
package com.myapp.ixvara;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.myapp.base.BaseIxvaRaActivity;
import com.myapp.tool.ToastUtil;

import java.util.List;

/**
 * 黑名单列表
 * 
 */
public class BlacklistActivity extends BaseIxvaRaActivity {

	private ListView blacklistView;
	private ImageView logoImage;
	private ContactAdapter adapter;

	
	@Override
	public int getLayoutId() {
		return R.layout.activity_black_list;
	}
	
	
	/**
	 * 初始化界面
	 */
	@Override
	public void initViews() {
		logoImage = (ImageView)findViewById(R.id.top_logo_img);
		logoImage.setOnClickListener(new BlacklistBackListener(this));
		TextView nickText = ((TextView) findViewById(R.id.top_title_txt));
		nickText.setText("黑名单");
		
		blacklistView = (ListView) findViewById(R.id.black_list);
		// This toast appears every time initViews runs, whatever the list holds.
		ToastUtil.show(this, "没有联系人在您的黑名单中。", true);
		// Registering the list makes a long press on a row call onCreateContextMenu.
		registerForContextMenu(blacklistView);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.remove_from_blacklist, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.remove) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			// info.position is the adapter index of the long-pressed row.
			String tobeDeleteUser = adapter.getItem(info.position);
			this.removeContact(tobeDeleteUser);
			return true;
		}
		// Items other than remove go to the default handling.
		return super.onContextItemSelected(item);
	}

	/**
	 * 移出黑名单
	 * 
	 * @param tobeDeleteUser
	 */
	void removeContact(String tobeDeleteUser) {

	}

	private class ContactAdapter extends ArrayAdapter<String> {

		public ContactAdapter(Context mContext, int layoutId,
				List<String> objects) {
			super(mContext, layoutId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused, and only its name text is reset below.
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.row_contact,
						null);
			}
			TextView nameTextview = (TextView) convertView
					.findViewById(R.id.name);
			nameTextview.setText(getItem(position));
			return convertView;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
