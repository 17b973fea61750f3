/*
 * Gson type token that captures the full Version type for deserialization, and keeps a reference
 * to the VersionCheckTask that creates it.
 */
package com.myapp.ixvara;

import com.google.gson.reflect.TypeToken;
import com.myapp.bean.Version;

class AboutVersionTypeToken extends TypeToken<Version>{
    final AboutActivity.VersionCheckTask task;
    AboutVersionTypeToken(AboutActivity.VersionCheckTask versioncheckactivity)
    {
        task = versioncheckactivity;
    }
}
