/*
 * Shows a fitness screen with a month calendar, a line chart of saved body weights with target and
 * limit lines, the stored height, and a BMI worked out from them. onCreateView binds the views,
 * then setupChart, setUpHeightData and setUpBMI read stored values from WelleTec_AppPreferences
 * and fill those views. Two popup dialogs, one for height in feet and inches and one for current
 * and target weight, write back to those preferences. They then rerun setupChart or
 * setUpHeightData so the screen is redrawn from the stored state. The calendar arrows shift a
 * month offset that is always applied to today's date.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welletec.preferences.WelleTec_AppPreferences;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Serves as the listener for the calendar view's day and arrow events, and for the two add icons
 * bound in initUI.
 */
public class WelleTec_Calender extends Fragment implements WelleTec_RobotoCalendarView.RobotoCalendarListener, View.OnClickListener {


    private static String TAG = "GoogleFit";
    private LineChart mChart;
    ImageView successImg;
    private ImageView addCurrentWeight, addHeight;
    private WelleTec_RobotoCalendarView calenderView;

    TextView currentHeightTv, targetWeightTv;
    private TextView caloriesBurned;
    TextView todaySteps, todayStepsSmall, todayStepsRemaining, currentWeight, heaviestWeight;
    private TextView BMIValue, BMIcomment;
    EditText CurrentWeight;
    private EditText targetWeight, heightET, heightET2;
    /**
     * Months counted from the current month that the calendar shows: 0 is this month and negative
     * values are earlier months.
     */
    private int currentMonthIndex;
    private Calendar currentCalendar;
    WelleTec_MagicProgressCircle points_progress_bar;
    WelleTec_StepProgressArrayListModel stepProgressArrayListModel;
    private Runnable runnable;
    private Handler handler = new Handler();
    private int progressvalue = 0;
    /**
     * Replaced in initUI by the list held in the stored step progress model.
     */
    ArrayList<WelleTec_StepProgressModel> stepProgressModels = new ArrayList<>();
    int targetSteps = 10000;
    LinearLayout BMIlayout;
    private LinearLayout graphLay;
    LinearLayout currentheightLayout, weightInfoLay;
    private LinearLayout noRecord, noRecordHeight;
    /**
     * Holds the weight list as last read and reversed by setData.
     */
    ArrayList<String> weightDataList = new ArrayList<>();
    /**
     * The popup opened most recently; each dialog method overwrites it, and the button handlers
     * dismiss whatever it holds when they run.
     */
    PopupWindow pwindo;
    /**
     * Root layout that both popups are centred on.
     */
    RelativeLayout rl;

