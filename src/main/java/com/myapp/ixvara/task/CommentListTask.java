/*
 * Fetches one page of comments on a background thread and hands the parsed list and paging data to
 * a ListResultCallback on the UI thread. resolvePackageList posts type, userId and pageNum as a
 * UTF-8 form, turns the JSON reply into GDReplay objects and stores the paging block in the
 * pageInfo field. onPostExecute then passes the list, or null on failure, together with that field
 * to the callback.
 */
package com.myapp.ixvara.task;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.ixvara.dao.GDReplay;

/**
 * 获取评论列表
 */
public class CommentListTask extends AsyncTask{
	private Context context;
	private String  userId="";
	private String pageNum="";
	private PageInfo pageInfo;
	private ListResultCallback callback;
	public CommentListTask(Context context,String pageNum,String userId,ListResultCallback callback){
		this.context=context;
		this.userId=userId;
		this.pageNum= pageNum;
		this.callback=callback;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected Object doInBackground(Object... params) {
		return resolvePackageList();
		
	}

	/**
	 * 获取评论数据
	 * @return
	 */
	private Object resolvePackageList() {
		try {
			List<GDReplay> listComment= new ArrayList<GDReplay>();
			String url= "http://server.example/app/Interface/Comment";
			HttpPost httpPost= new HttpPost(url);
			// The 5000 ms connect timeout is set on this request's own parameters, so it applies
			// to this post only.
			HttpParams params= httpPost.getParams();
			/*
			 * 参数名:type,userId,pageNum
			 */
			params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			List<BasicNameValuePair> reqParams= new ArrayList<BasicNameValuePair>();
			reqParams.add(new BasicNameValuePair("type","10004"));
			/*
			 * key:userId,be filled by who logined.
			 */
			reqParams.add(new BasicNameValuePair("userId",userId));
			reqParams.add(new BasicNameValuePair("pageNum", pageNum));
			StringEntity entity= new UrlEncodedFormEntity(reqParams, "UTF-8");
			httpPost.setEntity(entity);
			org.apache.http.client.HttpClient httpClient= new DefaultHttpClient();
			HttpResponse httpResponse= httpClient.execute(httpPost);
			int statusCode= httpResponse.getStatusLine().getStatusCode();
			// Any status other than 200 skips parsing and falls through to return null.
			if(statusCode == 200) {
				HttpEntity responseEntity= httpResponse.getEntity();
				String result= EntityUtils.toString(responseEntity);
				ToastUtil.show("result==="+result);
				/*
				 * 返回结果到处理页面
				 */
				JSONObject jsonObject= new JSONObject(result);
				// optJSONObject returns null when MESSAGE_INFO is absent, so the chained optString
				// throws, and the catch below turns that into a null result.
				String code= jsonObject.optJSONObject("MESSAGE_INFO").optString("CODE");
				if("0000".equals(code)) {
					//返回成功
					JSONObject jsonPageInfo= jsonObject.optJSONObject("PAGE_INFO");
					PageInfo info= new PageInfo();
					// optInt gives 0 for a missing or non-numeric key, so absent paging fields
					// read as 0 instead of failing.
					info.setNumber(jsonPageInfo.optInt("NUMBER"));
					info.setNext(jsonPageInfo.optInt("NEXT"));
					info.setCount(jsonPageInfo.optInt("COUNT"));
					info.setPages(jsonPageInfo.optInt("PAGES"));
					// Assigned before COMMENT_RSP is read, so if that object is missing the
					// callback still gets this paging data next to a null list.
					pageInfo= info;
					JSONArray jsonArray= jsonObject.optJSONObject("COMMENT_RSP").optJSONArray("COMMENTS");
					// A missing COMMENTS array and an empty one both return an empty list rather
					// than null, so the callback can tell "no comments" apart from a failed
					// request.
					if(jsonArray != null && jsonArray.length() > 0) {
						//遍历成员
						for(int i=0;i<jsonArray.length();i++) {
							JSONObject job= jsonArray.optJSONObject(i);
							GDReplay replay= new GDReplay();
							replay.setId(job.optLong("ID"));
							replay.setAuthor(job.optString("AUTHOR_ID"));
							replay.setContent(job.optString("AUTHOR_HEAD_PIC"));
							replay.setAvatar(job.optString("AUTHOR_NAME"));
							replay.setNickname(job.optString("CREATE_DATE"));
							replay.setCreatedTime(job.optString("CONTENT"));
							replay.setGoodId(job.optString("PRODUCT_ID"));
							replay.setParentId(job.optString("PRODUCT_DESC"));
							replay.setTargetUser(job.optString("ANSWER_ID"));
							replay.setMentionedUser(job.optString("ANSWER_USERNAME"));
							replay.setReplyCount(job.optString("ANSWER_CONTENT"));
							replay.setStatus(job.optString("FLAG"));
							
							listComment.add(replay);
						}
						return listComment;
					}
					return listComment;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	
	@Override
	protected void onPostExecute(Object result) {
		//回调结果
		if(callback !=null) {
			// result is a List<GDReplay> or null; pageInfo is always set when result is a list,
			// and may or may not be set when it is null.
			callback.onResult(result,pageInfo);
		}
	}
}
