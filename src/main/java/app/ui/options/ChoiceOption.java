/*
 * Plain value holder pairing an integer code with a label and an enabled flag. The two-argument
 * constructor makes the option enabled.
 */
package app.ui.options;

public class ChoiceOption {
    public int code;
    public String label;
    public boolean enabled;

    public ChoiceOption(int code, String label) {
        this.code = code;
        this.label = label;
        this.enabled = true;
    }

    public ChoiceOption(int code, String label, boolean enabled) {
        this.code = code;
        this.label = label;
        this.enabled = enabled;
    }
}
