package app.metrics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BodyEstimatorTest {

    @Test
    public void boundsFollowTheFormulaForEachGender() {
        BodyEstimator male = new BodyEstimator(30, "MALE");
        // Male mid bound at age 30 and 175 cm height.
        assertEquals(3.665, male.estimateMidBound(175f), 0.001);
        BodyEstimator female = new BodyEstimator(40, "FEMALE");
        // Height is passed in cm and used in metres. For 160 cm at age 40: 1.25 × 1.6 = 2.0, minus
        // 1.36 is 0.64, plus 2.92 is 3.56, and × 0.88 gives 3.1328.
        assertEquals(0.88 * (1.25 * 1.6 - 0.034 * 40 + 2.92), female.estimateLowBound(160f), 0.0001);
        // any other gender takes the male formula
        assertEquals(male.estimateHighBound(175f), new BodyEstimator(30, "OTHER").estimateHighBound(175f), 0.0);
    }

    @Test
    public void predictedPefrAndFev1ForTwoPeople() {
        // As QuestionSectionAdapter reads them: PEFR from estimateIntegerValue, FEV1 from
        // estimateMidBound, both given the height in cm (the man's FEV1 is checked above).
        BodyEstimator man = new BodyEstimator(30, "MALE");
        assertEquals(507, man.estimateIntegerValue(175f));
        BodyEstimator woman = new BodyEstimator(40, "FEMALE");
        assertEquals(321, woman.estimateIntegerValue(160f));
        assertEquals(2.394, woman.estimateMidBound(160f), 0.001);
    }
}
