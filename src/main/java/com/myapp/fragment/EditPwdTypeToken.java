/*
 * Gson type token that captures EditPwd as its type argument, so getType() yields that class; it
 * also keeps a reference to the FavoriteTask that created it.
 */
package com.myapp.fragment;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.EditPwd;

class EditPwdTypeToken extends TypeToken<EditPwd> {
	
	final ImageFrgment.FavoriteTask owner;

	EditPwdTypeToken(ImageFrgment.FavoriteTask owner) {
		this.owner = owner;
	}
}
