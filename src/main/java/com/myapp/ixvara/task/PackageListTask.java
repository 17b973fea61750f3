/*
 * Loads one page of packages for a category, optionally behind a loading dialog, and hands the
 * list plus paging data to a ListResultCallback. The constructor reads the stored "label"
 * preference into bid. doInBackground runs loadPackages, which posts the request, parses PAGE_INFO
 * into the pageInfo field and PACKAGE_RSP into Good items. onPostExecute dismisses the dialog and
 * passes both the returned object and pageInfo on. pageInfo is written on the worker thread and
 * read afterwards on the UI thread, following AsyncTask's ordering.
 */
package com.myapp.ixvara.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.os.AsyncTask;

import com.myapp.model.PageInfo;
import com.myapp.tool.PreferenceStore;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.R;
import com.ixvara.dao.Good;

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

/**
 * 根据不同的列表类型去加载对应的列表数据
 */
public class PackageListTask extends AsyncTask {

    private Context context;
    /**
     * Left null until a reply with CODE "0000" is parsed, so the callback can receive null here.
     */
    private PageInfo pageInfo;
    private ListResultCallback callback;
    private PreferenceStore prefs;
    private Dialog dialog;

    private String packageId;
    /**
     * Mapped to the CATEGORY parameter: 1 sends "0" and 2 sends "1". Any other value sends no
     * CATEGORY at all.
     */
    private int category = 1;
    // 是否显示对话框
    private boolean showLoading = false;
    /**
     * Empty when no label is stored, and then no BID parameter is sent.
     */
    private String bid = "";
    private String pageNum = "";

    public PackageListTask(Context context, String pageNum, int category, 
            String packageId, boolean showLoading, ListResultCallback callback) {
        this.context = context;
        this.category = category;
        this.packageId = packageId;
        this.showLoading = showLoading;
        this.callback = callback;
        this.pageNum = pageNum;
        
        // Kept for loadPackages, which reads the stored "ID" at request time rather than at
        // construction.
        prefs = new PreferenceStore(this.context);
        bid = prefs.getString("label", "");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showLoading) {
            showLoadingDialog(context, R.layout.loading_process_dialog_anim);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadPackages();
    }

    @SuppressWarnings("unchecked")
    private Object loadPackages() {
        try {
            List<Good> packageList = new ArrayList<Good>();
            HttpPost httpPost = new HttpPost("http://ping.shop.example/app/Interface/Package");
            httpPost.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("type", "1010"));
            params.add(new BasicNameValuePair("ID", packageId));
            params.add(new BasicNameValuePair("userId", prefs.getString("ID", "")));
            params.add(new BasicNameValuePair("PAGE_NUM", pageNum));
            // BID is added only when the label read in the constructor is non-empty.
            if (!"".equals(bid)) {
                params.add(new BasicNameValuePair("BID", bid));
            }
            // Example: category 2 skips this branch and sends CATEGORY "1".
            if (category == 1) {
                params.add(new BasicNameValuePair("CATEGORY", "0"));
            } else if (category == 2) {
                params.add(new BasicNameValuePair("CATEGORY", "1"));
            }
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            HttpResponse response = defaultHttpClient.execute(httpPost);
            // A non-200 status skips all parsing and reaches the final null.
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                String result = EntityUtils.toString(entity);
                ToastUtil.show("result===" + result);
                JSONObject root = new JSONObject(result);
                JSONObject msgObj = root.optJSONObject("MESSAGE_INFO");
                String code = msgObj.optString("CODE");
                // When CODE is not "0000", nothing is parsed and the empty list is returned, not
                // null.
                if ("0000".equals(code)) {
                    
                    // A missing PAGE_INFO leaves pageObj null, so the next call throws and the
                    // catch returns null. optInt gives 0 for any missing key.
                    JSONObject pageObj = root.optJSONObject("PAGE_INFO");
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setNumber(pageObj.optInt("NUMBER"));
                    pageInfo.setNext(pageObj.optInt("NEXT"));
                    pageInfo.setCount(pageObj.optInt("COUNT"));
                    pageInfo.setPages(pageObj.optInt("PAGES"));
                    // Assigned before the packages are parsed. A later failure can therefore leave
                    // pageInfo filled while the result is null.
                    this.pageInfo = pageInfo;
                    
                    JSONObject packageObj = root.optJSONObject("PACKAGE_RSP");
                    JSONArray packageArrays = packageObj.optJSONArray("PACKAGE");
                    // A null or empty PACKAGE array falls through to the empty-list return below.
                    if (packageArrays != null && packageArrays.length() > 0) {
                        for (int i = 0; i < packageArrays.length(); i++) {
                            JSONObject pObj = packageArrays.optJSONObject(i);
                            Good pItem = new Good();
                            // optString gives "" for a missing ID, and Long.parseLong throws on ""
                            // or any non-numeric text. One bad item therefore turns the whole page
                            // into a null result.
                            pItem.setId(Long.parseLong(pObj.optString("ID")));
                            pItem.setName(pObj.optString("NAME"));
                            pItem.setThumbnailUrl(pObj.optString("THUMBNAIL_URL"));
                            pItem.setWidth(pObj.optInt("WIDTH"));
                            pItem.setHeight(pObj.optInt("HEIGHT"));
                            pItem.setDescription(pObj.optString("DESCRIPTION"));
                            pItem.setBrandName(pObj.optString("BRAND_NAME"));
                            pItem.setFHighlight(pObj.optString("F_HIGHLIGHT"));
                            pItem.setSHighlight(pObj.optString("S_HIGHLIGHT"));
                            pItem.setDHighlight(pObj.optString("D_HIGHLIGHT"));
                            pItem.setPrice(pObj.optString("PRICE"));
                            
                            // BUSINESS_TAG is optional; without it the four tag setters are
                            // skipped.
                            JSONObject bObj = pObj.optJSONObject("BUSINESS_TAG");
                            if (bObj != null) {
                                pItem.setBusinessTagId(bObj.optString("ID"));
                                pItem.setBusinessTagName(bObj.optString("NAME"));
                                pItem.setBusinessTagTypeId(bObj.optString("TYPE_ID"));
                                pItem.setBusinessTagTypeName(bObj.optString("TYPE_NAME"));
                            }
                            
                            packageList.add(pItem);
                        }
                        return packageList;
                    }
                }
                return packageList;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a non-200 status or any caught exception.
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (callback != null) {
                // pageInfo may still be null here if no successful reply was parsed.
                callback.onResult(obj, pageInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses any earlier dialog before creating another. The custom layout is set after show(),
     * because AlertDialog installs its own layout when first shown.
     */
    private void showLoadingDialog(Context context, int alert_loading) {
        OnKeyListener keyListener = new PackageListKeyListener(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new AlertDialog.Builder(context).create();
        dialog.setOnKeyListener(keyListener);
        dialog.show();
        dialog.setContentView(alert_loading);
    }
}
