/*
 * Estimates three bound values and one integer value from a stored age and gender, plus a height
 * or a weight, each by a linear formula chosen per gender. Every gender other than "FEMALE" takes
 * the male formulas through the shared default branch, and a null gender throws
 * NullPointerException at the string switch.
 */
package app.metrics;

public class BodyEstimator {
    public int age;
    public String gender;

    public BodyEstimator(int age, String gender) {
        this.age = age;
        this.gender = gender;
    }

    /**
     * Height is divided by 100 in float arithmetic, then the linear sum is scaled by 0.88; e.g.
     * male, age 30, height 180 gives 0.88 × (3.492 − 1.29 + 2.7) = 4.31376.
     */
    public double estimateLowBound(float height) {
        switch (gender) {
            case "MALE":
            default:
                return (0.88 *
                        (
                                (1.94 * (height / 100.0F))
                                        - (0.043 * age) + 2.7
                        )
                );
            case "FEMALE":
                return (0.88 *
                        (
                                (1.25 * (height / 100.0F))
                                        - (0.034 * age) + 2.92
                        )
                );
        }
    }

    public double estimateMidBound(float height) {
        switch (gender) {
            case "MALE":
            default:
                return (0.88 *
                        (
                                (4.3 * (height / 100.0F))
                                        - (0.029 * age) - 2.49
                        )
                );
            case "FEMALE":
                return (0.88 *
                        (
                                (3.95 * (height / 100.0F))
                                        - (0.025 * age) - 2.6
                        )
                );
        }
    }

    public double estimateHighBound(float height) {
        switch (gender) {
            case "MALE":
            default:
                return (0.88 *
                        (
                                (5.76 * (height / 100.0F))
                                        - (0.026 * age) - 4.34
                        )
                );
            case "FEMALE":
                return (0.88 *
                        (
                                (4.43 * (height / 100.0F))
                                        - (0.026 * age) - 2.89
                        )
                );
        }
    }

    /**
     * Math.round on the double sum returns a long; e.g. male, age 30, weight 70 gives −54.21 +
     * 224.42 = 170.21, rounded to 170.
     */
    public long estimateIntegerValue(float weight) {
        switch (gender) {
            case "MALE":
            default:
                return Math.round(-1.807 * age + 3.206 * weight);
            case "FEMALE":
                return Math.round(-1.454 * age + 2.368 * weight);
        }
    }

    /**
     * Float division, so 25 of 200 gives 12.5, and a zero whole gives Infinity or NaN instead of
     * throwing.
     */
    public static double percentage(float percent, float whole) {
        return (percent / whole) * 100;
    }
}
