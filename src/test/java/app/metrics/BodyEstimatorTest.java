package app.metrics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BodyEstimatorTest {

    @Test
    public void boundsFollowTheFormulaForEachGender() {
        BodyEstimator male = new BodyEstimator(30, "MALE");
        assertEquals(3.665, male.estimateMidBound(175f), 0.001);
        BodyEstimator female = new BodyEstimator(40, "FEMALE");
        assertEquals(0.88 * (1.25 * 1.6 - 0.034 * 40 + 2.92), female.estimateLowBound(160f), 0.0001);
        // any other gender takes the male formula
        assertEquals(male.estimateHighBound(175f), new BodyEstimator(30, "OTHER").estimateHighBound(175f), 0.0);
    }
}
