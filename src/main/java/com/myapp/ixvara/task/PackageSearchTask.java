/*
 * Fetches one page of a user's packages and reports a list of GoodItem plus paging info to a
 * ListResultCallback. loadPackages posts userId and pageNum with a fixed type code. It then parses
 * PAGE_INFO into the pageInfo field and PACKAGE_RSP into GoodItems stamped with userId. The list
 * is returned on every path, so errors, a non-200 status or another code give an empty or partly
 * filled list rather than null.
 */
package com.myapp.ixvara.task;

import android.content.Context;
import android.os.AsyncTask;

import com.myapp.model.PageInfo;
import com.myapp.tool.ToastUtil;
import com.ixvara.dao.GoodItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PackageSearchTask extends AsyncTask {

    private Context context;
    /**
     * Stays null until a reply with CODE "0000" and a PAGE_INFO has been parsed.
     */
    private PageInfo pageInfo;
    private ListResultCallback callback;

    private String userId = "";
    private String pageNum = "1";

    public PackageSearchTask(Context context, String userId, String pageNum, 
            ListResultCallback callback) {
        this.context = context;
        this.userId = userId;
        this.pageNum = pageNum;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadPackages();
    }

    @SuppressWarnings("unchecked")
    private Object loadPackages() {
        // Created before the try, so every path, including caught exceptions, returns this same
        // list.
        List<GoodItem> packageList = new ArrayList<GoodItem>();
        HttpPost httpPost = new HttpPost("http://ping.shop.example/app/Interface/Package");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("type", "1016"));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("PAGE_NUM", pageNum));

        // Limits connection setup to 5000 ms for this request only.
        httpPost.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
        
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
                    // A missing PAGE_INFO makes pageObj null, so the next line throws. The empty
                    // list is returned with pageInfo unset.
                    JSONObject pageObj = root.optJSONObject("PAGE_INFO");
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setNumber(pageObj.optInt("NUMBER"));
                    pageInfo.setNext(pageObj.optInt("NEXT"));
                    pageInfo.setCount(pageObj.optInt("COUNT"));
                    pageInfo.setPages(pageObj.optInt("PAGES"));
                    this.pageInfo = pageInfo;
                    
                    JSONObject packageObj = root.optJSONObject("PACKAGE_RSP");
                    JSONArray packageArrays = packageObj.optJSONArray("PACKAGE");
                    if (packageArrays != null && packageArrays.length() > 0) {
                        for (int i = 0; i < packageArrays.length(); i++) {
                            JSONObject pObj = packageArrays.optJSONObject(i);
                            GoodItem pItem = new GoodItem();
                            // An empty or non-numeric ID throws and ends the loop early, but the
                            // items already added are kept. For example, a bad ID on the third
                            // item leaves two items in the result.
                            pItem.setId(Long.parseLong(pObj.optString("ID")));
                            pItem.setName(pObj.optString("NAME"));
                            pItem.setThumbnailUrl(pObj.optString("THUMBNAIL_URL"));
                            pItem.setWidth(pObj.optInt("WIDTH"));
                            pItem.setHeight(pObj.optInt("HEIGHT"));
                            pItem.setDescription(pObj.optString("DESCRIPTION"));
                            pItem.setType(pObj.optString("TYPE"));
                            pItem.setPrice(pObj.optString("PRICE"));
                            // userId must parse as a long. If it does not, the first item throws
                            // before it is added and the list comes back empty.
                            pItem.setUserId(Long.parseLong(userId));
                            packageList.add(pItem);
                        }
                    }
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packageList;
    }

    @Override
    protected void onPostExecute(Object obj) {
        if (obj == null) {
            return;
        }
        if (callback != null) {
            // pageInfo may be null here if no successful reply was parsed.
            callback.onResult(obj, pageInfo);
        }
    }
}
