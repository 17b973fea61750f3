/*
 * Abstract base whose onCreate builds a PreferenceStore, sets the subclass layout unless
 * getLayoutId returns 0, calls initViews, then adds itself to a static list shared by all
 * subclasses. onDestroy removes it again. exitApp finishes every listed activity, empties the list
 * and ends the process.
 */
package com.myapp.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.myapp.tool.PreferenceStore;

import java.util.LinkedList;

/**
 * 基础activity，完成公共操作
 */
public abstract class BaseIxvaRaActivity extends FragmentActivity {

	public static LinkedList<Activity> activities = new LinkedList<Activity>();
	public PreferenceStore helper = null;

	/**
	 * initital views
	 */
	public abstract void initViews();

	/**
	 * get layout id.
	 */
	public abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        try {
            this.helper = new PreferenceStore(this);
            if (getLayoutId() != 0) {
                setContentView(getLayoutId());
            }
            initViews();


            // This add comes last, so an exception earlier in onCreate leaves this activity off
            // the list and out of exitApp's reach.
            activities.add(this);
        } catch (Exception e) {
            e.printStackTrace();

        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activities.remove(this);
	}

	private static void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();

	}

	public static void exitApp() {
		finishAll();
		System.exit(0);
	}

}
