/*
 * Binds one questionnaire row that collects height and weight plus pre and post PEFR and
 * spirometry (FEV1, FVC, FEF) readings. Height edits and the unit and inches spinners feed
 * updatePefrValues and updateFevValues, which convert the height and write BodyEstimator
 * predictions into the calculated fields and the shared PatientProfile. The per-field watchers
 * parse each reading into that profile, then refresh the FEV1/FVC ratio and the pre-to-post
 * percent-change fields. The handle*Input helpers track which fields hold text so the
 * QuestionAdapter hears when a test section gains its first value or loses its last, while the
 * update* methods keep each pair of requirement checkboxes exclusive. testData and calculator are
 * assigned from outside and must be set before any watcher or spinner callback runs.
 */
package app.question.item;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.metrics.BodyEstimator;
import app.questionnaire.listeners.PatientProfile;
import app.questionnaire.sections.QuestionAdapter;
import app.util2.DateUtils;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import java.util.Locale;
import java.util.Objects;

/**
 * Fields are public because the static helpers below reach into the holder directly, for example
 * holder.calcPrePefr, holder.preFlags and holder.testData.
 */
public class PefrFevInputHolder extends RecyclerView.ViewHolder implements TextWatcher {

    /**
     * Height goes through heightWatcher into both sets of predicted values; weight goes through
     * weightWatcher straight into testData.weight.
     */
    public EditText heightInput, weightInput;

    /**
     * The pre and post inputs take readings; the calc fields show the predicted PEFR, with the
     * same number written to both because it depends only on height.
     */
    public EditText prePefrInput, postPefrInput, calcPrePefr, calcPostPefr;
    /**
     * Spirometry inputs, their predicted counterparts and the calcDiff fields showing the
     * pre-to-post percent change; the FEV1/FVC inputs are filled by setRatio from the FEV1 and FVC
     * readings.
     */
    public EditText preFev1Input, postFev1Input,
                preFvcInput, postFvcInput,
                preFev1ByFvcInput, postFev1ByFvcInput,
                preFefInput, postFefInput,
                calcPreFev1, calcPostFev1,
                calcPreFvc, calcPostFvc,
                calcPreFev1ByFvc, calcPostFev1ByFvc,
                calcPreFef, calcPostFef,
                calcDiffPefr, calcDiffFev1, calcDiffFvc,
                calcDiffFev1ByFvc, calcDiffFef;

    // Height selection
    public ArrayAdapter<String> heightUnitAdapter;
    /**
     * Holds the R.array.option_inches entries; the selected string becomes the inches part of a
     * feet height and is parsed with Float.valueOf during conversion.
     */
    public ArrayAdapter<String> inchesAdapter;
    /**
     * Its selected item names the height unit; a value equal to "feet", ignoring case, switches
     * conversion to feet plus inches and shows feetOptions.
     */
    public Spinner heightUnitSpinner;
    /**
     * Visible only while the chosen unit is feet, so the inches spinner shows exactly when its
     * value takes part in the conversion.
     */
    public Group feetOptions;
    public Spinner inchesSpinner;

    // Which test inputs currently hold a value, keyed by view id
    public SparseBooleanArray preFlags, postFlags;
    public TextView ageValue;

    // Test Panels
    public Group spirometerTestGroup, breathometerTestGroup;
    /**
     * The checked state of these four boxes drives the update* methods; within each test the two
     * boxes are kept mutually exclusive.
     */
    public CheckBox breathometerPrePostRequired;
    public CheckBox breathometerPostRequired;
    public CheckBox spirometerPrePostRequired;
    public CheckBox spirometerPostRequired;

    /**
     * Set from the negated hideTests argument; the constructor itself acts on hideTests directly
     * when hiding the groups.
     */
    public boolean showTests;

    /**
     * Shared profile that every watcher and listener writes; it is not set in the constructor, so
     * it must be assigned before any text or spinner callback fires or those callbacks dereference
     * null.
     */
    public PatientProfile testData;
    /**
     * Turns the converted height into predicted values; like testData it must be set before the
     * first height update.
     */
    public BodyEstimator calculator;
    /**
     * Cast to QuestionAdapter wherever answers are reported, so the listener passed in must be a
     * QuestionAdapter or those casts throw ClassCastException.
     */
    public AnswerViewHolder.AnswerListener listener;

