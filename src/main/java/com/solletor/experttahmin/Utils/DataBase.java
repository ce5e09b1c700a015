/*
 * Keeps item ids with the Unix time each was stored, in a SharedPreferences file per user and per
 * data name. Entries older than the app's timeout are dropped the next time getAllId reads them.
 * addId and the remove methods write through at once with commit, so a later read sees the change.
 */
package com.solletor.experttahmin.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solletor.experttahmin.Session;

import java.util.Map;

@SuppressWarnings("all")
public class DataBase {
    private Activity activity;
    private SharedPreferences data;
    private SharedPreferences.Editor edit;
    private int silinme_zamani;

    public DataBase(Activity activity, String dataName){
        // Cutoff in seconds, fixed at construction. With now 1,000,000 and a timeout of 86,400,
        // entries stored at or before 913,600 count as expired.
        this.silinme_zamani = ((int) (System.currentTimeMillis() / 1000L)) - Session.app.getZamanAsimi();
        this.activity = activity;
        // The file name starts with the user id, so each account keeps its own ids under the same
        // dataName.
        data = activity.getSharedPreferences(Session.user.getId()+"-"+dataName, Context.MODE_PRIVATE);
        edit = data.edit();
    }

    public SharedPreferences getData() {
        return data;
    }

    public void addId(int itemId, int sTime) {
        edit.putInt(String.valueOf(itemId), sTime);
        edit.commit();
    }

    public boolean hasId(int itemId) {
        // -1 stands for "absent", so an id stored with sTime -1 would look missing.
        return data.getInt(String.valueOf(itemId), -1) != -1;
    }

    public void remove(String itemId) {
        edit.remove(itemId);
        edit.commit();
    }

    public void remove(int itemId) {
        edit.remove(String.valueOf(itemId));
        edit.commit();
    }

    /**
     * Returns true to keep an entry that is newer than the cutoff. Otherwise it deletes the entry
     * and returns false.
     */
    public boolean kontrol(String itemId, int sTime) {
        if(sTime > silinme_zamani){
            return true;
        }
        remove(itemId);
        return false;
    }

    /**
     * Builds a comma-separated id list with a trailing comma, for example "12,40,". It is empty
     * when nothing is left, and it prunes expired entries as a side effect.
     */
    public String getAllId() {
        StringBuilder itemler = new StringBuilder();

        for(Map.Entry<String, ?> entry : data.getAll().entrySet()){
            Log.d("LOGX", entry.getKey() + ": " + entry.getValue().toString());
            // Values were stored with putInt, so their string form always parses back to an int.
            if(kontrol(entry.getKey(), Integer.parseInt(String.valueOf(entry.getValue())))){
                itemler.append(entry.getKey()).append(",");
            }else{
                Log.i("LOGX", "item silindi =| " + entry.getKey() + ": " + entry.getValue());
            }
        }
        Log.i("LOGX", "item idleri "+ itemler);

        return String.valueOf(itemler);
    }
}
