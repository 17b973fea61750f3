/*
 * Shows a grid of packages for one day, fetched from a server, together with a category list, a
 * calendar popup and a multi-select mode for marking favorites or downloading. On creation,
 * initViews wires the views, sets the date range to today and starts LoadTimeTask; its background
 * POST returns JSON, which fillPackages flattens into PACKAGE items for PackageGridAdapter.
 * Long-pressing a grid image sets selectionMode to 1 and shows the side bar. After that, taps
 * toggle entries in selectedPositions and selectedPackages, and getView reads them back when it
 * binds recycled cells. The side-bar buttons run FavoriteTask or DownloadTask on the selected IDs,
 * or clear the selection; LoadTimeTask and FavoriteTask share the loadingDialog field.
 */
package com.myapp.ixvara;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.myapp.bean.Detail;
import com.myapp.bean.EditPwd;
import com.myapp.bean.ManyDetail;
import com.myapp.bean.PACKAGE;
import com.myapp.bean.TimeDetail;
import com.myapp.download.DownloadManager;
import com.myapp.download.DownloadService;
import com.myapp.view.KCalendar;
import com.myapp.weimilan.application.AppApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Serves as the click listener for the three side-bar layouts registered in initViews; onClick
 * dispatches on the view id.
 */
public class TimeActivity extends Activity implements View.OnClickListener {

	private Boolean initialFlag = true;
	TextView timeButton = null;
	String selectedDate = null;
	
	/**
	 * Grid positions that are currently selected. Only key presence matters, because every put
	 * stores true. It is kept next to selectedPackages so that getView can restore the selected
	 * look on recycled cells.
	 */
	private Map<Integer, Boolean> selectedPositions = new HashMap<Integer, Boolean>();
	List<String> categoryNames = null;
	PackageGridAdapter gridAdapter = null;
	GridView packageGrid = null;
	LayoutInflater inflater = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions imageOptions;
	private Dialog loadingDialog;
	private ImageView backImage = null;
	TimeDetail timeDetail = null;
	private SharedPreferences prefs = null;
	/**
	 * Filled from the "ID" preference each time a favorite or download button is clicked, and sent
	 * as the userId form field by both tasks.
	 */
	private String userId = "";

	private LinearLayout siderBar = null;
	// 0为普通模式，1为选择模式
	private int selectionMode = 0;
	/**
	 * Reassigned once per product in handleProducts, so after the loop it holds the folder of the
	 * last product processed.
	 */
	private String saveDirectory = null;
	/**
	 * PACKAGE items chosen in selection mode, in click order. Their IDs are the ones FavoriteTask
	 * and DownloadTask send.
	 */
	private List<PACKAGE> selectedPackages = new ArrayList<PACKAGE>();
	private LinearLayout popFavorLayout=null;
	private LinearLayout popDownloadLayout=null;
	private LinearLayout popCloseLayout=null;

	List<Detail> detailList = null;
	/**
	 * Created lazily by fillPackages and never emptied there, so each later call appends to the
	 * earlier results.
	 */
	ArrayList<Object> packageList = null;
	RelativeLayout timeLayout =null;
	ListView categoryList = null;
	String beginDate = "";
	String endDate = "";
	String todayDate = "";
	/**
	 * The list the grid actually reads for count, items and binding. fillPackages appends all of
	 * packageList to it on every call.
	 */
	List<Object> displayList = new ArrayList<Object>();

	private ImageFadeListener imageListener;
    /**
     * One shared callback instance is passed to every download that handleProducts queues.
     */
    private RequestCallBack<File> downloadCallback = new TimeDownloadCallback(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// initViews runs only after the layout is set, because every findViewById it makes depends
		// on that layout.
		setContentView(R.layout.activity_time);
		initViews();
	}

