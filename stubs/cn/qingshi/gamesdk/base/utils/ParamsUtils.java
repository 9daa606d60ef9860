package cn.qingshi.gamesdk.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for QSGameSdk's parameter helper: reads the channel id from the app manifest's
 * meta-data QS_GCP_ID, "" when there is none.
 */
public class ParamsUtils {
    public static final String GCP_ID_KEY = "QS_GCP_ID";

    public static String getQsGcpId(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object id = meta == null ? null : meta.get(GCP_ID_KEY);
            return id == null ? "" : String.valueOf(id);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
