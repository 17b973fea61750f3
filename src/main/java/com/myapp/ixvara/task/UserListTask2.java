/*
 * Loads one page of users of a given list type for a user and hands a list of Fans plus paging
 * info to a ListResultCallback. loadUsers clears the reused userList and posts type, userId and
 * pageNum. On HTTP 200 with CODE "0000" it replaces pageInfo and fills the list. A different
 * status or code returns the empty list, and only an exception returns null. Each Fans records the
 * request's type and userId in its signature and remark fields.
 */
package com.myapp.ixvara.task;

import android.content.Context;
import android.os.AsyncTask;

import com.myapp.model.PageInfo;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.ToastUtil;
import com.ixvara.dao.Fans;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserListTask2 extends AsyncTask {

    private Context context;
    /**
     * Starts as an empty PageInfo, so the callback receives a non-null object even when no reply
     * was parsed.
     */
    private PageInfo pageInfo = new PageInfo();
    private ListResultCallback callback;
    private PreferenceStore prefs;

    private String type = "";
    private String userId = "";
    private String pageNum = "0";

    /**
     * Returned directly, so the callback receives this same list instance.
     */
    private List<Fans> userList = new ArrayList<Fans>();

    public UserListTask2(Context context, String type, String userId, 
            String pageStr, boolean loading, ListResultCallback callback) {
        this.context = context;
        this.type = type;
        this.pageNum = pageStr;
        this.callback = callback;
        prefs = new PreferenceStore(this.context);

        this.userId = userId;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadUsers();
    }

    @SuppressWarnings("unchecked")
    private Object loadUsers() {
        // Empties the list before refilling it, so entries never pile up across calls.
        if (userList.size() > 0) {
            userList.clear();
        }
        HttpPost httpPost = new HttpPost("http://ping.shop.example/app/Interface/User");
        httpPost.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("userId", userId));
        // The page parameter is sent as lower-case "pageNum" with the string given to the
        // constructor.
        params.add(new BasicNameValuePair("pageNum", pageNum));

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            HttpResponse response = defaultHttpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                String result = EntityUtils.toString(entity);
                ToastUtil.show("result===" + result);
                JSONObject root = new JSONObject(result);
                JSONObject msgObj = root.optJSONObject("MESSAGE_INFO");
                String code = msgObj.optString("CODE");
                if ("0000".equals(code)) {
                    // A missing USER_INFO_RSP makes userObj null, so the next line throws before
                    // pageInfo is replaced, and the result is null.
                    JSONObject userObj = root.optJSONObject("USER_INFO_RSP");
                    JSONArray userArrys = userObj.optJSONArray("USER_INFOS");
                    JSONObject pageObj = root.optJSONObject("PAGE_INFO");
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setNumber(pageObj.optInt("NUMBER"));
                    pageInfo.setNext(pageObj.optInt("NEXT"));
                    pageInfo.setCount(pageObj.optInt("COUNT"));
                    pageInfo.setPages(pageObj.optInt("PAGES"));
                    this.pageInfo = pageInfo;
                    if (userArrys != null && userArrys.length() > 0) {
                        for (int i = 0; i < userArrys.length(); i++) {
                            JSONObject uObj = userArrys.optJSONObject(i);
                            Fans user = new Fans();
                            // optLong yields 0 for a missing or unparsable ID, so a bad ID does
                            // not abort the page here.
                            user.setId(Long.valueOf(uObj.optLong("ID")));
                            user.setNickname(uObj.optString("LOGIN_NAME"));
                            user.setAvatarUrl(uObj.optString("NAME"));
                            user.setCity(uObj.optString("HEAD_PIC_URL"));
                            user.setGender(uObj.optString("PHONE"));
                            
                            // Stamps each user with the type and userId of this request.
                            user.setSignature(type);
                            user.setRemark(userId);
                            this.userList.add(user);
                        }
                    }
                }
            }
            // Reached on any HTTP status once the request has completed. A non-200 reply or a
            // non-"0000" code returns the empty list, not null.
            return this.userList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a caught exception gets here.
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        if (callback != null) {
            callback.onResult(obj, pageInfo);
        }
    }
}