	private void initViews()
	{
		// Preferences file in which onClick looks up the logged-in user ID under the key "ID"; an
		// empty default means nobody is logged in.
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		siderBar = (LinearLayout) findViewById(R.id.sider_button);
		popCloseLayout=(LinearLayout) findViewById(R.id.ll_pop_close);
	    popFavorLayout=(LinearLayout) findViewById(R.id.ll_pop_favor);
	    popDownloadLayout=(LinearLayout) findViewById(R.id.ll_pop_downlaod);
	    popCloseLayout.setOnClickListener(this);
	    popFavorLayout.setOnClickListener(this);
	    popDownloadLayout.setOnClickListener(this);
		timeButton = (TextView) findViewById(R.id.btn_time);
		timeButton.setOnClickListener(new TimeDialogClickListener(this));
		backImage = (ImageView) findViewById(R.id.back);
		backImage.setOnClickListener(new TimeFinishClickListener(this));
		timeLayout =(RelativeLayout) findViewById(R.id.time_r);
		categoryList = (ListView) findViewById(R.id.listView1);
		// 填充菜单项
		categoryNames = new ArrayList<String>();
		// Ten fixed labels, shown in categoryList in the order they are added here.
		categoryNames.add("所有");
		categoryNames.add("包包");
		categoryNames.add("丝巾");
		categoryNames.add("服装");
		categoryNames.add("鞋子");
		categoryNames.add("手表");
		categoryNames.add("皮带");
		categoryNames.add("钱夹");
		categoryNames.add("饰品");
		categoryNames.add("眼镜");
		CategoryAdapter categoryAdapter = new CategoryAdapter(categoryNames, TimeActivity.this);
		categoryList.setAdapter(categoryAdapter);
		categoryList.setOnItemClickListener(new TimePackageItemClickListener(this));

		// All three values come from currentDateString, e.g. 20140401. That gives beginDate
		// 20140401000000 and endDate 20140401240000, a whole-day range that LoadTimeTask sends.
		timeButton.setText(currentDateString());
		todayDate = currentDateString();
		beginDate = currentDateString() + "000000";
		endDate = currentDateString() + "240000";
		
		// The task starts before packageGrid is looked up below. This works because the grid is
		// used only in onPostExecute on the UI thread, which cannot run until onCreate returns.
		LoadTimeTask loadTask = new LoadTimeTask();		
		// Passing a String[] makes the varargs array a String[], so the (String[]) cast in
		// doInBackground succeeds.
		loadTask.execute(new String[0]);
		
		packageGrid = (GridView) findViewById(R.id.listView2);
		backButton = (TextView) findViewById(R.id.btn_b);
		backButton.setOnClickListener(new DateShiftForwardListener(this));
		forwardButton = (TextView) findViewById(R.id.btn_f);
		forwardButton.setOnClickListener(new DateShiftBackListener(this));
	}
	private TextView backButton;
	private TextView forwardButton;

