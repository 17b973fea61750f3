/*
 * Loads one page of a user's packages, each carrying its liker's details, on a background thread
 * and hands the list and paging data to a ListResultCallback. resolvePackageList posts type
 * "1026", userId and PAGE_NUM as a UTF-8 form; on an HTTP 200 reply whose MESSAGE_INFO.CODE is
 * "0000" it fills the pageInfo field from PAGE_INFO and builds one Like per element of
 * PACKAGE_RSP.PACKAGE. onPostExecute passes that list, or null on failure, and the field to the
 * callback on the UI thread.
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
import com.ixvara.dao.Like;

/**
 *获取用户的包列表 
 */
public class PackageListTask3 extends AsyncTask{
	private Context context;
	private String  userId="";
	private String pageNum="";
	/**
	 * Written on the worker thread in the success branch and read in onPostExecute, which
	 * AsyncTask runs after doInBackground returns.
	 */
	private PageInfo pageInfo;
	private ListResultCallback callback;
	public PackageListTask3(Context context,String pageNum,String userId,ListResultCallback callback){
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
	 * 获取用户的包数据
	 * @return
	 */
	private Object resolvePackageList() {
		try {
			List<Like> listPackage= new ArrayList<Like>();
			String url= "http://server.example/app/Interface/Package";
			HttpPost httpPost= new HttpPost(url);
			// The 5000 ms connect timeout sits on this request's parameters, so it bounds only
			// this post's connect phase.
			HttpParams params= httpPost.getParams();
			/*
			 * 参数名:type,userId,PAGE_NUM
			 */
			params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
			List<BasicNameValuePair> reqParams= new ArrayList<BasicNameValuePair>();
			reqParams.add(new BasicNameValuePair("type","1026"));
			/*
			 * key:userId,be filled by who logined.
			 */
			reqParams.add(new BasicNameValuePair("userId",userId));
			// The page number goes under the PAGE_NUM key here, while the comment task sends
			// pageNum.
			reqParams.add(new BasicNameValuePair("PAGE_NUM", pageNum));
			StringEntity entity= new UrlEncodedFormEntity(reqParams, "UTF-8");
			httpPost.setEntity(entity);
			org.apache.http.client.HttpClient httpClient= new DefaultHttpClient();
			HttpResponse httpResponse= httpClient.execute(httpPost);
			int statusCode= httpResponse.getStatusLine().getStatusCode();
			// Non-200 replies skip parsing and fall through to return null.
			if(statusCode == 200) {
				HttpEntity responseEntity= httpResponse.getEntity();
				String result= EntityUtils.toString(responseEntity);
				ToastUtil.show("result==="+result);
				/*
				 * 返回结果到处理页面
				 */
				//package等于空代表没有包数据
				JSONObject jsonObject= new JSONObject(result);
				// A missing MESSAGE_INFO makes optJSONObject return null and this chained call
				// throw; the catch then returns null.
				String code= jsonObject.optJSONObject("MESSAGE_INFO").optString("CODE");
				if("0000".equals(code)) {
					//package返回成功
					JSONObject jsonPageInfo= jsonObject.optJSONObject("PAGE_INFO");
					PageInfo info= new PageInfo();
					info.setNumber(jsonPageInfo.optInt("NUMBER"));
					info.setNext(jsonPageInfo.optInt("NEXT"));
					info.setCount(jsonPageInfo.optInt("COUNT"));
					info.setPages(jsonPageInfo.optInt("PAGES"));
					// Assigned before PACKAGE_RSP is read, so a later parse failure still leaves
					// this paging data for the callback next to a null list.
					pageInfo= info;
					JSONArray jsonArray= jsonObject.optJSONObject("PACKAGE_RSP").optJSONArray("PACKAGE");
					// A missing PACKAGE array and an empty one both return an empty list, distinct
					// from the null returned on failure.
					if(jsonArray != null && jsonArray.length() > 0) {
						//遍历成员
						for(int i=0;i<jsonArray.length();i++) {
							JSONObject job= jsonArray.optJSONObject(i);
							Like wmlPackage= new Like();
							wmlPackage.setId(job.optString("ID"));
							wmlPackage.setDescription(job.optString("DESCRIPTION"));
							//读取LIKER信息
							JSONObject jobLikeItem= job.optJSONObject("LIKER");
							// optLong and optString give 0 and "" for missing keys, so absent
							// liker fields do not fail.
							wmlPackage.setLikerId(jobLikeItem.optLong("ID"));
							wmlPackage.setLoginName(jobLikeItem.optString("LOGIN_NAME"));
							wmlPackage.setName(jobLikeItem.optString("NAME"));
							wmlPackage.setHeadPicUrl(jobLikeItem.optString("HEAD_PIC_URL"));
							wmlPackage.setPhone(jobLikeItem.optString("PHONE"));
							wmlPackage.setCreateDate(jobLikeItem.optString("CREATE_DATE"));
							listPackage.add(wmlPackage);
						}
						return listPackage;
					}
					return listPackage;
				}
			}
		} catch (Exception e) {
			// Every exception, network or JSON, ends here and yields null.
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	
	@Override
	protected void onPostExecute(Object result) {
		//回调结果
		if(callback !=null) {
			// result is a List<Like> or null; pageInfo is always set when result is a list.
			callback.onResult(result,pageInfo);
		}
	}
}
