package com.peltario.manarmworkoutsstrongarmintwentyonedays;

/** One entry of the step history; nothing reads its contents yet. */
public class WelleTec_StepProgressModel {
}
