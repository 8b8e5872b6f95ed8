/*
 * Builds a screen of eight tappable rows, each bound to one WelleTec_Constants value. A tap stores
 * that value through WelleTec_AppPreferences.setExerciseBooster and then opens
 * WelleTec_DashBoardScreen with a slide transition. The choice travels through preferences, not
 * through the Intent, so the dashboard must read it from there.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welletec.preferences.WelleTec_AppPreferences;

public class WelleTec_ExeList extends Fragment {
    /**
     * Row containers. The ids lay1 to lay8 must exist in welletec_exe_list, because each lookup
     * result is used below without a null check.
     */
    LinearLayout lay1,lay2,lay3,lay4,lay5,lay6,lay7,lay8;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View topics = inflater.inflate(R.layout.welletec_exe_list, container, false);
        lay1= (LinearLayout) topics.findViewById(R.id.lay1);
        lay2= (LinearLayout) topics.findViewById(R.id.lay2);
        lay3= (LinearLayout) topics.findViewById(R.id.lay3);
        lay4= (LinearLayout) topics.findViewById(R.id.lay4);
        lay5= (LinearLayout) topics.findViewById(R.id.lay5);
        lay6= (LinearLayout) topics.findViewById(R.id.lay6);
        lay7= (LinearLayout) topics.findViewById(R.id.lay7);
        lay8= (LinearLayout) topics.findViewById(R.id.lay8);

        // Rows map in order to E1, E2, M1, M2, H1, H2, EX1 and EX2. Adding a row takes a new
        // field, a findViewById lookup and a listener passing its constant.
        lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightToLeftAnim(WelleTec_Constants.E1);
            }
        });
        lay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightToLeftAnim(WelleTec_Constants.E2);
            }
        });
        lay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightToLeftAnim(WelleTec_Constants.M1);
            }
        });
        lay4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightToLeftAnim(WelleTec_Constants.M2);
            }
        });
        lay5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightToLeftAnim(WelleTec_Constants.H1);
            }
        });
        lay6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightToLeftAnim(WelleTec_Constants.H2);
            }
        });
        lay7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightToLeftAnim(WelleTec_Constants.EX1);
            }
        });
        lay8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightToLeftAnim(WelleTec_Constants.EX2);
            }
        });
        return topics;
    }

    /**
     * The value is saved before startActivity, so it is already stored when the dashboard starts.
     * Nothing is placed in the Intent's extras.
     */
    private void rightToLeftAnim(int exerciseBooster) {
        WelleTec_AppPreferences.setExerciseBooster(getActivity(),exerciseBooster);
        Intent i=new Intent(getActivity(), WelleTec_DashBoardScreen.class);
        startActivity(i);
        // This call must come after startActivity to apply to that launch. The first resource
        // animates the incoming screen and the second animates the outgoing one. getActivity() is
        // dereferenced here and in the lines above, so the method only works while the fragment is
        // attached.
        getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }

}
