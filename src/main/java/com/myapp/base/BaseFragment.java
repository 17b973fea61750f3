/*
 * Fragment base that holds two optional callbacks set through their setters. dispatchValue and
 * dispatchValueWithFlag pass a string key and an int to the ValueListener, and do nothing while
 * none is set. No method in this class calls pairListener; it is only stored.
 */
package com.myapp.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public PairListener pairListener = null;
    public ValueListener valueListener = null;

    public interface PairListener {
        public void onPairChanged(String key, String value);
    }

    public interface ValueListener {
        public void onIntValue(String key, int value);

        public void onIntValueWithFlag(String key, int value, boolean flag);
    }

    public void setPairListener(PairListener pairListener) {
        this.pairListener = pairListener;
    }

    public void setValueListener(ValueListener valueListener) {
        this.valueListener = valueListener;
    }

    public void dispatchValue(String key, int value) {
        if (valueListener != null) {
            valueListener.onIntValue(key, value);
        }
    }

    public void dispatchValueWithFlag(String key, int value, boolean flag) {
        if (valueListener != null) {
            valueListener.onIntValueWithFlag(key, value, flag);
        }
    }
}
