package com.myapp.ixvara;

import android.view.View;

import com.google.gson.Gson;
import com.myapp.bean.MessgeInfo;
import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

/**
 * After the voice clip upload: on code "0000" the form resets as after a product without a clip,
 * recording included; otherwise says that the clip was not uploaded.
 */
class UploadResultCallback implements ResultCallback{
    final IxvaRaUploadFragment fragment;

    UploadResultCallback(IxvaRaUploadFragment uploadFragment)
    {
        fragment = uploadFragment;
    }

    public void onResult(Object obj)
    {
        // A null result means the request returned nothing. Otherwise the text is read as
        // MessgeInfo JSON.
        MessgeInfo info = obj == null ? null : new Gson().fromJson((String) obj, MessgeInfo.class);
        if(info != null && "0000".equals(info.getCode()))
        {
            // With no clip left to send, UploadSuccessCallback resets the form.
            fragment.prefs.put("filename", "");
            new UploadSuccessCallback(fragment).onResult(Boolean.TRUE);
            // The form returns to its state before recording: only the record button shows.
            fragment.recordButton.setVisibility(View.VISIBLE);
            fragment.recordAgainButton.setVisibility(View.GONE);
            fragment.recordTimeText.setVisibility(View.GONE);
            fragment.deleteRecordButton.setVisibility(View.GONE);
        } else
        {
            // On failure, the form and the stored filename stay as they are.
            ToastUtil.show(fragment.getActivity(), "音频上传失败。", true);
        }
    }
}
