/*
 * Task that fetches a JSON array of plugins from url, turns each object into a PluginEntity and
 * appends it to the dialog's list. After each add it sends message 1 to the dialog's handler, so
 * the handler is signalled once per entry rather than once at the end.
 */
package com.garreza.peach.dialog;

import com.garreza.peach.entity.PluginEntity;
import com.garreza.peach.utils.HttpClientManger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 从 url 读取插件列表并加入弹框 <br><br>
 */
class PluginListLoader implements Runnable {

    String url;
    PluginDialog dialog;

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        String data = HttpClientManger.getInstance().getHttpResultSync(url, params, null);
        // A null body skips parsing and leaves the list unchanged.
        if (data != null) {
            try {
                JSONArray array = new JSONArray(data);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String name = jsonObject.optString("plugin_name");
                    int version = jsonObject.optInt("plugin_version");
                    double size = jsonObject.optDouble("plugin_size");
                    String uri = jsonObject.optString("plugin_url");
                    String instruction = jsonObject.optString("plugin_desc");
                    // The opt getters return defaults for missing keys (empty string, 0, NaN)
                    // instead of throwing, so only a non-object element or malformed array aborts
                    // the loop.
                    int flag = jsonObject.optInt("is_necessary");

                    PluginEntity entity = new PluginEntity(name, version, size, uri, instruction);
                    // Only an is_necessary value of exactly 1 marks the plugin necessary; 0, 2 or
                    // a missing key do not.
                    entity.setNecessary(flag == 1);

                    dialog.entities.add(entity);
                    dialog.handler.sendEmptyMessage(1);
                }
            } catch (JSONException e) {
                // Entities added before the failing element stay in the list; later ones are
                // skipped.
                e.printStackTrace();
            }
        }
    }
}
