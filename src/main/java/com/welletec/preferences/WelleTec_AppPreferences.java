/*
 * Static helpers that keep the app's settings and progress in Android SharedPreferences. Each
 * value is written under a file name and key taken from WelleTec_PreferencesKey or
 * WelleTec_Constants, and most reads fall back to a fixed default when nothing is stored yet.
 * Completed-day counts are kept per program: both the counting setter and the no-argument getter
 * first read the id saved by setExerciseBooster, so that id decides which counter they touch.
 * Lists and model objects are stored as Gson JSON strings. Writes go through apply(), which
 * updates the in-memory values at once and saves them to disk in the background.
 */
package com.welletec.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.peltario.manarmworkoutsstrongarmintwentyonedays.WelleTec_Constants;
import com.peltario.manarmworkoutsstrongarmintwentyonedays.WelleTec_StepProgressArrayListModel;
import com.peltario.manarmworkoutsstrongarmintwentyonedays.WelleTec_allExercisesDataOfDay;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class WelleTec_AppPreferences {
    private static float cachedFloat;

    /**
     * Stores the screen number under SCREEN_NO; getScreenState returns 0 until this has been
     * called.
     */
    public static void setScreenState(Context c, int screenno) {
        SharedPreferences sharedPref = c.getSharedPreferences(WelleTec_PreferencesKey.SCREEN_STATE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putInt(WelleTec_PreferencesKey.SCREEN_NO, screenno);
        edit.apply();
    }

    public static int getScreenState(Context c) {
        return c.getSharedPreferences(WelleTec_PreferencesKey.SCREEN_STATE_PREF, Context.MODE_PRIVATE)
                .getInt(WelleTec_PreferencesKey.SCREEN_NO, 0);
    }

    /**
     * Target weight is kept in the COMPLETED_DAYS file next to the per-program day counters, so
     * clearing that file also clears this value; the getter falls back to 60.0f.
     */
    public static void setTargetWeight(Context c, float targetWeight) {
        SharedPreferences sharedPref = c.getSharedPreferences(WelleTec_PreferencesKey.COMPLETED_DAYS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putFloat(WelleTec_PreferencesKey.TARGET_WEIGHT, targetWeight);
        edit.apply();
    }

    public static float getTargetWeight(Context c) {
        return c.getSharedPreferences(WelleTec_PreferencesKey.COMPLETED_DAYS, Context.MODE_PRIVATE)
                .getFloat(WelleTec_PreferencesKey.TARGET_WEIGHT, 60.0f);
    }

    /**
     * Height shares the COMPLETED_DAYS file with the target weight, and reads as 0 until it is
     * set.
     */
    public static void setHeight(Context c, float height) {
        SharedPreferences sharedPref = c.getSharedPreferences(WelleTec_PreferencesKey.COMPLETED_DAYS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putFloat(WelleTec_PreferencesKey.Height, height);
        edit.apply();
    }

    public static float getHeight(Context c) {
        return c.getSharedPreferences(WelleTec_PreferencesKey.COMPLETED_DAYS, Context.MODE_PRIVATE)
                .getFloat(WelleTec_PreferencesKey.Height, 0);
    }

    /**
     * Maps the current booster id to its counter key and writes days only if it moves the counter
     * forward or resets it. For example, with a stored 5: days 3 changes nothing, days 7 stores 7,
     * and days 0 stores 0.
     */
    public static void setCompletedDays(Context context, int days) {
        String name_of_pref = null;
        switch (getExerciseBooster(context)) {
            case WelleTec_Constants.E1:
                name_of_pref = WelleTec_PreferencesKey.COMPLETED_DAYS_E1;
                break;

            case WelleTec_Constants.E2:
                name_of_pref = WelleTec_PreferencesKey.COMPLETED_DAYS_E2;
                break;
            case WelleTec_Constants.M1:
                name_of_pref = WelleTec_PreferencesKey.COMPLETED_DAYS_M1;
                break;
            case WelleTec_Constants.M2:
                name_of_pref = WelleTec_PreferencesKey.COMPLETED_DAYS_M2;
                break;
            case WelleTec_Constants.H1:
                name_of_pref = WelleTec_PreferencesKey.COMPLETED_DAYS_H1;
                break;
            case WelleTec_Constants.H2:
                name_of_pref = WelleTec_PreferencesKey.COMPLETED_DAYS_H2;
                break;
            case WelleTec_Constants.EX1:
                name_of_pref = WelleTec_PreferencesKey.COMPLETED_DAYS_EX1;
                break;
            case WelleTec_Constants.EX2:
                name_of_pref = WelleTec_PreferencesKey.COMPLETED_DAYS_EX2;
                break;
        }
        // A null key means the booster id matched none of the eight program constants, so nothing
        // is written.
        if (name_of_pref == null)
            return;
        // getCompletedDays reads the same booster id, so this comparison is made against the
        // counter that is about to be overwritten.
        if (days > getCompletedDays(context)) {
            SharedPreferences sharedPref = context.getSharedPreferences(WelleTec_PreferencesKey.COMPLETED_DAYS, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPref.edit();
            edit.putInt(name_of_pref, days);
            edit.apply();
        } else {
            // Zero is the only value allowed to lower the counter, which lets callers restart a
            // program.
            if (days == 0) {
                SharedPreferences sharedPref = context.getSharedPreferences(WelleTec_PreferencesKey.COMPLETED_DAYS, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPref.edit();
                edit.putInt(name_of_pref, days);
                edit.apply();
            }
        }
    }

    /**
     * Returns the counter of the currently selected program; it is 0 when nothing is stored or the
     * booster id matches no case.
     */
    public static int getCompletedDays(Context c) {
        int days = 0;
        SharedPreferences sharedPref = c.getSharedPreferences(WelleTec_PreferencesKey.COMPLETED_DAYS, Context.MODE_PRIVATE);
        switch (getExerciseBooster(c)) {
            case WelleTec_Constants.E1:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_E1, 0);
                break;

            case WelleTec_Constants.E2:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_E2, 0);
                break;
            case WelleTec_Constants.M1:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_M1, 0);
                break;
            case WelleTec_Constants.M2:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_M2, 0);
                break;
            case WelleTec_Constants.H1:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_H1, 0);
                break;
            case WelleTec_Constants.H2:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_H2, 0);
                break;
            case WelleTec_Constants.EX1:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_EX1, 0);
                break;
            case WelleTec_Constants.EX2:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_EX2, 0);
                break;
        }
        return days;
    }


    /**
     * Same lookup as above but keyed by the type passed in, so any program's progress can be read
     * without changing the selected booster.
     */
    public static int getCompletedDays(Context c, int type) {
        int days = 0;
        SharedPreferences sharedPref = c.getSharedPreferences(WelleTec_PreferencesKey.COMPLETED_DAYS, Context.MODE_PRIVATE);
        switch (type) {
            case WelleTec_Constants.E1:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_E1, 0);
                break;

            case WelleTec_Constants.E2:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_E2, 0);
                break;
            case WelleTec_Constants.M1:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_M1, 0);
                break;
            case WelleTec_Constants.M2:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_M2, 0);
                break;
            case WelleTec_Constants.H1:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_H1, 0);
                break;
            case WelleTec_Constants.H2:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_H2, 0);
                break;
            case WelleTec_Constants.EX1:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_EX1, 0);
                break;
            case WelleTec_Constants.EX2:
                days = sharedPref.getInt(WelleTec_PreferencesKey.COMPLETED_DAYS_EX2, 0);
                break;
        }
        return days;
    }


    /**
     * The file name and the key are both SWITCH_STATUS; an unset status reads as 0.
     */
    public static void setSwitchStatus(Context c, int reminder) {
        SharedPreferences sharedPref = c.getSharedPreferences(WelleTec_PreferencesKey.SWITCH_STATUS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putInt(WelleTec_PreferencesKey.SWITCH_STATUS, reminder);
        edit.apply();
    }

    public static int getSwitchStatus(Context c) {
        return c.getSharedPreferences(WelleTec_PreferencesKey.SWITCH_STATUS, Context.MODE_PRIVATE)
                .getInt(WelleTec_PreferencesKey.SWITCH_STATUS, 0);
    }


    /**
     * Returns false only on the first call and stores true at the same time. Because apply()
     * updates memory immediately, a second call in the same process already returns true, so
     * callers should call this once and keep the result.
     */
    public static boolean isOpenedOnce(Context c){
        SharedPreferences pref = c.getSharedPreferences(WelleTec_PreferencesKey.SWITCH_STATUS, Context.MODE_PRIVATE);
        boolean is=pref.getBoolean(WelleTec_PreferencesKey.IS_OPENED_ONCE,false);
        if(!is){
            SharedPreferences.Editor editor=pref.edit();
            editor.putBoolean(WelleTec_PreferencesKey.IS_OPENED_ONCE, true);
            editor.apply();
        }
        return is;
    }

    /**
     * Weight has a file of its own, separate from the target weight and height, and reads as 0
     * when unset.
     */
    public static void setWeight(Context c, float weight) {
        SharedPreferences sharedPref = c.getSharedPreferences(WelleTec_PreferencesKey.WEIGHT, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putFloat(WelleTec_PreferencesKey.WEIGHT, weight);
        edit.apply();
    }

    public static float getWeight(Context c) {
        return c.getSharedPreferences(WelleTec_PreferencesKey.WEIGHT, Context.MODE_PRIVATE)
                .getFloat(WelleTec_PreferencesKey.WEIGHT, 0);
    }

    /**
     * Minute and hour are stored in separate files; an unset alarm reads back as hour 0, minute 0.
     */
    public static void setAlarm_Min(Context c, int minute) {
        SharedPreferences sharedPref = c.getSharedPreferences(WelleTec_PreferencesKey.MINUTE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putInt(WelleTec_PreferencesKey.MINUTE, minute);
        edit.apply();
    }

    public static void setAlarm_Hour(Context c, int hour) {
        SharedPreferences sharedPref = c.getSharedPreferences(WelleTec_PreferencesKey.HOUR, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putInt(WelleTec_PreferencesKey.HOUR, hour);
        edit.apply();
    }

    public static int getAlarm_Hour(Context c) {
        return c.getSharedPreferences(WelleTec_PreferencesKey.HOUR, Context.MODE_PRIVATE)
                .getInt(WelleTec_PreferencesKey.HOUR, 0);
    }

    public static int getAlarm_Min(Context c) {
        return c.getSharedPreferences(WelleTec_PreferencesKey.MINUTE, Context.MODE_PRIVATE)
                .getInt(WelleTec_PreferencesKey.MINUTE, 0);
    }

    /**
     * Reads the list from the default preferences file rather than a named one. With no stored
     * string the default "" reaches Gson, which returns null, so callers must check for null
     * before using the list.
     */
    public static ArrayList<String> getMySavedWeights(Context context) {
        return new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).
                getString(WelleTec_PreferencesKey.WEIGHT_LIST, ""), new StringListReadToken().getType());
    }

    /**
     * Subclassing TypeToken keeps the ArrayList<String> type past erasure, so Gson can build a
     * typed list when reading and writing.
     */
    static class StringListReadToken extends TypeToken<ArrayList<String>> {
    }

    static class StringListWriteToken extends TypeToken<ArrayList<String>> {
    }

    /**
     * Puts the new entry at index 0 and appends the older entries after it, so the list runs
     * newest first. When more than 100 entries are stored, only the one at index 100 is dropped.
     * Tracing it: 100 stored gives 101 after the call, and 101 stored gives 100 plus the new
     * entry, so the list levels off at 101.
     */
    public static void setMySavedWeights(Context context, String data) {
        ArrayList<String> prevData = new ArrayList<String>();
        prevData.add(data);
        ArrayList<String> temp = getMySavedWeights(context);
        if (temp != null && temp.size() > 0) {
            if (temp.size() > 100) {
                temp.remove(100);
            }
            prevData.addAll(temp);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(WelleTec_PreferencesKey.WEIGHT_LIST, new Gson().toJson(prevData, new StringListWriteToken().getType())).apply();

    }

    /**
     * Putting null removes the key, so the next getMySavedWeights call sees the "" default and
     * returns null.
     */
    public static void ClearMySavedWeights(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(WelleTec_PreferencesKey.WEIGHT_LIST, null).apply();

    }

    /**
     * Serialises the whole day object to JSON under a single key, replacing whatever was stored
     * before; the same constant serves as both file name and key.
     */
    public static void saveAllExercisesDataOfDay(Context context, WelleTec_allExercisesDataOfDay allExercisesDataOfDay) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(WelleTec_Constants.AllExercises_Data, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();

        Gson gson = new Gson();
        String json = gson.toJson(allExercisesDataOfDay);

        prefsEditor.putString(WelleTec_Constants.AllExercises_Data, json);

        prefsEditor.apply();
    }

    /**
     * Gson returns null for a null string, so this returns null until saveAllExercisesDataOfDay
     * has run once.
     */
    public static WelleTec_allExercisesDataOfDay getAllExercisesDataOfDay(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(WelleTec_Constants.AllExercises_Data, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString(WelleTec_Constants.AllExercises_Data, null);
        return gson.fromJson(json, WelleTec_allExercisesDataOfDay.class);
    }

    //ForExercise Booster
    public static void setExerciseBooster(Context c, int id) {
        // This id selects the counter used by setCompletedDays and getCompletedDays, so it should
        // be set before progress is recorded.
        SharedPreferences sharedPref = c.getSharedPreferences(WelleTec_PreferencesKey.ExerciseBooster, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putInt(WelleTec_PreferencesKey.ExerciseBooster, id);
        edit.apply();
    }

    /**
     * Falls back to 0 when no program has been chosen; that counts as a program only if one of the
     * eight program constants equals 0.
     */
    public static int getExerciseBooster(Context c) {
        return c.getSharedPreferences(WelleTec_PreferencesKey.ExerciseBooster, Context.MODE_PRIVATE)
                .getInt(WelleTec_PreferencesKey.ExerciseBooster, 0);
    }

    /**
     * Stores the rating state as an int, which isRated returns, reading 0 until this is called.
     */
    public static void setRateUSstatus(Context context,int check){
        SharedPreferences pref=context.getSharedPreferences(WelleTec_PreferencesKey.RATEUSPREF,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putInt(WelleTec_PreferencesKey.IS_RATED,check);
        editor.apply();
    }

    public static int isRated(Context context){
        SharedPreferences pref=context.getSharedPreferences(WelleTec_PreferencesKey.RATEUSPREF,Context.MODE_PRIVATE);
        return pref.getInt(WelleTec_PreferencesKey.IS_RATED,0);
    }

    /**
     * Only ever sets the flag to true, so once set, isAdClicked1 keeps returning true. The flag
     * shares the ADD_CLICKED file with the second ad flag.
     */
    public static void setAdClicked1(Context context) {
        SharedPreferences pref = context.getSharedPreferences(WelleTec_PreferencesKey.ADD_CLICKED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(WelleTec_PreferencesKey.is_Clicked1, true);
        editor.apply();
    }
    public static boolean isAdClicked1(Context context) {
        SharedPreferences pref = context.getSharedPreferences(WelleTec_PreferencesKey.ADD_CLICKED, Context.MODE_PRIVATE);

        return pref.getBoolean(WelleTec_PreferencesKey.is_Clicked1, false);
    }

    /**
     * Works like setAdClicked1, but writes the is_Clicked2 key in the same file.
     */
    public static void setAdClicked2(Context context) {
        SharedPreferences pref = context.getSharedPreferences(WelleTec_PreferencesKey.ADD_CLICKED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(WelleTec_PreferencesKey.is_Clicked2, true);
        editor.apply();
    }
    public static boolean isAdClicked2(Context context) {
        SharedPreferences pref = context.getSharedPreferences(WelleTec_PreferencesKey.ADD_CLICKED, Context.MODE_PRIVATE);

        return pref.getBoolean(WelleTec_PreferencesKey.is_Clicked2, false);
    }




    /**
     * Replaces the whole stored step history with the model passed in.
     */
    public static void saveStepProgressArrayListModel(Context context, WelleTec_StepProgressArrayListModel modelList) {

        SharedPreferences sharedPrefs = context.getSharedPreferences(WelleTec_Constants.STEP_HISTORY_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();

        Gson gson = new Gson();

        //Convert the model to its JSON string representation.
        String json = gson.toJson(modelList);

        //Now, we simply store this, which will act as a key-value pair.
        prefsEditor.putString(WelleTec_Constants.STEP_PROGRESS_ARRAYLIST_MODEL, json);

        //Finally, we apply changes and save our data in-disk asynchronously.
        prefsEditor.apply();
    }


    /**
     * Unlike getAllExercisesDataOfDay, this never returns null when nothing has been stored.
     */
    public static WelleTec_StepProgressArrayListModel getStepProgressArrayListModel(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(WelleTec_Constants.STEP_HISTORY_PREF, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString(WelleTec_Constants.STEP_PROGRESS_ARRAYLIST_MODEL, null);

        if (json != null) {
            //Here, gson will parse the json string and return the stored model.
            return gson.fromJson(json, WelleTec_StepProgressArrayListModel.class);

        } else {
            //If nothing is stored yet, an empty model is returned.
            return new WelleTec_StepProgressArrayListModel();
        }
    }
}
