/*
 * Swaps the comment bar's buttons on GoodDetailActivity as the comment input changes: the send
 * button shows while there is text, the share button while it is empty.
 */
package com.myapp.ixvara;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher{
	 final GoodDetailActivity activity;
	 SearchTextWatcher(GoodDetailActivity activity)
	    {
	        this.activity = activity;
	    }

	    @Override
	    public void afterTextChanged(Editable paramEditable)
	    {
	    }

	    @Override
	    public void beforeTextChanged(CharSequence paramCharSequence,
	            int paramInt1, int paramInt2, int paramInt3)
	    {
	    }

	    /**
	     * Any change that leaves the field empty, whether typed or set from code, brings the share
	     * button back.
	     */
	    @Override
	    public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
	            int paramInt2, int paramInt3)
	    {
	        // Show the send button only while there is text to send
	        if (paramCharSequence.length() > 0)
	        {
	        	activity.bottomShareButton.setVisibility(View.GONE);
	        	
	        	activity.sendButton.setVisibility(View.VISIBLE);
	        }
	        else
	        {
	        	activity.bottomShareButton.setVisibility(View.VISIBLE);
	        	activity.sendButton.setVisibility(View.GONE);
	        }
	    }

}
