/*
 * Wraps the list of Key entries under the field name PACKAGE.
 */
package com.myapp.bean;

import java.util.List;

public class KeyContent {

    private List<Key> PACKAGE;

    public List<Key> getPACKAGE() {
        return PACKAGE;
    }

    public void setPACKAGE(List<Key> value) {
        this.PACKAGE = value;
    }
}