	/**
	 * Runs on the UI thread from handleTimeData. Package fields are copied only when timeDetail is
	 * non-null and its code equals "0000", and package types whose PACKAGE list is null are
	 * skipped. In every case displayList gains packageList and a new adapter is installed, so a
	 * rejected response still redraws the grid with whatever had already been collected.
	 */
	private void fillPackages(String result)
	{
		Gson gson=new Gson();
		new TimeDetailTypeToken(this).getType();
		timeDetail = gson.fromJson(result, TimeDetail.class);
		System.out.println("ssssss");
		if (packageList == null)
		{
			packageList = new ArrayList<Object>();
		}

		if (timeDetail != null && timeDetail.getMESSAGE_INFO().getCODE().equals("0000"))
		{
			for (int i = 0; i < timeDetail.getPACKAGE_RSP().getPACKAGE_TYPE().size(); i++)
			{
				if (timeDetail.getPACKAGE_RSP().getPACKAGE_TYPE().get(i).getPACKAGE() != null)
				{
					for (int j = 0; j < timeDetail.getPACKAGE_RSP().getPACKAGE_TYPE().get(i).getPACKAGE().size(); j++)
					{
						// Builds a fresh PACKAGE and copies seven fields from the parsed entry:
						// thumbnail, ID, name, description and three highlight values.
						PACKAGE aPackage = new PACKAGE();
						aPackage.setTHUMBNAIL_URL(timeDetail.getPACKAGE_RSP().getPACKAGE_TYPE().get(i).getPACKAGE()
								.get(j).getTHUMBNAIL_URL());
						aPackage.setID(timeDetail.getPACKAGE_RSP().getPACKAGE_TYPE().get(i).getPACKAGE().get(j).getID());
						aPackage.setNAME(timeDetail.getPACKAGE_RSP().getPACKAGE_TYPE().get(i).getPACKAGE().get(j).getNAME());
						aPackage.setDESCRIPTION(timeDetail.getPACKAGE_RSP().getPACKAGE_TYPE().get(i).getPACKAGE().get(j)
								.getDESCRIPTION());
						aPackage.setD_HIGHLIGHT(timeDetail.getPACKAGE_RSP().getPACKAGE_TYPE().get(i).getPACKAGE().get(j)
								.getD_HIGHLIGHT());
						aPackage.setF_HIGHLIGHT(timeDetail.getPACKAGE_RSP().getPACKAGE_TYPE().get(i).getPACKAGE().get(j)
								.getF_HIGHLIGHT());
						aPackage.setS_HIGHLIGHT(timeDetail.getPACKAGE_RSP().getPACKAGE_TYPE().get(i).getPACKAGE().get(j)
								.getS_HIGHLIGHT());
						packageList.add(aPackage);
					}
				}
			}
		}
		
		// Adds the whole packageList again, so on a second load displayList also holds a second
		// copy of the earlier items.
		displayList.addAll(packageList);
		gridAdapter = new PackageGridAdapter();
		packageGrid.setAdapter(gridAdapter);
	}

	/**
	 * Formats the current date as MM-dd, e.g. 04-01 for April 1.
	 */
	private String formatMonthDay()
	{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
		Date date1 = new Date();
		return simpleDateFormat.format(date1);
	}
	
	/**
	 * Stores the dialog in loadingDialog so the task's post-execute step can dismiss it. The
	 * layout is set after show() because an AlertDialog installs its own content when first shown,
	 * which would replace content set earlier.
	 */
	public void showLoadingDialog(Context context, int layoutId) 
	{
	    DialogKeyListener keyListener = new DialogKeyListener(TimeActivity.this);
	    loadingDialog = new AlertDialog.Builder(context).create();
	    loadingDialog.setOnKeyListener(keyListener);
	    loadingDialog.show();
	    loadingDialog.setContentView(layoutId);
	}


	
	/**
	 * Fetches the day's packages off the UI thread and hands the raw JSON string back to the UI
	 * thread for parsing and display.
	 */
	class LoadTimeTask extends AsyncTask<Object, Object, Object>
	{
		@Override
		protected Object doInBackground(Object... params)
		{
			return fetchTimeData((String[]) params);
		}

		@Override
		protected void onPostExecute(Object strObject)
		{
			handleTimeData((String)strObject);
		}
		
