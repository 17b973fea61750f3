/*
 * Gson type token for EditPwd, holding a reference to the FavoriteTask that creates it.
 */
package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.EditPwd;

class TimeEditPwdTypeToken extends TypeToken<EditPwd>{
    final TimeActivity.FavoriteTask task;
    TimeEditPwdTypeToken(TimeActivity.FavoriteTask favoritetask)
    {
        task = favoritetask;
    }
}
