/*
 * Fetches one page of product comments from the Comment interface in the background and hands them
 * to a ListResultCallback on the UI thread. The constructor stores the product ID and page number.
 * doInBackground runs loadComments, which posts the form, parses the JSON reply into GDReplay
 * objects and records paging data in the pageInfo field. onPostExecute then passes both the result
 * and that field to the callback. The result is null on any failure, an empty list when the page
 * holds no comments, and a filled list otherwise.
 */
package com.myapp.ixvara.task;

import android.content.Context;
import android.os.AsyncTask;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.ixvara.dao.GDReplay;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 *   产品评论列表(type=10002)
 *
 */
public class CommentListTask2 extends AsyncTask<Object, Object, Object> {
	private Context context;
	private ListResultCallback callback;
	/**
	 * Filled only by a successful parse in loadComments and null before that, so a callback must
	 * accept a null page info after a failed request.
	 */
	private PageInfo pageInfo;
	private String pageNum = "";
	private String productId = "";

	public CommentListTask2(Context context, String pageNum,
			String productId, ListResultCallback callback) {
		this.context = context;
		this.productId = productId;
		this.pageNum = pageNum;
		this.callback = callback; 
	}

	// 方法1：onPreExecute（）
	// 作用：执行 线程任务前的操作
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	// 连接网络，执行运行，用来返回值
	@Override
	protected Object doInBackground(Object... params) {
		Object obj = loadComments();
		return obj;
	}

	/**
	 * Returns null for a non-200 status, a CODE other than 0000, or any exception. Returns the
	 * empty list when COMMENTS is absent or empty. Otherwise returns one GDReplay per array entry,
	 * in the order the server sent them.
	 */
	private Object loadComments() {
		List<GDReplay> list = new ArrayList<GDReplay>();
		String url = "http://server.example/app/Interface/Comment";
		HttpPost post = new HttpPost(url);
		post.getParams().setParameter("http.connection.timeout", 5000); 
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("type", "10002"));
		params.add(new BasicNameValuePair("productId", productId));
		params.add(new BasicNameValuePair("pageNum", pageNum));
		try {
			// Form-encodes type 10002, productId and pageNum as UTF-8, so non-ASCII values are
			// sent intact.
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse res = httpClient.execute(post);
			if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				String result = EntityUtils.toString(res.getEntity());
				ToastUtil.show("result===" + result);

				JSONObject jObj = new JSONObject(result);
				// 处理异常
				JSONObject msgInfo = jObj.optJSONObject("MESSAGE_INFO");
				// If MESSAGE_INFO is absent, this call throws and the catch below turns the whole
				// request into a null result.
				String errorcode = msgInfo.optString("CODE");
				if (!"0000".equals(errorcode)) {
					return null; // 查询结束
				}

				// 页码数据
				JSONObject pageInfoObj = jObj.optJSONObject("PAGE_INFO");
				PageInfo pageInfo = new PageInfo();
				pageInfo.setNumber(pageInfoObj.optInt("NUMBER"));
				pageInfo.setNext(pageInfoObj.optInt("NEXT"));
				pageInfo.setCount(pageInfoObj.optInt("COUNT"));
				pageInfo.setPages(pageInfoObj.optInt("PAGES"));
				// Stored before the comment array is read, so the callback still gets page data
				// when the page has no comments.
				this.pageInfo = pageInfo;

				// 遍历
				JSONObject bonusObj = jObj.optJSONObject("COMMENT_RSP");
				JSONArray cArray = bonusObj.optJSONArray("COMMENTS");
				if (cArray == null || cArray.length() <= 0) {
					return list; // 无内容
				}
				for (int i = 0; i < cArray.length(); i++) {
					// optJSONObject yields null for a non-object entry; the next read then throws,
					// and the whole page ends as null through the catch.
					JSONObject order = cArray.optJSONObject(i);
					GDReplay commentObj = new GDReplay();
					commentObj.setId(order.optLong("ID"));
					commentObj.setAuthorId(order.optString("AUTHOR_ID")); // 评论者Id
					commentObj
							.setAuthorHeadPic(order.optString("AUTHOR_HEAD_PIC")); // 评论者头像
					commentObj.setAuthorName(order.optString("AUTHOR_NAME")); // 评论者用户名
					commentObj.setCreateDate(order.optString("CREATE_DATE")); // 评论时间
					commentObj.setCreatedTime(order.optString("CONTENT")); // 评论内容
					commentObj
							.setProductId(order.optString("PRODUCT_ID")); // 产品ID
					commentObj
							.setProductDesc(order.optString("PRODUCT_DESC")); // 产品描述
					commentObj
							.setAnswerId(order.optString("ANSWER_ID")); // 被回复的评论ID
					commentObj.setAnswerUsername(order.optString("ANSWER_USERNAME")); // 被回复的评论者用户名
					commentObj.setAnswerContent(order.optString("ANSWER_CONTENT")); // 被回复的评论内容
					commentObj.setFlag(order.optString("FLAG")); // 标示
					list.add(commentObj);
				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	// 方法3：onPostExecute(Object result）
	// 作用：耗时方法结束后执行该方法
	@Override
	protected void onPostExecute(Object result) {
		// Runs on the UI thread after loadComments, so pageInfo is whatever that method left: null
		// after a failure.
		if (callback != null)
			callback.onResult(result, pageInfo);
	}

}
