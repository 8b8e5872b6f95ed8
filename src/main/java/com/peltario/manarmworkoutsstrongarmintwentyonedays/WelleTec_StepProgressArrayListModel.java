package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import java.util.ArrayList;

/**
 * The stored step history; empty until something is added.
 */
public class WelleTec_StepProgressArrayListModel {

    ArrayList<WelleTec_StepProgressModel> stepProgressModels = new ArrayList<>();

    public ArrayList<WelleTec_StepProgressModel> getStepProgressModels() {
        return stepProgressModels;
    }
}