		/**
		 * Posts a UTF-8 form with type, BEGIN_DATE, END_DATE and, only when
		 * AppApplication.appToken is set, a BID field. The body is returned only on HTTP 200; any
		 * other status or any exception yields null.
		 */
		protected String fetchTimeData(String... params) {
	        String result = null;
	        HttpPost httpPost = new HttpPost("http://api.shop.example/app/Interface/Package");
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			
	        param.add(new BasicNameValuePair("type", "1021"));
	        param.add(new BasicNameValuePair("BEGIN_DATE", beginDate));
	        param.add(new BasicNameValuePair("END_DATE", endDate));
	        if(AppApplication.appToken!=null)
	        	param.add(new BasicNameValuePair("BID",AppApplication.appToken));
	        
	        try
	        {
	            httpPost.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));
	            HttpClient httpClient = new DefaultHttpClient();
	            HttpResponse httpResponse = httpClient.execute(httpPost);
	            if (httpResponse.getStatusLine().getStatusCode() == 200)
	            {
	                result = EntityUtils.toString(httpResponse.getEntity());
	                System.out.println("result:" + result);
	            } 
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	        }
	        return result;
	    }
		
		@Override
	    protected void onPreExecute(){
			showLoadingDialog(TimeActivity.this,R.layout.loading_process_dialog_anim);
			super.onPreExecute();
		}
		/**
		 * The dialog is dismissed in both branches, so the one opened in onPreExecute closes even
		 * when the request failed and nothing is parsed.
		 */
		protected void handleTimeData(String result){
			if (null!=result) {
				fillPackages(result);
	        }
			loadingDialog.dismiss();
			super.onPostExecute(result);
			
		}
	}

	/**
	 * Text adapter for the category ListView. getView keeps a CategoryHolder in each row's tag, so
	 * the TextView is looked up once per inflated row rather than on every bind.
	 */
	class CategoryAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;
		List<String> categories = null;
		private Context context;

		public CategoryAdapter(List<String> categories, Context context)
		{
			super();
			this.categories = categories;
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount()
		{
			return categories.size();
		}

		@Override
		public Object getItem(int position)
		{
			return categories.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View view, final ViewGroup parent)
		{
			CategoryHolder categoryHolder;
			if (null == view)
			{
				categoryHolder = new CategoryHolder();
				view = inflater.inflate(R.layout.menu_item, null);
				view.setTag ( categoryHolder );
				categoryHolder.categoryText = (TextView) view.findViewById(R.id.tv_ordering_dish_type);
			}
			else
			{
				categoryHolder = (CategoryHolder) view.getTag();
				
			}

			categoryHolder.categoryText.setText(categories.get(position));
			return view;
		}
	}

	/**
	 * Fades an image in only the first time its URI finishes loading. Later completions of the
	 * same URI, such as cache hits while scrolling, show without animation.
	 */
	public static class ImageFadeListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so it is shared by every listener instance and stays safe when
         * the loader reports completions from its threads. It only grows: URIs are never removed.
         */
        public static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Decides by URI, not by view, so a recycled cell showing an image already seen
				// elsewhere gets no second fade.
				boolean firstDisplay = !loadedUrls.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUrls.add(imageUri);
					System.out.println("===> loading " + imageUri);
				}
			}
		}
	}

	/**
	 * Its constructor also sets the activity's inflater, imageOptions and imageListener fields,
	 * which getView needs. This is why fillPackages creates the adapter before the grid can bind
	 * any cell.
	 */
	class PackageGridAdapter extends BaseAdapter
	{
		public PackageGridAdapter ()
		{
			super();
			inflater = LayoutInflater.from(TimeActivity.this);
			// Shows the same placeholder while loading, for an empty URI and on failure. RGB_565
			// uses half the memory per pixel of ARGB_8888. Results are cached in memory and on
			// disk, and resetViewBeforeLoading clears a recycled cell so it does not flash its
			// previous image.
			imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_imageloader_empty).showImageForEmptyUri(R.drawable.default_imageloader_empty)
					.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).showImageOnFail(R.drawable.default_imageloader_empty).cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
					.build();
			imageListener = new ImageFadeListener();
		}
		
		public void clearItems(){
			packageList.clear();
			this.notifyDataSetChanged();
		}
		
		public void refresh(){
			this.notifyDataSetChanged();
		}

		/**
		 * Built fresh on every bind, so it captures the position and PACKAGE that the cell
		 * currently shows.
		 */
		class ItemClickListener implements View.OnClickListener
		{
			PACKAGE item = null;
			int position;
			ViewHolder holder;

			public ItemClickListener(int localPosition, ViewHolder localHolder)
			{
				position = localPosition;
				holder = localHolder;
				item = (PACKAGE) displayList.get(position);
			}

			@Override
			public void onClick(View view)
			{// selectionMode为0时打开详情页，否则切换选中状态
					// In normal mode, a tap opens the detail screen. Long.parseLong throws
					// NumberFormatException if the item's ID is not numeric.
					if(selectionMode==0){
						Intent intent = new Intent();
						intent.setClass(TimeActivity.this, GoodDetailActivity.class);
						intent.putExtra("ID", Long.parseLong(item.getID()));
						intent.putExtra("name", item.getNAME());
						startActivity(intent);
					}else{
						// The current state is read from the image's selected flag, which getView
						// last set from selectedPositions. The map, the list, the flag and the
						// check mark change together, so all four stay in step.
						if(holder.brandImage.isSelected()){
							selectedPositions.remove(position);
							holder.brandImage.setSelected(false);
							holder.selectMark.setVisibility(View.GONE);
							selectedPackages.remove(item);
						} else {
							selectedPositions.put(position, true);
							holder.brandImage.setSelected(true);
							holder.selectMark.setVisibility(View.VISIBLE);
							selectedPackages.add(item);
						}
					}								
			}			
		}
		
		/**
		 * Entering selection mode is possible only through this long press; onClick's close case
		 * is what returns selectionMode to 0.
		 */
		class ItemLongClickListener implements View.OnLongClickListener
		{
			PACKAGE item = null;
			int position;
			ViewHolder holder;

			public ItemLongClickListener(int localPosition, ViewHolder localHolder)
			{
				position = localPosition;
				holder = localHolder;
				item = (PACKAGE) displayList.get(position);
			}

			@Override
			public boolean onLongClick(View view)
			{// 长按进入选择模式，并切换当前项的选中状态
				// The first long press switches mode and also toggles the pressed item, so the
				// item that started selection mode ends up selected.
				selectionMode=1;
				siderBar.setVisibility(View.VISIBLE);
				if(holder.brandImage.isSelected()){
					selectedPositions.remove(position);
					holder.brandImage.setSelected(false);
					holder.selectMark.setVisibility(View.GONE);
					selectedPackages.remove(item);
				} else {
					selectedPositions.put(position, true);
					holder.brandImage.setSelected(true);
					holder.selectMark.setVisibility(View.VISIBLE);
					selectedPackages.add(item);
				}
				// Returning true consumes the long press, so the tap listener does not also fire
				// and toggle the item back.
				return true;
			}			
		}		

		class ViewHolder
		{
			TextView posterText;
			ImageView brandImage;
			ImageView downloadIcon;
			ImageView collectIcon;
			ImageView shareIcon;
			ImageView selectMark;

		}

		@Override
		public int getCount()
		{
			return displayList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return displayList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Get View in table.
		 */
		@Override
		public View getView(final int position, View view, ViewGroup parent)
		{
			ViewHolder holder;

			if (view == null) 
			{
				view = inflater.inflate(R.layout.index_grid_item, parent, false);
				holder = new ViewHolder();
				holder.selectMark=(ImageView) view.findViewById(R.id.select);
				holder.brandImage = (ImageView) view.findViewById(R.id.brand_image);
				holder.posterText = (TextView) view.findViewById(R.id.tv_item_poster);
				holder.downloadIcon = (ImageView) view.findViewById(R.id.download);
				holder.collectIcon = (ImageView) view.findViewById(R.id.collect);
				holder.shareIcon = (ImageView) view.findViewById(R.id.share);
				// Computes a square cell side from the screen width. For example, a 1080-pixel
				// width gives 995 after subtracting 85, and each side becomes 497 pixels. This
				// runs only when a cell is first inflated.
				int windowsWidth = getWindowManager().getDefaultDisplay().getWidth()-85;
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.height = windowsWidth/2;
				layoutParams.width = windowsWidth/2;
				holder.brandImage.setLayoutParams(layoutParams);
				view.setTag(holder);
			}
			else 
			{
				holder = (ViewHolder) view.getTag();
			}

			PACKAGE item = (PACKAGE) displayList.get(position);
			// Selection must be reapplied on every bind because cells are recycled; without this,
			// a reused view would keep the previous item's check mark.
			if(selectedPositions!=null && selectedPositions.containsKey(position)){
				holder.selectMark.setVisibility(View.VISIBLE);
			}else{
				holder.selectMark.setVisibility(View.GONE);
			}
			holder.brandImage.setSelected(selectedPositions.containsKey(position));

			holder.posterText.setText(item.getDESCRIPTION());

			// New listeners are set on every bind so that a recycled cell's clicks act on its new
			// position instead of the one it showed before.
			holder.brandImage.setOnClickListener( new ItemClickListener(position,holder));
			holder.brandImage.setOnLongClickListener(new ItemLongClickListener(position,holder));

			if (holder.brandImage != null)
			{
				try 
				{
					// Exceptions from displayImage are caught and printed, so the cell is still
					// returned with its text and selection state.
					imageLoader.displayImage(item.getTHUMBNAIL_URL(), holder.brandImage, imageOptions, imageListener);
				} 
				catch (Exception localException) 
				{
					localException.printStackTrace();
				}
			}
			return view;
		}
	}

	/**
	 * Formats today as yyyyMMdd, e.g. 20140401. A java.sql.Date is a java.util.Date subclass, so
	 * SimpleDateFormat accepts it.
	 */
	private String currentDateString()
	{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		Date date1 = new java.sql.Date(System.currentTimeMillis());
		return simpleDateFormat.format(date1);
	}

	/**
	 * Returns true only when target's canonical path starts with base's canonical path plus a
	 * separator. With base /sdcard/ShopAlbum, the target /sdcard/ShopAlbum/Bags/p1.png passes,
	 * while /sdcard/ShopAlbumX/p1.png and base itself fail because of the trailing separator. A
	 * name containing ".." that resolves outside base also fails, and any IOException gives false.
	 */
	private static boolean isInsideDirectory(File base, File target)
	{
		try
		{
			String basePath = base.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(basePath);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	class CategoryHolder
	{
		TextView categoryText;

	}

	/**
	 * The constructor both builds and displays the popup, at the bottom of parent. It fills the
	 * screen, takes focus and accepts outside touches, and it sets a non-null background, which
	 * older Android versions need before a PopupWindow dismisses on an outside touch.
	 */
	public class CalendarPopup extends PopupWindow
	{
		final TimeActivity activity = TimeActivity.this;

		public CalendarPopup(final Context mContext, View parent)
		{
			View view = View.inflate(mContext, R.layout.popupwindow_calendar, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_1));
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			final TextView popupwindow_calendar_month;// 日历上方显示的月份
			final KCalendar calendar;// 日历控件
			final Button bt_enter;// 确定按钮
			// 动态为弹出层的日历月份赋值
			popupwindow_calendar_month = (TextView) view.findViewById(R.id.popupwindow_calendar_month);
			calendar = (KCalendar) view.findViewById(R.id.popupwindow_calendar);
			bt_enter = (Button) view.findViewById(R.id.popupwindow_calendar_bt_enter);
			popupwindow_calendar_month.setText(new StringBuilder().append(calendar.d()).append("年")
					.append(calendar.e()).append("月"));
			
			// selectedDate must contain at least two hyphens. For example, "2014-04-15" parses to
			// year 2014 and month 4, because "04" passes through Integer.parseInt.
			if(selectedDate!=null)
			{
				int year = Integer.parseInt(selectedDate.substring(0,selectedDate.indexOf("-")));
				int month= Integer.parseInt(selectedDate.substring(selectedDate.indexOf("-")+1,selectedDate.lastIndexOf("-")));
				popupwindow_calendar_month.setText(new StringBuilder().append(year).append("年").append(month).append("月"));
				calendar.a(year, month);	
				calendar.b(selectedDate,R.drawable.calendar_date_focused);
			}
	
			List<String> list = new ArrayList<String>();
			list.add("2014-04-01");
			list.add("2014-04-02");

			calendar.a(list, 0);// 设置要背景颜色的

			// 监听所选中的日期
			calendar.a(new CalendarDateSelectListener(this, calendar));

			calendar.a(new CalendarTitleListener(this, popupwindow_calendar_month));

			(((RelativeLayout) view.findViewById(R.id.popupwindow_calendar_last_month)))
					.setOnClickListener(new CalendarNextClickListener(this, calendar));

			(((RelativeLayout) view.findViewById(R.id.popupwindow_calendar_next_month)))
					.setOnClickListener(new CalendarPrevClickListener(this, calendar));

			bt_enter.setOnClickListener(new TimeDialogClickListener2(this));
		}
	}


	/**
	 * Handles only the side-bar buttons and the to-top button. Other ids fall through to default
	 * and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_pop_favor:
			// Marking favorites needs a logged-in user. An empty ID sends the user to
			// LoginActivity instead, and the selection is kept.
			userId = prefs.getString("ID", "");
			if (selectedPackages.size() > 0) {
				if (userId.equals("")) {
					Intent intent = new Intent();
					intent.setClass(TimeActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					new FavoriteTask().execute(new String[]{""});
				}
			} else {
				Toast.makeText(this, "请先选择图片", 500).show();
			}

			break;
		case R.id.ll_pop_downlaod:
			if (selectedPackages.size() > 0) {
				// Unlike marking favorites, downloading goes ahead even when the stored ID is
				// empty, and sends the empty string as userId.
				userId = prefs.getString("ID", "");
				detailList = new ArrayList<Detail>();
				new DownloadTask().execute(new String[]{""});
			} else {
				Toast.makeText(this, "请先选择图片", 500).show();
			}

			break;
		case R.id.ll_pop_close:
			// Leaves selection mode completely: hides the side bar, drops both selection records
			// and rebinds the grid so every check mark disappears.
			siderBar.setVisibility(View.GONE);
			selectedPositions.clear();
			selectedPackages.clear();
			selectionMode=0;
			gridAdapter.notifyDataSetChanged();

			break;

		case R.id.btn_toTop:
			// Scrolls the grid back to its first item.
			packageGrid.setSelection(0);
			break;
		default:
			break;
		}
	}
	
 	/**
 	 * Sends the selected package IDs for the current user and reports success or failure with a
 	 * toast.
 	 */
 	class FavoriteTask extends AsyncTask<Object, Object, Object>
	{
		@Override
		protected Object doInBackground(Object... params)
		{
			return fetchFavorite((String[]) params);
		}

		@Override
		protected void onPostExecute(Object strObject)
		{
			handleFavoriteResult((EditPwd)strObject);
		}
		
		protected EditPwd fetchFavorite(String... params)
		{
			String result = null;
			HttpPost httpPost = new HttpPost("http://api.shop.example/app/Interface/Package");

			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("type", "1004"));
			// Adds one repeated "ID" field per selected package in list order. For example, IDs 5
			// and 9 give type=1004&ID=5&ID=9&userId=….
			for(int i=0;i<selectedPackages.size();i++){
				param.add(new BasicNameValuePair("ID", selectedPackages.get(i).getID()));
			}
			
			param.add(new BasicNameValuePair("userId", userId));

			try
			{
				httpPost.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));
				HttpClient httpClient = new DefaultHttpClient();
				HttpResponse httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == 200)
				{
					result = EntityUtils.toString(httpResponse.getEntity());
					System.out.println("result:"+result);
					// Returns the parsed result only when its code is "0000". Any other code, any
					// non-200 status or a caught exception returns null.
					EditPwd r=new Gson().fromJson(result, new TimeEditPwdTypeToken(this).getType());
					if(r.getMESSAGE_INFO().getCODE().equals("0000"))
					{
						return r;
					}
				}
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
	    protected void onPreExecute(){
			showLoadingDialog(TimeActivity.this,R.layout.loading_process_dialog_anim);
			super.onPreExecute();
		}
		
		/**
		 * Shows the success toast and clears the selection only for a non-null "0000" result.
		 * Selection mode and the side bar stay as they are, so the user can go on selecting.
		 */
		protected void handleFavoriteResult(EditPwd r){
			if(r != null && r.getMESSAGE_INFO().getCODE().equals("0000")){
				Toast.makeText(TimeActivity.this, "收藏成功", 500).show();
				selectedPositions.clear();
				selectedPackages.clear() ;
				gridAdapter.notifyDataSetChanged();
			}
			else{
				Toast.makeText(TimeActivity.this, "收藏失败", 500).show();
			}
			loadingDialog.dismiss();
			super.onPostExecute(r);
			
		}

	}
	
	
	/**
	 * Requests product details for the selected packages and queues one image download per
	 * product. Unlike the other tasks, it shows no loading dialog.
	 */
	class DownloadTask extends AsyncTask<Object, Object, Object>
	{
		@Override
		protected Object doInBackground(Object... params)
		{
			return fetchProducts((String[]) params);
		}

		@Override
		protected void onPostExecute(Object strObject)
		{
			handleProducts((ManyDetail)strObject);
		}
		
		/**
		 * Uses the same form shape as fetchFavorite, with one repeated "ID" field per selected
		 * package, but posts to the Product endpoint and returns a ManyDetail only when its code
		 * is "0000".
		 */
		protected ManyDetail fetchProducts(String... params)
		{
			String result = null;
			HttpPost httpPost = new HttpPost("http://api.shop.example/app/Interface/Product");

			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("type", "2005"));
			for(int i=0;i<selectedPackages.size();i++){
				param.add(new BasicNameValuePair("ID", selectedPackages.get(i).getID()));
			}
			param.add(new BasicNameValuePair("userId", userId));
			
			try
			{
				httpPost.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));
				HttpClient httpClient = new DefaultHttpClient();
				HttpResponse httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == 200)
				{
					result = EntityUtils.toString(httpResponse.getEntity());
					System.out.println("result:"+result);
					ManyDetail r=new Gson().fromJson(result,  new TimeDetailTypeToken2(this).getType());
					if(r.getMESSAGE_INFO().getCODE().equals("0000")){
						return r;
					}
				}
			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
	    protected void onPreExecute(){
			super.onPreExecute();
		}
		
		/**
		 * Does nothing when the result is null or has no product list, and the selection is left
		 * intact in that case.
		 */
		protected void handleProducts(ManyDetail r){
			if(r != null && r.getPRODUCT_RSP().getPRODUCT()!=null){
				// 下载代码
				try
				{
					DownloadManager downloadManager = DownloadService.getDownloadManager(TimeActivity.this);

					File albumDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ShopAlbum");
					for (int i = 0; i < r.getPRODUCT_RSP().getPRODUCT().size(); i++)
					{
						// Builds one folder per product's GOODS_NAME. For example, GOODS_NAME
						// "Bags" and NAME "p1" give <external storage>/ShopAlbum/Bags/p1.png.
						saveDirectory = Environment.getExternalStorageDirectory().getPath() + File.separator + "ShopAlbum" + File.separator + r.getPRODUCT_RSP().getPRODUCT().get(i).getGOODS_NAME() + File.separator;
						String imageName = r.getPRODUCT_RSP().getPRODUCT().get(i).getNAME();
						String saveProductFile = saveDirectory + imageName + ".png";
						// Products whose resolved path would fall outside the ShopAlbum folder are
						// skipped, and the loop goes on with the next one.
						if (!isInsideDirectory(albumDir, new File(saveProductFile)))
						{
							continue;
						}
						downloadManager.addNewDownload(r.getPRODUCT_RSP().getPRODUCT().get(i).getPIC_URL(),
									imageName, saveProductFile, true, true,
									downloadCallback);
					}
					// The selection is cleared only after every product has been queued. A
					// DbException in the loop jumps to the catch, so the remaining products are
					// not queued and the selection is kept.
					selectedPositions.clear();
					selectedPackages.clear() ;
					gridAdapter.notifyDataSetChanged();
				}
				catch (DbException e)
				{
					e.printStackTrace();
				}
			}
			
			super.onPostExecute(r);
		}
	}


}
