/*
 * Handles the result of an upload, where only a true Boolean counts as success. On success it
 * cancels any running uploadTask. It then goes on to the voice upload when a filename is stored in
 * prefs, or else shows a success toast and resets the form.
 */
package com.myapp.ixvara;

import com.myapp.tool.ToastUtil;
import com.myapp.ixvara.task.ResultCallback;

class UploadSuccessCallback implements ResultCallback{
    final IxvaRaUploadFragment fragment;

    UploadSuccessCallback(IxvaRaUploadFragment uploadFragment)
    {
        fragment = uploadFragment;
    }

    public void onResult(Object obj)
    {
        if(obj != null && ((Boolean)obj).booleanValue())
        {
            if(fragment.uploadTask != null)
                fragment.uploadTask.cancel(true);
            // The stored filename chooses the path: an empty one means nothing more to send, so
            // the images and text fields are cleared.
            if(!"".equals(fragment.prefs.getString("filename", new String[] {
    ""
})))
                fragment.uploadVoice(fragment.userId, fragment.fileName, fragment.token);
            else
            {
                ToastUtil.show(fragment.getActivity(), "上传成功。", true);
                fragment.imageAdapter.clearImages();
                fragment.imageAdapter.notifyDataSetChanged();
                fragment.goodsNameEdit.setText("");
                fragment.suggestionEdit.setText("");
                // Resetting the filename to empty makes the next successful upload skip the voice
                // step unless a new file is stored.
                fragment.prefs.put("filename", "");
            }
        }
    }
}
