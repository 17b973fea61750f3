/*
 * Captures EditPwd as a Gson type token; each instance holds the BrandListActivity.FavoriteTask
 * that made it.
 */
package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.EditPwd;

class EditPwdTypeToken2 extends TypeToken<EditPwd> {
    final BrandListActivity.FavoriteTask task;

    EditPwdTypeToken2(BrandListActivity.FavoriteTask task) {
        this.task = task;
    }
}
