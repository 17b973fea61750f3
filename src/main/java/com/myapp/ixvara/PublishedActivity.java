/*
 * Lets the user pick up to nine photos, a goods name, a description and a brand, then uploads the
 * photos one at a time as multipart POST requests. Photos live in the shared list
 * SelectedImages.items: a camera result appends to it, ImageGridAdapter shows it with a trailing
 * add tile, and a finished upload chain removes the images it sent. submit checks the form, opens
 * a loading dialog and starts the first UploadTask. Each task's onPostExecute starts the next one
 * until all images are sent or one fails, so the requests run one after another and uploadIndex
 * walks through the list. Brand ids come from two parallel string arrays loaded in
 * initBrandSpinner.
 */
package com.myapp.ixvara;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.myapp.bean.Brand1;
import com.myapp.bean.ImageItem;
import com.myapp.bean.MessgeInfo;
import com.myapp.sprinner.CustomerSpinner;
import com.myapp.tool.AppConfig;
import com.myapp.tool.SelectedImages;
import com.myapp.tool.ToastUtil;
import com.myapp.ui.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class PublishedActivity extends Activity{

	/**
	 * Request code used to start the camera; onActivityResult compares against it to recognize the
	 * camera's result.
	 */
	private static final int REQUEST_IMAGE_CAPTURE = 1;
	private MyGridView imageGrid;
	ImageGridAdapter imageAdapter;
	PopupWindow photoPopup = null;
	private CustomerSpinner brandSpinner;
	private Button noticeButton; 
	private EditText suggestionEdit;
	private EditText goodsNameEdit;
	private Button uploadButton;
	private ArrayAdapter<String> brandAdapter;
	private ImageView backImage;
	/**
	 * Built by initBrandSpinner in the same order as the names shown by the spinner's adapter.
	 */
	public ArrayList<Brand1> brandList = new ArrayList<Brand1>();
	View rootView;
	LinearLayout popupLayout;
	/**
	 * The single loading dialog: showLoadingDialog replaces it, and onUploadResult dismisses it
	 * when the upload chain ends.
	 */
	private Dialog progressDialog;
	
	/**
	 * Default upload endpoint; doUpload uses it only when no "url" value is stored in the config
	 * preferences.
	 */
	private String uploadUrl = "http://app.example/app/client-upload-pic?userId=";
	private String tempString = "";
	/**
	 * 1-based position of the image the current UploadTask sends, since doUpload reads
	 * items.get(uploadIndex - 1); submit sets it to 1 and each successful upload adds one.
	 */
	private int uploadIndex = 0;
	
	/**
	 * Read from the "ID" preference in initViews, stays empty if none is stored, and is sent as
	 * the userId part.
	 */
	private String userId = "";
	/**
	 * Brand id sent as the pkgId part; submit overwrites it from the spinner and restores this
	 * default when the selected id converts to the text "null".
	 */
	private String pkgId = "2211";
	
	private SharedPreferences prefs=null;
	
	/**
	 * Page name reported to analytics between onResume and onPause.
	 */
	private String umengPageName="publicactivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.activity_selectimg, null);
		setContentView(rootView);
		initViews();

	}

	public void initViews() {
		noticeButton = (Button) findViewById(R.id.uplaod_notice_btn);
		noticeButton.setOnClickListener(new PublishedHelpListener(this));
		// Kept in a field because UploadTask reads the upload URL from these preferences later, in
		// doInBackground.
		prefs=getSharedPreferences("config", Context.MODE_PRIVATE);
		userId=prefs.getString("ID", "");
		backImage = (ImageView) findViewById(R.id.back);
		backImage.setOnClickListener(new PublishedFinishListener(this));
		// A non-null background drawable together with focusable and outside-touchable lets a
		// touch outside the popup dismiss it.
		photoPopup = new PopupWindow(this);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);
		popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
		photoPopup.setWidth(LayoutParams.MATCH_PARENT);

		photoPopup.setHeight(LayoutParams.WRAP_CONTENT);

		photoPopup.setBackgroundDrawable(new BitmapDrawable());

		photoPopup.setFocusable(true);

		photoPopup.setOutsideTouchable(true);

		photoPopup.setContentView(view);

	
		RelativeLayout parent = (RelativeLayout) view
				.findViewById(R.id.parent);
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new PublishedPopupCancelListener(this));
		bt1.setOnClickListener(new PublishedPopupPublishListener(this));
		bt2.setOnClickListener(new PublishedAddImageListener(this));
		bt3.setOnClickListener(new PublishedPopupDismissListener(this));

		imageGrid = (MyGridView) findViewById(R.id.noScrollgridview);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageGridAdapter(this);
		// The reload starts before the adapter is attached, so the grid first draws whatever
		// SelectedImages.items already holds.
		imageAdapter.refresh();
		imageGrid.setAdapter(imageAdapter);

		imageGrid
				.setOnItemClickListener(new PublishedItemClickListener(this));
		
		suggestionEdit = (EditText)findViewById(R.id.suggestion);
		goodsNameEdit = (EditText)findViewById(R.id.goodsName);
		uploadButton = (Button)findViewById(R.id.upload);
		uploadButton.setOnClickListener(new PublishedSaveClickListener(this));
		brandSpinner = (CustomerSpinner)findViewById(R.id.brand);
		initBrandSpinner();
	}
	
	public String nullToEmpty(String input)
	{
		String output = null; 

		if(input == null)
		{
			output = "";
		}
		else
		{
			int lastChar=input.length()-1; 
			for(int i=lastChar;i>0;i++)
			{
				char c = input.charAt(i);
			}
		}

		return output;
	}
	
	

	/**
	 * Sent as the createDate part of every upload request.
	 */
	String createDate = "";
	/**
	 * Adapter over SelectedImages.items that provides no item objects or ids; each cell is built
	 * straight from the shared list by position.
	 */
	@SuppressLint("HandlerLeak")
	public class ImageGridAdapter extends BaseAdapter {

		final PublishedActivity activity = PublishedActivity.this;

		private boolean editMode;

		public boolean getEditMode() {
			return editMode;
		}

		public void setEditMode(boolean editMode) {
			this.editMode = editMode;
		}

		/**
		 * ImageGridAdapter的构造器
		 */
		public ImageGridAdapter(Context c) {
			/** 根据构造函数传入的参数，声明LayoutInflater对象 */
			inflater = LayoutInflater.from(c);
		}

		/**
		 * 刷新操作
		 */
		public void refresh() {
			reloadInBackground();
		}

		/**
		 * 机能说明: 返回GridView中项的数目
		 */
		public int getCount() {
			// One cell per image plus an add tile, capped at nine cells: with 4 images it returns
			// 5, and position 4 is the add tile; with 9 images it returns 9, so no add tile
			// appears.
			return SelectedImages.items.size() == 9 ? 9
					: SelectedImages.items.size() + 1;
		}

		/**
		 * 机能说明: 不提供数据项，固定返回null
		 * 
		 * @param position
		 */
		public Object getItem(int position) {
			return null;
		}

		/**
		 * 机能说明: 固定返回0作为ID
		 * 
		 * @param position
		 */
		public long getItemId(int position) {
			return 0;
		}

		private int selectedPosition = -1;

		public void setSelectedPosition(int position) {
			selectedPosition = position;
			
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		private LayoutInflater inflater;

		/**
		 * 机能说明: 获得试图View
		 * 
		 * @param position
		 *            索引
		 * @param convertView
		 *            项视图
		 * @param parent
		 *            ViewGroup
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridViewHolder holder = null;
			// A new cell is inflated only when the grid has none to reuse, and its ImageView is
			// cached in a GridViewHolder tag so a recycled cell skips findViewById.
			if (convertView == null) {
				/**
				 * 使用提前声明的项布局xml文件来转换出View对象
				 */
				convertView = inflater.inflate(
						R.layout.item_published_grida, parent, false);
				holder = new GridViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (GridViewHolder) convertView.getTag();
			}

			// The position just past the last image is the add tile, whose icon is decoded from
			// resources on every bind.
			if (position == SelectedImages.items.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused));
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				// Here position is below items.size(), because getCount never exceeds size + 1.
				Bitmap bit = SelectedImages.items.get(position).getBitmap();
				holder.image.setImageBitmap(bit);
			}

			return convertView;
		}
		
		/**
		 * 记录視图对应的内容，减少findViewById的次数
		 */
		public class GridViewHolder {
			public ImageView image;
		}

		/**
		 * 处理信息传递的更新界面
		 */
		public Handler refreshHandler = new PublishedMessageHandler(
				this);

		/**
		 * 刷新函数
		 */
		public void reloadInBackground() {
			// Each call starts a new thread running PublishedLoadRunnable with this adapter.
			new Thread(new PublishedLoadRunnable(this)).start();
		}
	}

	@Override
	protected void onRestart() {
		// Refreshes before the activity is shown again; this is also how the grid picks up a photo
		// added in onActivityResult, which does not notify the adapter.
		imageAdapter.refresh();
		super.onRestart();
	}

	public void launchCamera() {
		// No output URI is passed to the camera, so the result carries only a thumbnail bitmap in
		// the "data" extra.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PublishedActivity.REQUEST_IMAGE_CAPTURE) {
			// Captures beyond the nine-image limit and cancelled captures are dropped, and data is
			// read only when the result is OK.
			if (SelectedImages.items.size() < 9 && resultCode == RESULT_OK) {
				// The current time in milliseconds becomes the file name passed to
				// AppConfig.saveBitmap.
				String fileName = String.valueOf(System.currentTimeMillis());
				Bundle extras = data.getExtras();
				Bitmap imageBitmap = (Bitmap) extras.get("data");
				AppConfig.saveBitmap(imageBitmap, fileName);

				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(imageBitmap);
				SelectedImages.items.add(takePhoto);
			}
		}
	}

	/**
	 * Starts an UploadTask when a message with what equal to 1 arrives; other messages are
	 * ignored.
	 */
	class PublishHandler extends Handler {
		public PublishHandler() {
			super();
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// upload images
				new UploadTask().execute("");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Uploads only when there is at least one image, a goods name and a description. Otherwise one
	 * toast names the first gap in this order: goods name, then description, then images, and
	 * nothing is sent.
	 */
	final void submit() {
		if (SelectedImages.items.size() > 0
				&& goodsNameEdit.getText().toString().length() > 0
				&& suggestionEdit.getText().toString().length() > 0) {
			showLoadingDialog(PublishedActivity.this, R.layout.loading_process_dialog_anim);
			pkgId = String.valueOf(CustomerSpinner.getSelectedId());
			if (pkgId.equals("null")) {
				pkgId = "2211";
			}
		
			// Starts the chain at the first image; each UploadTask sends exactly one.
			uploadIndex=1;
			new UploadTask().execute("");
		} else if (goodsNameEdit.getText().toString().length() <= 0) {
			Toast.makeText(PublishedActivity.this, "请您填写商品货号", 100)
					.show();
		} else if (suggestionEdit.getText().toString().length() <= 0) {
			Toast.makeText(PublishedActivity.this, "请您填写商品描述", 100)
					.show();
		} else {
			Toast.makeText(PublishedActivity.this, "请您查看是否选择图片", 100)
					.show();
		}
	}

	/**
	 * Sends the image chosen by uploadIndex together with the form fields, and chains the next
	 * task from onPostExecute.
	 */
	class UploadTask extends AsyncTask<String, String, MessgeInfo> {

		@Override
		protected MessgeInfo doInBackground(String... params) {
			return doUpload(params);
		}

		protected MessgeInfo doUpload(String... params) {
			String theUpURL = uploadUrl;
			// A stored "url" preference replaces the default endpoint.
			theUpURL = prefs.getString("url", uploadUrl);
			HttpPost httpPost = new HttpPost(theUpURL);
			try {
				MultipartEntity reqEntity = new MultipartEntity(
						HttpMultipartMode.BROWSER_COMPATIBLE, null,
						Charset.forName(HTTP.UTF_8));
				// Because uploadIndex is 1-based, the first task sends items.get(0).
				File file = new File(SelectedImages.items.get(uploadIndex-1).getImagePath());
				reqEntity.addPart("file.file", new FileBody(file));
				String bid = pkgId;
				StringBody body = new StringBody(bid,Charset.forName(HTTP.UTF_8));
				System.out.println("asdsdfsadsa" + pkgId);
				reqEntity.addPart("pkgId", body);
				reqEntity.addPart("userId", new StringBody(userId,Charset.forName(HTTP.UTF_8)));
				String productName = goodsNameEdit.getText().toString();
				// An empty name is replaced by a prefix plus the current milliseconds, though
				// submit already refuses an empty name.
				if ("".equals(productName)) {
					productName = ToastUtil.getNamePrefix(PublishedActivity.this)+ System.currentTimeMillis();
				}
				reqEntity.addPart("productName", new StringBody(productName,Charset.forName(HTTP.UTF_8)));
				String des = suggestionEdit.getText().toString();
				reqEntity.addPart("description", new StringBody(des,Charset.forName(HTTP.UTF_8)));
				reqEntity.addPart("createDate", new StringBody(createDate,Charset.forName(HTTP.UTF_8)));
				
				httpPost.setEntity(reqEntity);
				HttpResponse response = new DefaultHttpClient().execute(httpPost);
				// Only a 200 response is parsed; any other status falls through to return null,
				// which onUploadResult treats as a failure.
				if (response.getStatusLine().getStatusCode() == 200) {
					String result = EntityUtils.toString(response.getEntity());
					System.out.println("result:" + result);
					Type jsonType = new PublishedMessageInfoTypeToken(this).getType();
		 			Gson gson=new Gson();
		 			MessgeInfo responseinfo=gson.fromJson(result, jsonType);
					// The JSON is mapped to MessgeInfo through the type token. The result is
					// returned only when its code equals "0000", and any other code ends in null.
					if (responseinfo.getCode().equals("0000")) {
						return responseinfo;
					}
					
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		}

		/**
		 * Runs on the UI thread after each single-image task; a null result stops the upload,
		 * keeps the unsent images selected and tells the user.
		 */
		protected void onUploadResult(MessgeInfo result) {
			if (result != null) {
				Toast.makeText(PublishedActivity.this,"成功上传"+uploadIndex+"张图片", 500).show();
				uploadIndex++;
			} else {
				Toast.makeText(PublishedActivity.this, "图片上传失败，请重试", Toast.LENGTH_LONG).show();
			}

			// Example with three images: each success moves uploadIndex from 1 to 2, 3 and then 4,
			// and at 4 the chain stops and subList(0, 3) empties the list. If the second image
			// fails, uploadIndex stays 2 and only the first image is removed.
			if (result != null && uploadIndex <= SelectedImages.items.size()) {
				new UploadTask().execute("");
			}
			else{
				// After the last image or a failed one, the images sent so far (all of them after
				// the last) leave the selection and the grid is refreshed, and the loading dialog
				// is closed.
				SelectedImages.items.subList(0, uploadIndex - 1).clear();
				imageAdapter.notifyDataSetChanged();
				if(progressDialog!=null){
					progressDialog.dismiss();
				}
			}
			
			
		}

		@Override
		protected void onPostExecute(MessgeInfo result) {
			// Runs on the UI thread, which is why onUploadResult can show toasts and notify the
			// adapter.
			onUploadResult(result);
			super.onPostExecute(result);
		}
	}

	/**
	 * Builds one Brand1 per entry of the type array and pairs it with the ID1 entry at the same
	 * index, so ID1 needs at least as many entries. The spinner receives the Brand1 list and an
	 * adapter of the names in the same order.
	 */
	private void initBrandSpinner() {

		Resources res = getResources();
		String[] brands = res.getStringArray(R.array.type);
		String[] IDs = res.getStringArray(R.array.ID1);
		ArrayList<String> brands_tmp = new ArrayList<String>();
		for (int i = 0; i < brands.length; i++) {
			Brand1 brand1 = new Brand1();
			brand1.setID(IDs[i]);
			brand1.setName(brands[i]);
			brands_tmp.add(brands[i]);
			brandList.add(brand1);
		}
		brandSpinner.setBrandList(brandList);
		brandAdapter = new ArrayAdapter<String>(PublishedActivity.this,
				android.R.layout.simple_spinner_item, brands_tmp);
		brandSpinner.setAdapter(brandAdapter);

	}


	/**
	 * 显示加载对话框
	 * 
	 * @param context
	 * @param lodingLayoutid
	 */
	public void showLoadingDialog(Context context, int lodingLayoutid) {
		OnKeyListener keylistener = new PublishedKeyListener(this);
		// Any dialog still open is dismissed first, so only one loading dialog exists at a time.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.setOnKeyListener(keylistener);
		progressDialog.show();
		// The layout is set after show because AlertDialog installs its own content when first
		// shown, which would replace a layout set earlier.
		progressDialog.setContentView(lodingLayoutid);
	}

	 public String bitmapToBase64(Bitmap bitmap) {
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        // PNG is lossless, so the quality value of 100 has no effect, and the DEFAULT Base64
	        // flags wrap the output with line breaks.
	        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	        byte[] bitmapBytes = baos.toByteArray();
	        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
	    }
	
	final String timestamp(){
		// Formats the current time in the default time zone as a 14-digit string running from year
		// to second.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Date d1=new java.sql.Date(System.currentTimeMillis());
		String t1= format.format(d1);
		return t1;
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The page end is recorded before the session pause, mirroring the page start after the
		// session resume in onResume.
		MobclickAgent.onPageEnd(umengPageName);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(umengPageName);
		MobclickAgent.onResume(this);
	}
	
}
