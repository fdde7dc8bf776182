/*
 * Parses the game's role JSON and copies four fields into the shared ExtData singleton; text that
 * is not JSON is only logged and leaves ExtData as it was.
 */
package com.quaratia.gamesdk.model.extData;

import android.app.Activity;

import com.quaratia.gamesdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把游戏传入的 JSON 角色信息存入 ExtData
 */
public class DefaultExtDataManagerImpl implements ExtDataManager {
    @Override
    public void setExtData(Activity activity, String gameInfo) {
        try {
            JSONObject json = new JSONObject(gameInfo);
            ExtData extData = ExtData.getInstance();
            // optString gives an empty string for a missing key, so a valid JSON object always
            // overwrites all four fields.
            extData.setRoleId(json.optString("roleId"));
            extData.setRoleName(json.optString("roleName"));
            extData.setZoneId(json.optString("zoneId"));
            extData.setPartyName(json.optString("partyName"));
        } catch (JSONException e) {
            LogUtils.e("角色信息不是 JSON: " + gameInfo);
        }
    }
}
