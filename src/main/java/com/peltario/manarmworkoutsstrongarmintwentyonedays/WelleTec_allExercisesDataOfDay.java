/*
 * Holds a day's exercises as six lists of strings, with a getter and setter for each list. The
 * setters store the caller's list object and the getters return that same object, so changes made
 * on either side are shared. Nothing here checks that the lists are non-null or of equal length.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import java.util.ArrayList;

/**
 * One day's exercises as six parallel lists: index i of each list describes the same exercise.
 * Plain fields, so Gson can store and restore it.
 */
public class WelleTec_allExercisesDataOfDay {

    /**
     * A list that is never set stays null, and so does one that Gson finds missing from the stored
     * data.
     */
    ArrayList<String> exeTitle;
    ArrayList<String> isDuration;
    ArrayList<String> timeValueEx;
    ArrayList<String> imgUrl;
    ArrayList<String> description;
    ArrayList<String> videoUrl;

    public ArrayList<String> getExeTitle() {
        return exeTitle;
    }

    public void setExeTitle(ArrayList<String> exeTitle) {
        this.exeTitle = exeTitle;
    }

    public ArrayList<String> getIsDuration() {
        return isDuration;
    }

    public void setIsDuration(ArrayList<String> isDuration) {
        this.isDuration = isDuration;
    }

    public ArrayList<String> getTimeValueEx() {
        return timeValueEx;
    }

    public void setTimeValueEx(ArrayList<String> timeValueEx) {
        this.timeValueEx = timeValueEx;
    }

    public ArrayList<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(ArrayList<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public ArrayList<String> getDescription() {
        return description;
    }

    public void setDescription(ArrayList<String> description) {
        this.description = description;
    }

    public ArrayList<String> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(ArrayList<String> videoUrl) {
        this.videoUrl = videoUrl;
    }
}