    public PefrFevInputHolder(View itemView,
                              AnswerViewHolder.AnswerListener testListener,
                              QuestionAdapter.AnswerSource answerSource,
                              boolean hideTests) {
        super(itemView);
        this.listener = testListener;
        // hideTests=true gives showTests=false and hides both requirement groups at the end of the
        // constructor.
        showTests = !hideTests;
        // Both maps start empty, so get returns false for every id and both test sections begin as
        // holding no values.
        preFlags = new SparseBooleanArray();
        postFlags = new SparseBooleanArray();

        // Test fields are looked up inside these two sub-layouts, so each id only has to be found
        // within its own layout.
        View breathometerLayout = itemView.findViewById(R.id.layout_breatometer_fields);
        View spirometerLayout = itemView.findViewById(R.id.layout_spirometer_fields);

        // Breathometer Fields
        breathometerPostRequired = itemView.findViewById(R.id.cb_breathometer_post_required);
        breathometerPrePostRequired = itemView.findViewById(R.id.cb_breathometer_pre_post_required);
        ageValue = itemView.findViewById(R.id.txt_q1_age_value);

        // Spirometer Fields
        spirometerPostRequired = itemView.findViewById(R.id.cb_spirometer_post_required);
        spirometerPrePostRequired = itemView.findViewById(R.id.cb_spirometer_pre_post_required);

        // Body Details Fields
        heightInput = itemView.findViewById(R.id.edt_height_input);
        weightInput = itemView.findViewById(R.id.edt_weight_input);

        // PEFR Fields
        prePefrInput = breathometerLayout.findViewById(R.id.edt_pre_pefr_input);
        postPefrInput = breathometerLayout.findViewById(R.id.edt_post_pefr_input);
        calcPrePefr = breathometerLayout.findViewById(R.id.edt_calc_pre_pefr);
        calcPostPefr = breathometerLayout.findViewById(R.id.edt_calc_post_pefr);

        // FEV Fields
        preFev1Input = spirometerLayout.findViewById(R.id.edt_pre_fev1_input);
        postFev1Input = spirometerLayout.findViewById(R.id.edt_post_fev1_input);
        preFvcInput = spirometerLayout.findViewById(R.id.edt_pre_fvc_input);
        postFvcInput = spirometerLayout.findViewById(R.id.edt_post_fvc_input);
        preFev1ByFvcInput = spirometerLayout.findViewById(R.id.edt_pre_fev1_by_fvc_input);
        postFev1ByFvcInput = spirometerLayout.findViewById(R.id.edt_post_fev1_by_fvc_input);
        preFefInput = spirometerLayout.findViewById(R.id.edt_pre_fef_input);
        postFefInput = spirometerLayout.findViewById(R.id.edt_post_fef_input);
        calcPreFev1 = spirometerLayout.findViewById(R.id.edt_calc_pre_fev1);
        calcPostFev1 = spirometerLayout.findViewById(R.id.edt_calc_post_fev1);
        calcPreFvc = spirometerLayout.findViewById(R.id.edt_calc_pre_fvc);
        calcPostFvc = spirometerLayout.findViewById(R.id.edt_calc_post_fvc);
        calcPreFev1ByFvc = spirometerLayout.findViewById(R.id.edt_calc_pre_fev1_by_fvc);
        calcPostFev1ByFvc = spirometerLayout.findViewById(R.id.edt_calc_post_fev1_by_fvc);
        calcPreFef = spirometerLayout.findViewById(R.id.edt_calc_pre_fef);
        calcPostFef = spirometerLayout.findViewById(R.id.edt_calc_post_fef);

        // Calculated Fields
        calcDiffPefr = breathometerLayout.findViewById(R.id.edt_calc_diff_pefr);
        calcDiffFev1 = spirometerLayout.findViewById(R.id.edt_calc_diff_fev1);
        calcDiffFvc = spirometerLayout.findViewById(R.id.edt_calc_diff_fvc);
        calcDiffFev1ByFvc = spirometerLayout.findViewById(R.id.edt_calc_diff_fev1_by_fvc);
        calcDiffFef = spirometerLayout.findViewById(R.id.edt_calc_diff_fef);

        // Each height edit recomputes both the PEFR and the spirometry predictions, so the two
        // estimates always come from the same height text.
        heightInput.addTextChangedListener(heightWatcher);
        weightInput.addTextChangedListener(weightWatcher);

        heightUnitSpinner = itemView.findViewById(R.id.spnr_calc_height);
        feetOptions = itemView.findViewById(R.id.group_feet_options);
        inchesSpinner = itemView.findViewById(R.id.spnr_inches);

        // Visibility Toggles
        spirometerTestGroup = itemView.findViewById(R.id.group_spirometer_test_required);
        breathometerTestGroup = itemView.findViewById(R.id.group_breathometer_test_required);

        // Initialize dropdowns
        inchesAdapter = new ArrayAdapter<>(itemView.getContext(),
                R.layout.auto_txt_item_product,
                R.id.txt_product_name,
                itemView.getContext().getResources().getStringArray(R.array.option_inches));
        heightUnitAdapter = new ArrayAdapter<>(itemView.getContext(),
                R.layout.auto_txt_item_product,
                R.id.txt_product_name,
                itemView.getContext().getResources().getStringArray(R.array.option_height_unit));
        // Once laid out, a spinner with an adapter reports its initial selection, which runs the
        // listeners below and so needs testData already present.
        heightUnitSpinner.setAdapter(heightUnitAdapter);
        inchesSpinner.setAdapter(inchesAdapter);
        // The unit listener also sets feetOptions visibility, so the inches group follows the unit
        // from the first selection.
        heightUnitSpinner.setOnItemSelectedListener(heightUnitListener);
        inchesSpinner.setOnItemSelectedListener(inchesListener);

        // history buttons beside the test inputs
        View.OnClickListener prePefrHistory = new PrePefrHistoryClickListener(answerSource);
        // One listener per reading, each built with the answerSource passed to the constructor.
        View.OnClickListener postPefrHistory = new PostPefrHistoryClickListener(answerSource);
        View.OnClickListener preFev1History = new PreFev1HistoryClickListener(answerSource);
        View.OnClickListener postFev1History = new PostFev1HistoryClickListener(answerSource);
        View.OnClickListener preFvcHistory = new PreFvcHistoryClickListener(answerSource);
        View.OnClickListener postFvcHistory = new PostFvcHistoryClickListener(answerSource);
        View.OnClickListener preFev1ByFvcHistory = new PreFev1ByFvcHistoryClickListener(answerSource);
        View.OnClickListener postFev1ByFvcHistory = new PostFev1ByFvcHistoryClickListener(answerSource);
        View.OnClickListener preFefHistory = new PreFefHistoryClickListener(answerSource);
        View.OnClickListener postFefHistory = new PostFefHistoryClickListener(answerSource);
        // PEFR buttons are found in the breathometer layout and the rest in the spirometer layout,
        // matching where their inputs were found.
        breathometerLayout.findViewById(R.id.ib_history_pre_pefr).setOnClickListener(prePefrHistory);
        breathometerLayout.findViewById(R.id.ib_history_post_pefr).setOnClickListener(postPefrHistory);
        spirometerLayout.findViewById(R.id.ib_history_pre_fev1).setOnClickListener(preFev1History);
        spirometerLayout.findViewById(R.id.ib_history_post_fev1).setOnClickListener(postFev1History);
        spirometerLayout.findViewById(R.id.ib_history_pre_fvc).setOnClickListener(preFvcHistory);
        spirometerLayout.findViewById(R.id.ib_history_post_fvc).setOnClickListener(postFvcHistory);
        spirometerLayout.findViewById(R.id.ib_history_pre_fev1_by_fvc).setOnClickListener(preFev1ByFvcHistory);
        spirometerLayout.findViewById(R.id.ib_history_post_fev1_by_fvc).setOnClickListener(postFev1ByFvcHistory);
        spirometerLayout.findViewById(R.id.ib_history_pre_fef).setOnClickListener(preFefHistory);
        spirometerLayout.findViewById(R.id.ib_history_post_fef).setOnClickListener(postFefHistory);

        // test requirement checkboxes
        breathometerPostRequired.setOnClickListener(new PrimaryToggleClickListener(this));
        // Only the breathometer pre-post box receives testListener here; the spirometer pre-post
        // box is handled inline below.
        breathometerPrePostRequired.setOnClickListener(new ToggleAnswerClickListener(this, testListener));
        spirometerPostRequired.setOnClickListener(new SecondaryToggleClickListener(this));
        // Reports the answer before touching fields: checking selects an answer on the adapter and
        // unchecking removes it, then updateSpirometerPost disables and clears every spirometry
        // input on check, or restores them on uncheck when the post box is also unchecked.
        spirometerPrePostRequired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spirometerPrePostRequired.isChecked()) {
                    ((QuestionAdapter) testListener).onAnswerSelected(null);
                } else {
                    ((QuestionAdapter) testListener).onAnswerRemoved(null);
                }
                updateSpirometerPost(spirometerPrePostRequired.isChecked());
            }
        });

        // Only visibility changes here; the inputs, watchers and listeners stay bound even while
        // the groups are hidden.
        if (hideTests) {
            spirometerTestGroup.setVisibility(View.GONE);
            breathometerTestGroup.setVisibility(View.GONE);
        }
    }

    /**
     * The holder's own TextWatcher methods are empty; all per-field handling lives in the named
     * watcher fields.
     */
    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Stores the same inches string for both tests and recomputes both predictions; with a unit
     * other than feet the value is stored but the conversion path does not use it.
     */
    public AdapterView.OnItemSelectedListener inchesListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            testData.breathometerHeightFeetInches = inchesAdapter.getItem(position);
            // Reads the current height text rather than a cached number, so an empty or invalid
            // height still resets the predicted values.
            updatePefrValues(PefrFevInputHolder.this, heightInput.getText().toString(), testData.breathometerHeightUnit);

            testData.spirometerHeightFeetInches = inchesAdapter.getItem(position);
            updateFevValues(PefrFevInputHolder.this, heightInput.getText().toString(), testData.spirometerHeightUnit);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Recomputes PEFR first and FEV second; both calls write spirometerHeight, and the second call
     * writes the same parsed value or null again.
     */
    public TextWatcher heightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updatePefrValues(PefrFevInputHolder.this, heightInput.getText().toString(), testData.breathometerHeightUnit);
            updateFevValues(PefrFevInputHolder.this, heightInput.getText().toString(), testData.spirometerHeightUnit);
        }
    };

    /**
     * Parses the raw height and stores it, before unit conversion, as both test heights, then
     * converts to centimetres: feet plus the stored inches when heightUnit is "feet" in any case,
     * otherwise convertInchesToCm with the unit string. For example height "5", unit "Feet" and
     * inches "6" calls feetInchesToCm(5, 6). An unparsable height such as "" throws
     * NumberFormatException, nulls both stored heights and sets the -1 marker.
     */
    public static void updatePefrValues(PefrFevInputHolder holder, String heightValue, String heightUnit) {
        float height;
        try {
            height = Float.valueOf(heightValue);
            holder.testData.breathometerHeight = height;
            holder.testData.spirometerHeight = height;
            if (heightUnit.equalsIgnoreCase("feet")) {
                height = DateUtils.feetInchesToCm(height, Float.valueOf(holder.testData.breathometerHeightFeetInches));
            } else {
                height = DateUtils.convertInchesToCm(height, heightUnit);
            }
        } catch (NumberFormatException nfe) {
            holder.testData.breathometerHeight = null;
            holder.testData.spirometerHeight = null;
            height = -1;
        }

        // On the marker both calc fields show the litre-per-second unit string instead of a number
        // and predictedPEFR drops to 0, so clearing the height removes the old prediction.
        if (height == -1) {
            holder.calcPrePefr.setText(R.string.txt_test_unit_litre_sec);
            holder.calcPostPefr.setText(R.string.txt_test_unit_litre_sec);
            holder.testData.predictedPEFR = 0d;
        } else {
            // The estimator returns a whole number, stored as a double in the profile and shown
            // without decimals.
            long pefr = holder.calculator.estimateIntegerValue(height);
            holder.calcPrePefr.setText(String.valueOf(pefr));
            holder.calcPostPefr.setText(String.valueOf(pefr));
            holder.testData.predictedPEFR = (double) pefr;
        }
    }

    /**
     * This is the FEV counterpart of updatePefrValues. Only heightValue is updated here, and
     * testData.breathometerHeight is left unchanged. The ratio estimate comes from the FEV1 and FVC estimates
     * rather than from the height directly.
     */
    public static void updateFevValues(PefrFevInputHolder holder, String heightValue, String heightUnit) {
        // Parses like updatePefrValues but uses spirometerHeightFeetInches and writes only
        // spirometerHeight; on failure every predicted spirometry field falls back to its unit
        // string and all four predicted values go to 0.
        float height;
        try {
            height = Float.valueOf(heightValue);
            holder.testData.spirometerHeight = height;
            if (heightUnit.equalsIgnoreCase("feet")) {
                height = DateUtils.feetInchesToCm(height, Float.valueOf(holder.testData.spirometerHeightFeetInches));
            } else {
                height = DateUtils.convertInchesToCm(height, heightUnit);
            }
        } catch (NumberFormatException nfe) {
            holder.testData.spirometerHeight = null;
            height = -1;
        }

        if (height == -1) {
            holder.calcPreFev1.setText(R.string.txt_test_unit_litre);
            holder.calcPostFev1.setText(R.string.txt_test_unit_litre);
            holder.calcPreFvc.setText(R.string.txt_test_unit_litre);
            holder.calcPostFvc.setText(R.string.txt_test_unit_litre);
            holder.calcPreFev1ByFvc.setText(R.string.txt_test_unit_percentage);
            holder.calcPostFev1ByFvc.setText(R.string.txt_test_unit_percentage);
            holder.calcPreFef.setText(R.string.txt_test_unit_litre_sec);
            holder.calcPostFef.setText(R.string.txt_test_unit_litre_sec);
            holder.testData.predictedFEF = 0d;
            holder.testData.predictedFEV1 = 0d;
            holder.testData.predictedFEV1_FVC = 0d;
            holder.testData.predictedFVC = 0d;
        } else {
            // Three estimator calls give FEV1 (mid bound), FVC (high bound) and FEF (low bound);
            // each is shown to two decimals in the default locale, so a locale using comma
            // decimals shows "3,25" where others show "3.25".
            double fev1 = holder.calculator.estimateMidBound(height);
            holder.calcPreFev1.setText(String.format(Locale.getDefault(), "%.2f", fev1));
            holder.calcPostFev1.setText(String.format(Locale.getDefault(), "%.2f", fev1));
            double fvc = holder.calculator.estimateHighBound(height);
            holder.calcPreFvc.setText(String.format(Locale.getDefault(), "%.2f", fvc));
            holder.calcPostFvc.setText(String.format(Locale.getDefault(), "%.2f", fvc));
            double fef = holder.calculator.estimateLowBound(height);
            holder.calcPreFef.setText(String.format(Locale.getDefault(), "%.2f", fef));
            holder.calcPostFef.setText(String.format(Locale.getDefault(), "%.2f", fef));
            // Both estimates are narrowed to float before BodyEstimator.percentage combines them,
            // so the ratio carries float precision.
            double ratio = BodyEstimator.percentage(Double.valueOf(fev1).floatValue(), Double.valueOf(fvc).floatValue());
            holder.calcPreFev1ByFvc.setText(String.format(Locale.getDefault(), "%.2f", ratio));
            holder.calcPostFev1ByFvc.setText(String.format(Locale.getDefault(), "%.2f", ratio));
            holder.testData.predictedFEF = fef;
            holder.testData.predictedFEV1 = fev1;
            holder.testData.predictedFEV1_FVC = ratio;
            holder.testData.predictedFVC = fvc;
        }
    }

    /**
     * Sets both test units from the one spinner so the two estimates always share a unit,
     * recomputes both predictions, then shows the inches group only for "feet".
     */
    public AdapterView.OnItemSelectedListener heightUnitListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            testData.breathometerHeightUnit = heightUnitAdapter.getItem(position);
            updatePefrValues(PefrFevInputHolder.this, heightInput.getText().toString(), testData.breathometerHeightUnit);

            testData.spirometerHeightUnit = heightUnitAdapter.getItem(position);
            updateFevValues(PefrFevInputHolder.this, heightInput.getText().toString(), testData.spirometerHeightUnit);

            // Checks only the breathometer unit, which equals the spirometer unit because both
            // were just set from the same item.
            if (testData.breathometerHeightUnit.equalsIgnoreCase("feet")) {
                feetOptions.setVisibility(View.VISIBLE);
            } else {
                feetOptions.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Weight is parsed on every edit; unlike the test readings, an empty or invalid entry stores 0
     * rather than null.
     */
    public TextWatcher weightWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                testData.weight = Float.valueOf(weightInput.getText().toString());
            } catch (NumberFormatException nfe) {
                testData.weight = 0f;
            }
        }
    };

    /**
     * onTextChanged updates the section flags before afterTextChanged parses, so the adapter hears
     * of the first or last PEFR value before testData.prePEFR changes.
     */
    public TextWatcher prePefrWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            handleBreathometerInput(PefrFevInputHolder.this, sequence, R.id.edt_pre_pefr_input);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // Any parse failure, including empty text, stores null, which blanks calcDiffPefr
                // in the next step.
                testData.prePEFR = Float.valueOf(editable.toString());
            } catch (NumberFormatException nfe) {
                testData.prePEFR = null;
            }
            // Recomputed whenever either side changes; pre 300 and post 360 give 100 * 60 / 300,
            // shown as "20.00%".
            setPercentChange(calcDiffPefr, testData.prePEFR, testData.postPEFR);
        }
    };

    /**
     * Mirror of the pre watcher for the post field; both write the same calcDiffPefr, so it
     * reflects whichever pair is current.
     */
    public TextWatcher postPefrWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            handleBreathometerInput(PefrFevInputHolder.this, sequence, R.id.edt_post_pefr_input);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                testData.postPEFR = Float.valueOf(editable.toString());
            } catch (NumberFormatException nfe) {
                testData.postPEFR = null;
            }
            setPercentChange(calcDiffPefr, testData.prePEFR, testData.postPEFR);
        }
    };

    /**
     * Three derived fields depend on pre FEV1: the pre FEV1/FVC input through setRatio, the FEV1
     * change, and the ratio change, which needs all four pre and post FEV1 and FVC values.
     */
    public TextWatcher preFev1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            handleSpirometerInput(PefrFevInputHolder.this, sequence, R.id.edt_pre_fev1_input);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                testData.preFEV1 = Float.valueOf(editable.toString());
            } catch (NumberFormatException nfe) {
                testData.preFEV1 = null;
            }
            setRatio(preFev1ByFvcInput, testData.preFEV1, testData.preFVC);
            setPercentChange(calcDiffFev1, testData.preFEV1, testData.postFEV1);
            setRatioPercentChange(calcDiffFev1ByFvc, testData.preFEV1, testData.preFVC, testData.postFEV1, testData.postFVC);
        }
    };

    /**
     * Same refresh for the post side; calcDiffFev1ByFvc stays blank until all four FEV1 and FVC
     * values parse.
     */
    public TextWatcher postFev1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override

        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            handleSpirometerInput(PefrFevInputHolder.this, sequence, R.id.edt_post_fev1_input);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                testData.postFEV1 = Float.valueOf(editable.toString());
            } catch (NumberFormatException nfe) {
                testData.postFEV1 = null;
            }
            setRatio(postFev1ByFvcInput, testData.postFEV1, testData.postFVC);
            setPercentChange(calcDiffFev1, testData.preFEV1, testData.postFEV1);
            setRatioPercentChange(calcDiffFev1ByFvc, testData.preFEV1, testData.preFVC, testData.postFEV1, testData.postFVC);
        }
    };

    /**
     * FVC is the ratio denominator, so a pre FVC edit refreshes the pre ratio and the ratio change
     * as well as the FVC change.
     */
    public TextWatcher preFvcWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            handleSpirometerInput(PefrFevInputHolder.this, sequence, R.id.edt_pre_fvc_input);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                testData.preFVC = Float.valueOf(editable.toString());
            } catch (NumberFormatException nfe) {
                testData.preFVC = null;
            }
            setRatio(preFev1ByFvcInput, testData.preFEV1, testData.preFVC);
            setPercentChange(calcDiffFvc, testData.preFVC, testData.postFVC);
            setRatioPercentChange(calcDiffFev1ByFvc, testData.preFEV1, testData.preFVC, testData.postFEV1, testData.postFVC);

        }
    };

    /**
     * Post FVC counterpart; a cleared value blanks the post ratio, the FVC change and the ratio
     * change.
     */
    public TextWatcher postFvcWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            handleSpirometerInput(PefrFevInputHolder.this, sequence, R.id.edt_post_fvc_input);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                testData.postFVC = Float.valueOf(editable.toString());
            } catch (NumberFormatException nfe) {
                testData.postFVC = null;
            }
            setRatio(postFev1ByFvcInput, testData.postFEV1, testData.postFVC);
            setPercentChange(calcDiffFvc, testData.preFVC, testData.postFVC);
            setRatioPercentChange(calcDiffFev1ByFvc, testData.preFEV1, testData.preFVC, testData.postFEV1, testData.postFVC);
        }
    };

    /**
     * FEF is not part of any ratio, so only the FEF percent change is refreshed.
     */
    public TextWatcher preFefWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            handleSpirometerInput(PefrFevInputHolder.this, sequence, R.id.edt_pre_fef_input);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                testData.preFEF = Float.valueOf(editable.toString());
            } catch (NumberFormatException nfe) {
                testData.preFEF = null;
            }
            setPercentChange(calcDiffFef, testData.preFEF, testData.postFEF);
        }
    };

    /**
     * Post FEF counterpart, refreshing the same calcDiffFef as the pre watcher.
     */
    public TextWatcher postFefWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            handleSpirometerInput(PefrFevInputHolder.this, sequence, R.id.edt_post_fef_input);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                testData.postFEF = Float.valueOf(editable.toString());
            } catch (NumberFormatException nfe) {
                testData.postFEF = null;
            }
            setPercentChange(calcDiffFef, testData.preFEF, testData.postFEF);
        }
    };

    /**
     * When isImpaired is true, unchecks breathometerPrePostRequired and reports the removal
     * itself, because setChecked does not run that box's click listener; then records
     * POST_NOT_REQUIRED, keeps pre PEFR editable, and disables and empties post PEFR. When false
     * and that box is unchecked, records NOT_SELECTED and re-enables both fields.
     */
    public final void updateBreathometerPrePost(boolean isImpaired) {
        if (isImpaired) {
            if (breathometerPrePostRequired.isChecked()) {  // mutually exclusive
                breathometerPrePostRequired.setChecked(false);
                ((QuestionAdapter) listener).onAnswerRemoved(null);
            }
            testData.breathometerTestRequired = "POST_NOT_REQUIRED";
            prePefrInput.setEnabled(true);
            postPefrInput.setEnabled(false);
            // setText fires any TextWatcher on the field, so an attached watcher clears
            // testData.postPEFR and the PEFR change.
            postPefrInput.setText("");
        }
        // Kept as a separate check: with isImpaired false while the other box is still checked,
        // nothing changes and that box's requirement stands.
        if (!isImpaired && !breathometerPrePostRequired.isChecked()) {
            testData.breathometerTestRequired = "NOT_SELECTED";
            setPefrEnabled(true);
        }
    }

    /**
     * True unchecks breathometerPostRequired without notifying the adapter, records
     * PRE_POST_NOT_REQUIRED and disables and empties both PEFR inputs; false with that box
     * unchecked restores NOT_SELECTED and both inputs.
     */
    public final void updateBreathometerPost(boolean isImpaired) {
        if (isImpaired) {
            if (breathometerPostRequired.isChecked()) {  // mutually exclusive
                breathometerPostRequired.setChecked(false);
            }
            testData.breathometerTestRequired = "PRE_POST_NOT_REQUIRED";
            setPefrEnabled(false);
        }
        if (!isImpaired && !breathometerPostRequired.isChecked()) {
            testData.breathometerTestRequired = "NOT_SELECTED";
            setPefrEnabled(true);
        }
    }

    /**
     * Spirometry version of updateBreathometerPrePost over three inputs per side; here the removal
     * is reported before the box is unchecked.
     */
    public final void updateSpirometerPrePost(boolean isImpaired) {
        if (isImpaired) {
            if (spirometerPrePostRequired.isChecked()) {  // mutually exclusive
                ((QuestionAdapter) listener).onAnswerRemoved(null);
                spirometerPrePostRequired.setChecked(false);
            }
            // Pre inputs stay editable while post inputs are disabled and emptied, the same split
            // as the breathometer case.
            testData.spirometerTestRequired = "POST_NOT_REQUIRED";
            setPreSpirometerEnabled(true);
            setPostSpirometerEnabled(false);
        }
        if (!isImpaired && !spirometerPrePostRequired.isChecked()) {
            testData.spirometerTestRequired = "NOT_SELECTED";
            setPreSpirometerEnabled(true);
            setPostSpirometerEnabled(true);
        }
    }

    /**
     * Called from spirometerPrePostRequired's click listener with its checked state; true unchecks
     * the post box, records PRE_POST_NOT_REQUIRED and clears every spirometry reading, false
     * restores both sides only if the post box is unchecked too.
     */
    public final void updateSpirometerPost(boolean isImpaired) {
        if (isImpaired) {
            if (spirometerPostRequired.isChecked()) {  // mutually exclusive
                spirometerPostRequired.setChecked(false);
            }
            testData.spirometerTestRequired = "PRE_POST_NOT_REQUIRED";
            setPreSpirometerEnabled(false);
            setPostSpirometerEnabled(false);
        }
        if (!isImpaired && !spirometerPostRequired.isChecked()) {
            testData.spirometerTestRequired = "NOT_SELECTED";
            setPreSpirometerEnabled(true);
            setPostSpirometerEnabled(true);
        }
    }

    /**
     * preFlags holds the two PEFR fields. Typing "3" into an empty pre field while post is empty
     * finds both flags clear, calls onAnswerSelected, then flags the field; typing "30" next
     * changes nothing because the flag is already set; deleting all text clears the flag and, with
     * both clear, calls onAnswerRemoved.
     */
    public static void handleBreathometerInput(PefrFevInputHolder holder, CharSequence sequence, int fieldId) {
        // True when the field was last recorded as holding text.
        boolean isError = holder.preFlags.get(fieldId);
        if (isError && sequence.length() == 0) {
            // input was cleared
            holder.preFlags.put(fieldId, false);
            if (holder.arePefrFlagsClear()) {
                ((QuestionAdapter) holder.listener).onAnswerRemoved(null);
                if (!holder.areSpirometerFlagsClear()) {
                    // the host has to be the questionnaire screen
                    Objects.requireNonNull((QuestionnaireActivity) ((QuestionAdapter) holder.listener).host);
                }
            }
        } else if (!isError && sequence.length() > 0) {
            // The check must run before the flag is set below, otherwise the section would never
            // look clear and its first value would go unreported.
            if (holder.arePefrFlagsClear()) {
                ((QuestionAdapter) holder.listener).onAnswerSelected(null);
                if (!holder.areSpirometerFlagsClear()) {
                    Objects.requireNonNull((QuestionnaireActivity) ((QuestionAdapter) holder.listener).host);
                }
            }
            holder.preFlags.put(fieldId, true);
        }
    }

    /**
     * Same transitions over postFlags, which holds the six spirometry fields: an answer is
     * selected when the first of them gains text and removed when the last one empties.
     */
    public static void handleSpirometerInput(PefrFevInputHolder holder, CharSequence sequence, int fieldId) {
        boolean isError = holder.postFlags.get(fieldId);
        if (isError && sequence.length() == 0) {
            // input was cleared
            holder.postFlags.put(fieldId, false);
            if (holder.areSpirometerFlagsClear()) {
                ((QuestionAdapter) holder.listener).onAnswerRemoved(null);
                if (!holder.arePefrFlagsClear()) {
                    // the host has to be the questionnaire screen
                    Objects.requireNonNull((QuestionnaireActivity) ((QuestionAdapter) holder.listener).host);
                }
            }
        } else if (!isError && sequence.length() > 0) {
            // As in the PEFR case, checking before setting the flag is what lets the first value
            // trigger onAnswerSelected.
            if (holder.areSpirometerFlagsClear()) {
                ((QuestionAdapter) holder.listener).onAnswerSelected(null);
                if (!holder.arePefrFlagsClear()) {
                    Objects.requireNonNull((QuestionnaireActivity) ((QuestionAdapter) holder.listener).host);
                }
            }
            holder.postFlags.put(fieldId, true);
        }
    }

    /**
     * True when neither PEFR field is flagged; ids that were never put read as false.
     */
    public final boolean arePefrFlagsClear() {
        return !preFlags.get(R.id.edt_pre_pefr_input) && !preFlags.get(R.id.edt_post_pefr_input);
    }

    /**
     * Covers the six spirometry reading ids; the FEV1/FVC inputs are not in this list, so text
     * setRatio writes there never counts.
     */
    public final boolean areSpirometerFlagsClear() {
        return !postFlags.get(R.id.edt_pre_fev1_input) &&
                !postFlags.get(R.id.edt_post_fev1_input) &&
                !postFlags.get(R.id.edt_pre_fvc_input) &&
                !postFlags.get(R.id.edt_post_fvc_input) &&
                !postFlags.get(R.id.edt_pre_fef_input) &&
                !postFlags.get(R.id.edt_post_fef_input);
    }
    /**
     * Writes BodyEstimator.percentage(num, denom) at two decimals, or blanks the field if either
     * value is null.
     */
    public final void setRatio(EditText edt, @Nullable Float num, @Nullable Float denom) {
        if (num != null && denom != null) {
            double percent = BodyEstimator.percentage(num, denom);
            edt.setText(String.format(Locale.getDefault(), "%.2f", percent));
        } else {
            edt.setText("");
        }

    }

    /**
     * Truncates toward zero, so 72.9 gives "72"; null, zero or negative values give empty text.
     */
    public final void setIntText(EditText edt, @Nullable Float value) {
        if (value != null && value > 0) {
            String val = String.valueOf(value.intValue());
            edt.setText(val);
        } else {
            edt.setText("");
        }
    }

    /**
     * Uses Float's string form, so 3.5 gives "3.5" and 3 gives "3.0"; only null blanks the field.
     */
    public final void setFloatText(EditText edt, @Nullable Float value) {
        if (value != null) {
            String val = String.valueOf(value);
            edt.setText(val);
        } else {
            edt.setText("");
        }
    }

    /**
     * Change relative to oldVal, computed in float arithmetic because both operands unbox to
     * float: old 2.0, new 2.5 gives 100 * 0.5 / 2.0 = "25.00%", with "%%" printing the percent
     * sign. An oldVal of 0 gives Infinity or NaN rather than an exception.
     */
    public final void setPercentChange(EditText edt, @Nullable Float oldVal, @Nullable Float newVal) {
        if (oldVal != null && newVal != null) {
            double percent = (100 * (newVal - oldVal)) / oldVal;
            edt.setText(String.format(Locale.getDefault(),"%.2f%%", percent));
        } else {
            edt.setText("");
        }
    }

    /**
     * Compares the pre ratio with the post ratio rather than raw readings and needs all four
     * values. If percentage gives 70 for the pre pair and 77 for the post pair, the field shows
     * 100 * 7 / 70 = "10.00%".
     */
    public final void setRatioPercentChange(EditText edt, @Nullable Float oldNum, @Nullable Float oldDenom,
                                       @Nullable Float newNum, @Nullable Float newDenom) {
        if (oldNum != null && oldDenom != null && newNum != null && newDenom != null) {
            double oldRatio = BodyEstimator.percentage(oldNum, oldDenom);
            double newRatio = BodyEstimator.percentage(newNum, newDenom);
            // the change is worked out in float precision
            double percent = (100 * ((float) newRatio - (float) oldRatio)) / (float) oldRatio;
            edt.setText(String.format(Locale.getDefault(), "%.2f%%", percent));
        } else {
            edt.setText("");
        }
    }

    /**
     * Disabling also empties both fields, while enabling keeps their text; setText fires any
     * watcher on them, so cleared readings reach the profile and flags.
     */
    public final void setPefrEnabled(boolean enabled) {
        prePefrInput.setEnabled(enabled);
        postPefrInput.setEnabled(enabled);
        if (!enabled) {
            prePefrInput.setText("");
            postPefrInput.setText("");
        }
    }

    /**
     * Covers pre FEV1, FVC and FEF only; the pre FEV1/FVC input is neither disabled nor cleared
     * here.
     */
    public final void setPreSpirometerEnabled(boolean enabled) {
        preFev1Input.setEnabled(enabled);
        preFvcInput.setEnabled(enabled);
        preFefInput.setEnabled(enabled);
        if (!enabled) {
            preFev1Input.setText("");
            preFvcInput.setText("");
            preFefInput.setText("");
        }
    }

    /**
     * Post counterpart of setPreSpirometerEnabled; the post FEV1/FVC input is likewise left
     * unchanged.
     */
    public final void setPostSpirometerEnabled(boolean enabled) {
        postFev1Input.setEnabled(enabled);
        postFvcInput.setEnabled(enabled);
        postFefInput.setEnabled(enabled);
        if (!enabled) {
            postFev1Input.setText("");
            postFvcInput.setText("");
            postFefInput.setText("");
        }
    }
}
