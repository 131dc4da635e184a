// Replacement of the decision-diagram library, written from the project's callers.
package info.fenlalor.addlib.dd;

/** A diagram together with a label (the label may be empty). */
public class LabelledRegularDD<D> {

    private final D dd;
    private final String label;

    public LabelledRegularDD(D dd, String label) {
        this.dd = dd;
        this.label = label;
    }

    public D getDD() {
        return dd;
    }

    public String getLabel() {
        return label;
    }
}