    /**
     * Buttons of the popup opened last; each dialog method rebinds them to its own views.
     */
    TextView reset, cancel, done;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View topics = inflater.inflate(R.layout.welletec_calender_xml, container, false);
        rl = (RelativeLayout) topics.findViewById(R.id.rel);
        calenderView = (WelleTec_RobotoCalendarView) topics.findViewById(R.id.roboto);
        calenderView.setRobotoCalendarListener(this);
        // The offset starts at 0, so the first arrow click moves one month forward or back from
        // today.
        currentMonthIndex = 0;
        currentCalendar = Calendar.getInstance(Locale.getDefault());
        calenderView.markDayAsCurrentDay(currentCalendar.getTime());
        // initUI must run first, because the chart, height and BMI steps below all write into
        // views it binds. setupChart also runs setUpBMI and setUpHeightData runs it again, so BMI
        // is filled several times on creation.
        initUI(topics);
        setupChart();
        setUpHeightData();
        setUpBMI();
        return topics;
    }


    /**
     * Loads the stored step progress list and binds views by id; only the two add icons get
     * listeners, and both are routed to onClick.
     */
    private void initUI(View fragmentView) {

        stepProgressArrayListModel = WelleTec_AppPreferences.getStepProgressArrayListModel(getActivity());
        stepProgressModels = stepProgressArrayListModel.getStepProgressModels();
        mChart = (LineChart) fragmentView.findViewById(R.id.chart1);
        noRecord = (LinearLayout) fragmentView.findViewById(R.id.noRecord);
        currentheightLayout = (LinearLayout) fragmentView.findViewById(R.id.currentheightLayout);
        BMIlayout = (LinearLayout) fragmentView.findViewById(R.id.BMIlayout);
        noRecordHeight = (LinearLayout) fragmentView.findViewById(R.id.noRecordHeight);
        successImg = (ImageView) fragmentView.findViewById(R.id.successImg);
        todaySteps = (TextView) fragmentView.findViewById(R.id.todaySteps);
        todayStepsSmall = (TextView) fragmentView.findViewById(R.id.todayStepsSmall);

        todayStepsRemaining = (TextView) fragmentView.findViewById(R.id.todayStepsRemaining);
        currentWeight = (TextView) fragmentView.findViewById(R.id.CurrentWeight);
        heaviestWeight = (TextView) fragmentView.findViewById(R.id.heaviestWeight);
        targetWeightTv = (TextView) fragmentView.findViewById(R.id.targetWeight);
        currentHeightTv = (TextView) fragmentView.findViewById(R.id.currentHeightTv);
        todayStepsRemaining = (TextView) fragmentView.findViewById(R.id.todayStepsRemaining);
        weightInfoLay = (LinearLayout) fragmentView.findViewById(R.id.weightInfoLay);
        points_progress_bar = (WelleTec_MagicProgressCircle) fragmentView.findViewById(R.id.progressBar);
        BMIValue = (TextView) fragmentView.findViewById(R.id.BMIValue);
        BMIcomment = (TextView) fragmentView.findViewById(R.id.BMIcomment);
        addHeight = (ImageView) fragmentView.findViewById(R.id.addHeight);
        addCurrentWeight = (ImageView) fragmentView.findViewById(R.id.addCurrentWeight);
        caloriesBurned = (TextView) fragmentView.findViewById(R.id.caloriesBurned);


        addHeight.setOnClickListener(this);
        addCurrentWeight.setOnClickListener(this);




    }

    /**
     * Takes the first entry of the saved weight list as current weight in kg. The BMI block stays
     * hidden when there is no list, when the height is 15 or less, or when the weight is 20 or
     * less.
     */
    private void setUpBMI() {
        if (WelleTec_AppPreferences.getMySavedWeights(getActivity()) != null) {
            Float currentWeight = Float.valueOf(WelleTec_AppPreferences.getMySavedWeights(getActivity()).get(0));


            if (WelleTec_AppPreferences.getHeight(getActivity()) <= 15 || currentWeight <= 20) {
                BMIlayout.setVisibility(View.GONE);
            } else {
                // Converts the stored height from inches to metres: 70 in gives 70 * 2.54 / 100 =
                // 1.778 m.
                float heightInMeter = (WelleTec_AppPreferences.getHeight(getActivity()) * 2.54f) / 100;

                // With 70 kg this gives 70 / 3.161 ≈ 22.14, shown as "22.14" and labelled as
                // healthy.
                float bmiValue = currentWeight / (heightInMeter * heightInMeter);
                BMIValue.setText(String.format("%.02f", bmiValue));

                // This if stands apart from the chain below; for values under 16 none of the
                // chain's branches match, so this label stays.
                if (bmiValue < 16) {
                    BMIcomment.setText("Severely Underweight");
                    BMIcomment.setTextColor(getResources().getColor(R.color.verydarkBlue));
                }

                // A bound shared by two ranges goes to the lower range, because the earlier branch
                // wins: exactly 18.5 reads Underweight, 25 reads Healthy, 30 reads Overweight and
                // 35 reads Moderately obese.
                if (bmiValue >= 16 && bmiValue <= 18.5) {
                    BMIcomment.setText("Underweight");
                    BMIcomment.setTextColor(getResources().getColor(R.color.darkBlue));
                } else if (bmiValue >= 18.5 && bmiValue <= 25) {
                    BMIcomment.setText("You are Healthy");
                    BMIcomment.setTextColor(getResources().getColor(R.color.greenhd));
                } else if (bmiValue >= 25 && bmiValue <= 30) {
                    BMIcomment.setText("Overweight");
                    BMIcomment.setTextColor(getResources().getColor(R.color.yellow));
                } else if (bmiValue >= 30 && bmiValue <= 35) {
                    BMIcomment.setText("Moderately obese");
                    BMIcomment.setTextColor(getResources().getColor(R.color.yellowreddish));
                } else if (bmiValue > 35) {
                    BMIcomment.setText("Severely obese");
                    BMIcomment.setTextColor(getResources().getColor(R.color.red));
                }
                BMIlayout.setVisibility(View.VISIBLE);
            }
        } else {
            BMIlayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDateSelected(Date date) {
        calenderView.markDayAsSelectedDay(date);

        // Seeding with the clock gives a fresh pick from 0 to 2 on each tap. Styles 0 and 2 differ
        // only in the colour passed for the first underline, and style 1 uses the second
        // underline.
        Random random = new Random(System.currentTimeMillis());
        int style = random.nextInt(3);

        switch (style) {

            case 0: {
                calenderView.markFirstUnderlineWithStyle(R.color.blue, date);
                break;
            }
            case 1: {
                calenderView.markSecondUnderlineWithStyle(R.color.green, date);
                break;

            }
            case 2: {
                calenderView.markFirstUnderlineWithStyle(R.color.red, date);
                break;

            }
            default:
                break;
        }
    }

    @Override
    public void onRightButtonClick() {
        currentMonthIndex++;
        updateCalendar();
    }

    @Override
    public void onLeftButtonClick() {
        currentMonthIndex--;
        updateCalendar();
    }

    /**
     * Rebuilds from today each time rather than stepping the old calendar, so the offset alone
     * decides the month. Calendar.add rolls the year, so offset -2 in January gives November of
     * the year before.
     */
    private void updateCalendar() {
        currentCalendar = Calendar.getInstance(Locale.getDefault());
        currentCalendar.add(Calendar.MONTH, currentMonthIndex);
        calenderView.initializeCalendar(currentCalendar);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens a full-screen popup for height in feet and inches, filled in from the stored inch
     * value. Done stores 12 * feet + inches and reset stores 0; both refresh the height and BMI
     * views through setUpHeightData.
     */
    protected void addHeight() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View viewPip = inflater.inflate(R.layout.welletec_custom_dialog_height, null);
        // The true argument makes the popup focusable so its text fields can take input.
        pwindo = new PopupWindow(viewPip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pwindo.setContentView(viewPip);
        pwindo.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pwindo.setOutsideTouchable(true);
        pwindo.showAtLocation(rl, Gravity.CENTER, 0, 0);
        heightET = (EditText) viewPip.findViewById(R.id.heightET);
        heightET2 = (EditText) viewPip.findViewById(R.id.heightET2);


        float height = WelleTec_AppPreferences.getHeight(getActivity());
        // Feet are filled in only when the stored height is above 15, the same bound used for
        // display. The cast binds before the division, so 70.5 becomes 70 / 12 = 5.
        if (height > 15) {
            heightET.setText(String.valueOf((int) height / 12));
        }
        // The remainder is turned back into inches, for example (70.5 / 12 - 5) * 12 = 10.5. This
        // field is filled even when no height is stored, so a stored 0 shows "0.0". Locale.US keeps
        // the "." that the done check parses.
        heightET2.setText(String.format(Locale.US, "%.1f", ((height / 12.0f) - (int) height / 12) * 12));

        // The watchers are added after the fields are filled, so the text set above triggers no
        // focus move or error mark.
        heightET.addTextChangedListener(new HeightFeetWatcher());
        heightET2.addTextChangedListener(new HeightInchesWatcher());

        reset = (TextView) viewPip.findViewById(R.id.reset);
        cancel = (TextView) viewPip.findViewById(R.id.cancel);
        done = (TextView) viewPip.findViewById(R.id.done);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 falls under the bound of 15, so setUpHeightData shows the no-record view and
                // setUpBMI hides the BMI block.
                WelleTec_AppPreferences.setHeight(getActivity(), 0f);
                setUpHeightData();
                pwindo.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwindo.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The length and "." checks come first, so parseFloat never sees an empty field or
                // a lone ".". Feet must be above 0 and at most 12. Inches may be empty, or must be
                // below 12.
                if (heightET.getText().length() != 0 && !heightET.getText().toString().startsWith(".")
                        && (!(Float.parseFloat(heightET.getText().toString()) <= 0) && !(Float.parseFloat(heightET.getText().toString()) > 12))
                        && (heightET2.getText().length() == 0 || (!heightET2.getText().toString().equals(".") && !(Float.parseFloat(heightET2.getText().toString()) >= 12)))) {

                    // Empty inches count as 0. Feet may be fractional: "5" with "10.5" stores
                    // 70.5, while "5.5" alone stores 66.
                    WelleTec_AppPreferences.setHeight(getActivity(), (12 * Float.valueOf(heightET.getText().toString()) + Float.valueOf((heightET2.getText().length() == 0) ? "0" : heightET2.getText().toString())));
                    setUpHeightData();
                    pwindo.dismiss();
                } else {
                    heightET.setError("Enter valid Height in CM");
                    Toast.makeText(getActivity(), "Enter valid Height in CM", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    class HeightFeetWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


            // This reads heightET rather than s, and any edit that leaves exactly one character,
            // including deleting down to one, moves the focus.
            if (heightET.getText().toString().length() == 1 && !heightET.getText().toString().startsWith(".")) {
                // a single feet digit is entered, continue with the inches field
                heightET2.requestFocus();

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Marks the inches field while it is typed; it only sets an error and never blocks the text,
     * and done runs its own checks.
     */
    class HeightInchesWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


            // A lone "." is caught before Float.valueOf, which would throw on it. Values above 11
            // are marked, while done itself accepts anything below 12.
            if (s.length() > 0 && (s.toString().equals(".") || Float.valueOf(s.toString()) > 11)) {
                heightET2.setError("Invalid");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Runs setUpBMI first so BMI follows the latest stored height, then shows either feet and
     * inches or the no-record view.
     */
    private void setUpHeightData() {
        setUpBMI();
        float height = WelleTec_AppPreferences.getHeight(getActivity());
        if (height > 15) {
            // 70.5 in renders as "5 FT  10.5 IN". This format uses the default locale, unlike the
            // Locale.US fill in the dialog.
            currentHeightTv.setText((int) (height / 12) + " FT  " + String.format("%.1f", ((height / 12.0f) - (int) height / 12) * 12) + " IN");
            currentheightLayout.setVisibility(View.VISIBLE);
            noRecordHeight.setVisibility(View.GONE);
        } else {
            currentheightLayout.setVisibility(View.GONE);
            noRecordHeight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Edits both current and target weight in one popup; only the target field is filled in, with
     * the stored value such as "65.0".
     */
    protected void setTargetWeightDialog() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View viewPip = inflater.inflate(R.layout.welletec_custom_dialog_weight, null);
        pwindo = new PopupWindow(viewPip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pwindo.setContentView(viewPip);
        pwindo.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pwindo.setOutsideTouchable(true);
        pwindo.showAtLocation(rl, Gravity.CENTER, 0, 0);
        CurrentWeight = (EditText) viewPip.findViewById(R.id.CurrentWeight);
        targetWeight = (EditText) viewPip.findViewById(R.id.targetWeight);
        reset = (TextView) viewPip.findViewById(R.id.reset);
        cancel = (TextView) viewPip.findViewById(R.id.cancel);
        done = (TextView) viewPip.findViewById(R.id.done);
        targetWeight.setText(String.valueOf(WelleTec_AppPreferences.getTargetWeight(getActivity())));

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the saved weights through deleteData; the stored target is left as
                // it is.
                deleteData();
                pwindo.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pwindo.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check records whether either field was saved. Each field is checked and stored
                // on its own, so a valid target is kept even when the current weight fails.
                boolean check = false;
                // Accepts text that is not empty, does not start with "." or "0.", and is below
                // 500. The "." test also covers ".0", and a plain "0" still passes.
                if (targetWeight.getText().length() != 0 && !targetWeight.getText().toString().startsWith(".")
                        && !targetWeight.getText().toString().startsWith(".0") && !targetWeight.getText().toString().startsWith("0.")
                        && !(Float.parseFloat(targetWeight.getText().toString()) >= 500)) {
                    check = true;
                    WelleTec_AppPreferences.setTargetWeight(getActivity(), Float.parseFloat(targetWeight.getText().toString()));
                } else {
                    targetWeight.setError("Enter Valid Weight in Kg");
                }
                if (CurrentWeight.getText().length() != 0 && !CurrentWeight.getText().toString().startsWith(".")
                        && !CurrentWeight.getText().toString().startsWith(".0") && !CurrentWeight.getText().toString().startsWith("0.")
                        && !(Float.parseFloat(CurrentWeight.getText().toString()) >= 500)) {
                    // Stored as the typed text; setData later parses each saved entry with
                    // Float.parseFloat.
                    WelleTec_AppPreferences.setMySavedWeights(getActivity(), CurrentWeight.getText().toString());
                    check = true;
                } else {
                    CurrentWeight.setError("Enter Valid Weight in Kg");
                }
                if (check) {
                    // setupChart also moves the target line to the new target.
                    setupChart();
                }
                // The popup closes whether or not either field passed.
                pwindo.dismiss();
            }
        });
    }


    /**
     * Clears the saved weights and redraws the chart, so setData shows the no-record view if the
     * cleared list reads back as null.
     */
    private void deleteData() {
        WelleTec_AppPreferences.ClearMySavedWeights(getActivity());
        setupChart();

    }

    /**
     * Refreshes BMI from the saved weights, then the chart data. animateX takes milliseconds, so
     * 10 is close to instant.
     */
    private void generateDefaultData() {
        setUpBMI();

        setData();
        mChart.animateX(10);
        mChart.getLegend().setForm(Legend.LegendForm.LINE);
    }

    private void setData() {
        int count = 0;
        if (WelleTec_AppPreferences.getMySavedWeights(getActivity()) != null) {
            noRecord.setVisibility(View.GONE);
            mChart.setVisibility(View.VISIBLE);
            weightInfoLay.setVisibility(View.VISIBLE);
            // count comes from this first read and bounds the loop below.
            count = WelleTec_AppPreferences.getMySavedWeights(getActivity()).size();
        } else {
            noRecord.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);
            weightInfoLay.setVisibility(View.GONE);
        }
        ArrayList<Entry> values = new ArrayList<>();
        // A list that is not null but empty leaves the chart visible with no points and does not
        // touch the weight labels.
        if (WelleTec_AppPreferences.getMySavedWeights(getActivity()) != null &&
                WelleTec_AppPreferences.getMySavedWeights(getActivity()).size() != 0) {
            weightDataList.clear();
            weightDataList = WelleTec_AppPreferences.getMySavedWeights(getActivity());
            // Reversed so the first stored entry ends up last and is plotted on the right:
            // ["72","70","68"] gives the points (0,68), (1,70), (2,72) and a current weight of
            // "72.0 kg".
            Collections.reverse(weightDataList);
            for (int i = 0; i < count; i++) {
                values.add(new Entry(i, Float.parseFloat(weightDataList.get(i))));
            }

            // A failure here prints the stack trace and skips the rest of the label updates. The
            // parses in the loop above are outside this try.
            try {
                currentWeight.setText(String.valueOf(Float.valueOf(weightDataList.get(weightDataList.size() - 1))) + " kg");
                targetWeightTv.setText(String.valueOf(WelleTec_AppPreferences.getTargetWeight(getActivity())) + " kg");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // create a dataset and give it a type
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            LineDataSet set1;

            // The empty label and the white, dashed, filled line style are applied only here, when
            // the set is first built.
            set1 = new LineDataSet(values, "");
            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(Color.WHITE);
            set1.setCircleColor(Color.DKGRAY);
            set1.setLineWidth(3f);
            set1.setCircleRadius(7f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(13f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);


            // Both branches build the same single-set LineData.
            if (Utils.getSDKInt() >= 18) {

                List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                dataSets.add(set1); // add the datasets
                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                // set data
                mChart.setData(data);
            } else {
                List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                dataSets.add(set1); // add the datasets
                // create a data object with the datasets
                LineData data = new LineData(dataSets);
                // set data
                mChart.setData(data);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Routes the two add icons bound in initUI to their dialogs.
        switch (view.getId()) {
            case R.id.addCurrentWeight: {
                setTargetWeightDialog();
            }
            break;
            case R.id.addHeight: {
                addHeight();
            }
            break;
        }
    }

    /**
     * Configures the chart, rebuilds its limit lines, then loads data through generateDefaultData.
     * It runs on creation and again after every weight save or reset, which is why the old limit
     * lines are removed first.
     */
    private void setupChart() {
        mChart.setDrawGridBackground(false);
        // no description text
        mChart.getDescription().setEnabled(false);
        // enable scaling and dragging
        mChart.setTouchEnabled(true);
        mChart.getXAxis().setEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        // Placed at the stored target weight in kg.
        LimitLine ll1 = new LimitLine(WelleTec_AppPreferences.getTargetWeight(getActivity()), "Target");
        ll1.setLineWidth(2f);
        ll1.setLineColor(Color.GREEN);
        ll1.setTextColor(Color.BLACK);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(7f);

        // Fixed red lines at 150 and 20, both labelled Danger; the lower one sits on the axis
        // minimum set below.
        LimitLine ll12 = new LimitLine(150, "Danger");
        ll12.setLineWidth(2f);
        ll12.setLineColor(Color.RED);
        ll12.setTextColor(Color.RED);
        ll12.enableDashedLine(10f, 10f, 0f);
        ll12.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll12.setTextSize(7f);


        LimitLine ll2 = new LimitLine(20, "Danger");
        ll2.setLineWidth(2f);
        ll2.setLineColor(Color.RED);
        ll2.setTextColor(Color.RED);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll2.setTextSize(7f);


        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines


        leftAxis.addLimitLine(ll1);

        leftAxis.addLimitLine(ll2);
        leftAxis.addLimitLine(ll12);
        // The Y range is fixed at 20 to 200 rather than following the data.
        leftAxis.setAxisMaximum(200);
        leftAxis.setAxisMinimum(20);

        leftAxis.setDrawZeroLine(false);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);


        mChart.getAxisRight().setEnabled(false);

        // add data
        generateDefaultData();
    }
}
