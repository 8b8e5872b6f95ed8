/*
 * Fills a list with one row per exercise of a day. Titles and values come from a
 * WelleTec_allExercisesDataOfDay object that is fetched from WelleTec_AppPreferences when the
 * adapter is built. getCount reads its title list, and getView takes the title, duration flag and
 * value at the same position. Those three lists must therefore hold an entry for every title
 * position.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welletec.preferences.WelleTec_AppPreferences;

public class WelleTec_ExerciseItemsAdapter extends ArrayAdapter {
    Context context;
    int dayNo;
    WelleTec_allExercisesDataOfDay allExercisesDataOfDay;

    public WelleTec_ExerciseItemsAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull int dayNo) {
        super(context, 0,dayNo);
        this.context = context;
        this.dayNo = dayNo;
        // The data is fetched only here, and the adapter never re-reads it. A list that must
        // reflect newer stored data needs a new adapter.
        allExercisesDataOfDay = WelleTec_AppPreferences.getAllExercisesDataOfDay(context);
    }

    @Override
    public int getCount() {
        // The size comes from the stored data, not from ArrayAdapter's own items. With no stored
        // data the count is 0 and getView is not reached.
        return allExercisesDataOfDay!=null? allExercisesDataOfDay.getExeTitle().size():0;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        if (row == null) {
            // Casts context to Activity, so the adapter must be created with an Activity context.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.welletec_exercise_items_listview, parent, false);
            holder = new ViewHolder();
            holder.exeTypeTv = (TextView) row.findViewById(R.id.exeType);
            holder.exeValueTv = (TextView) row.findViewById(R.id.exeValue);
            holder.rel=(RelativeLayout)row.findViewById(R.id.rel_bg);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // Alternates backgrounds: rows 0, 2 and 4 get text_bg1, while rows 1, 3 and 5 get
        // text_bg2. The background is set on every call because a recycled row keeps whatever it
        // had before.
        if(position%2==0){
            holder.rel.setBackgroundResource(R.drawable.text_bg1);
        }else {
            holder.rel.setBackgroundResource(R.drawable.text_bg2);
        }
        holder.exeTypeTv.setText(allExercisesDataOfDay.getExeTitle().get(position));
        // A flag of "1" marks a timed entry, so a value of "30" shows as "30s". Any other flag
        // shows the value unchanged.
        if(allExercisesDataOfDay.getIsDuration().get(position).equals("1")){
            holder.exeValueTv.setText(allExercisesDataOfDay.getTimeValueEx().get(position)+"s");
        }else {
            holder.exeValueTv.setText(allExercisesDataOfDay.getTimeValueEx().get(position));
        }

        return row;
    }

    static class ViewHolder {
        TextView exeTypeTv, exeValueTv;
        RelativeLayout rel;

    }
}
