/*
 * Runs app-wide commands sent to IxvaRaActivity's handler, chosen by message code. 4097 and 4112
 * switch the pager to tab 4 or tab 1 and sync the radio buttons and search visibility. 4098
 * reloads the classify fragment from page 1 when its view is visible, 4101 shares and 4102 opens a
 * web page; other codes are ignored. 4097, 4098 and 4101 first call slidingMenu.h() when
 * slidingMenu.j() returns true.
 */
package com.myapp.ixvara;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class IxvaRaMessageHandler extends Handler {
    final IxvaRaActivity activity;
    IxvaRaMessageHandler(IxvaRaActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void handleMessage(Message message)
    {
        int i = 0;
        switch(message.what)
        {
        case 4097:
            if(activity.slidingMenu.j()) activity.slidingMenu.h();
            activity.currentTab = 4;
            activity.currentTabId = 4;
            activity.viewPager.setCurrentItem(4);
            // Only the radio at index 4 is checked and all others are cleared, so exactly one tab
            // looks selected; tabRadios needs at least tabIds.length entries.
            for(i=0;i<activity.tabIds.length;i++)
            {
                if(i==4) {
                	activity.tabRadios[i].setChecked(true);
                	activity.updateSearchVisibility(i);
                } else
                    activity.tabRadios[i].setChecked(false);
            }
            break;
        case 4098:
            // getView() is null until the fragment's view exists, so the check avoids reloading a
            // fragment that has no layout yet.
            if(activity.classifyFragment.getView()!=null&&activity.classifyFragment.getView().getVisibility()==View.VISIBLE)
            {
                if(activity.slidingMenu.j())
                    activity.slidingMenu.h();
                activity.classifyFragment.loadPage(1);
            }
            break;
        case 4101:
            if(activity.slidingMenu.j()) 
                activity.slidingMenu.h();
            activity.share(activity);
            break;
        case 4102:
            // The page address travels to WebViewActivity in the "url" extra.
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", "http://www.shop.example/");
            activity.startActivity(intent);
            break;
        case 4112:
            activity.currentTab = 1;
            activity.currentTabId = 1;
            activity.viewPager.setCurrentItem(1);
            // Same radio and search sync as code 4097, with index 1 as the selected tab.
            for(i=0;i<activity.tabIds.length;i++)
            {
                if(i==1)  {
                	activity.tabRadios[i].setChecked(true);
                	activity.updateSearchVisibility(i);
                } else 
                    activity.tabRadios[i].setChecked(false);
            }
            break;
        default:
            break;
        }
    }

}
