/**
 * Abstract function of a double array, carrying a label and a count.
 */
public abstract class Evaluator {
    public abstract double evaluate(double x[]);
    public String label;
    public int count;

    public Evaluator() {
        label = "";
        count = 0;
    }
}
