/*
 * Shows a list of DownloadInfo records as rows with a progress bar, percentage, file name, status
 * text and start, stop and delete buttons, and passes button presses to the DownloadManager
 * obtained from DownloadService. Rows are recycled through a tagged holder, and each bind rewires
 * the buttons with a listener that remembers the row's position. That position is used as the
 * manager's download index, so this list and the manager's order must match. The click handlers
 * update the row's buttons and status text at once instead of waiting for the next bind;
 * setDownloads swaps in a new list and redraws.
 */
package com.myapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.myapp.download.DownloadInfo;
import com.myapp.download.DownloadManager;
import com.myapp.download.DownloadService;
import com.myapp.ixvara.R;

import java.io.File;
import java.util.List;

public class DownloadAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Backs every row; a row's position here is also the index handed to the download manager.
	 */
	private List<DownloadInfo> downloads;
	private LayoutInflater inflater;

	public DownloadAdapter(Context context, List<DownloadInfo> downloads) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.downloads = downloads;
	}

	@Override
	public int getCount() {
		return downloads.size();
	}

	@Override
	public Object getItem(int position) {
		return downloads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		DownloadViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.download_item, null);
			holder = new DownloadViewHolder();
			holder.startButton = (Button) convertView
					.findViewById(R.id.btn_start);
			holder.stopButton = (Button) convertView.findViewById(R.id.btn_stop);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.btn_delete);

			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);
			holder.progressText = (TextView) convertView
					.findViewById(R.id.textview);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.text_status);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.textviewdiscretion);
			convertView.setTag(holder);
		} else {
			holder = (DownloadViewHolder) convertView.getTag();
		}
		// Bound on each bind, so a recycled row acts on the download it now shows.
		holder.startButton.setOnClickListener(new DownloadButtonListener(
				holder, position));
		holder.stopButton.setOnClickListener(new DownloadButtonListener(
				holder, position));
		holder.deleteButton.setOnClickListener(new DownloadButtonListener(
				holder, position));

		// Progress is a percentage of the file length: 500 of 2000 bytes gives 25.0, shown as
		// "25.0%". The bar takes the raw byte counts, cast to int, as its max and progress.
		DownloadInfo downloadInfo = downloads.get(position);
		float all = downloadInfo.getFileLength();
		float now = downloadInfo.getProgress();
		float progress = now / all * 100;
		holder.progressText.setText("" + progress + "%");
		// setMax comes before setProgress because a ProgressBar clamps progress to its current
		// max, which on a recycled row belongs to the previous download.
		holder.progressBar.setMax((int) all);
		holder.progressBar.setProgress((int) now);
		holder.nameText.setText(downloadInfo.getFileName());
		// The state is compared by enum name across separate checks; only the one matching check
		// changes the row.
		String state = downloads.get(position).getState().name();

		// Both buttons are enabled first so a recycled row drops the disabled state of its
		// previous item; each state below then disables what does not apply, while FAILURE and
		// STARTED leave both enabled.
		holder.startButton.setEnabled(true);
		holder.stopButton.setEnabled(true);
		if (state.equals(HttpHandler.State.STOPPED.name())) {
			holder.stopButton.setEnabled(false);
			holder.statusText.setText("暂停中");
		}
		if (state.equals(HttpHandler.State.LOADING.name())) {
			holder.startButton.setEnabled(false);
			holder.statusText.setText("正在下载");
		}
		if (state.equals(HttpHandler.State.FAILURE.name())) {
			holder.statusText.setText("下载失败");
		}
		if (state.equals(HttpHandler.State.STARTED.name())) {
			holder.statusText.setText("开始下载");
		}
		if (state.equals(HttpHandler.State.SUCCESS.name())) {
			holder.startButton.setEnabled(false);
			holder.stopButton.setEnabled(false);
			holder.statusText.setText("下载完成");
		}
		if (state.equals(HttpHandler.State.WAITING.name())) {
			holder.startButton.setEnabled(false);
			holder.statusText.setText("等待下载");
		}
		return convertView;
	}

	/**
	 * Replaces the list reference and redraws every visible row from it.
	 */
	public void setDownloads(List<DownloadInfo> downloads) {
		this.downloads = downloads;
		notifyDataSetChanged();
	}

	/**
	 * Acts on the download at the position captured when the row was bound, and updates that row's
	 * holder directly.
	 */
	public class DownloadButtonListener implements View.OnClickListener {
		private DownloadViewHolder holder;
		private int position;

		public DownloadButtonListener(DownloadViewHolder holder, int position) {
			this.holder = holder;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The manager is fetched on each click through the service, using the adapter's
			// context.
			DownloadManager downloadManager = DownloadService
					.getDownloadManager(context);
			try {
				// Each button has its own id, so only one of these three branches runs per click.
				if (v.getId() == R.id.btn_start) {
					downloadManager.resumeDownload(position, null);
					holder.startButton.setEnabled(false);
					holder.stopButton.setEnabled(true);
					holder.statusText.setText("正在下载");
				}
				if (v.getId() == R.id.btn_stop) {
					downloadManager.stopDownload(position);
					holder.stopButton.setEnabled(false);
					holder.startButton.setEnabled(true);
					holder.statusText.setText("暂停中");
				}
				if (v.getId() == R.id.btn_delete) {
					// The save path is read before removeDownload, because afterwards this index
					// refers to another download or to none.
					String path = downloadManager.getDownloadInfo(position)
							.getFileSavePath();
					// Removing shifts later indexes down; the redraw binds the rows again.
					downloadManager.removeDownload(position);
					notifyDataSetChanged();
					// The file is deleted after its entry is removed; the exists check skips paths
					// where nothing was written.
					File file = new File(path);
					if (file.exists()) {
						file.delete();
					}
				}
			} catch (DbException e) {
				// A database error from any manager call is printed, and the row updates after the
				// failing call in that branch are skipped.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Holds one row's views; it is stored in the row's tag and shared with that row's button
	 * listeners.
	 */
	public class DownloadViewHolder {
		Button startButton;
		Button stopButton;
		Button deleteButton;
		ProgressBar progressBar;
		TextView progressText;
		TextView statusText;
		TextView nameText;
	}
}
