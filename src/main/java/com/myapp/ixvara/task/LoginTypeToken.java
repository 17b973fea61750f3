/*
 * Gives Gson the Login type through getType() when LoginTask2 parses its reply.
 */
package com.myapp.ixvara.task;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.Login;

class LoginTypeToken extends TypeToken<Login> {

    final LoginTask2 loginTask;

    LoginTypeToken(LoginTask2 loginTask) {
        this.loginTask = loginTask;
    }
}
