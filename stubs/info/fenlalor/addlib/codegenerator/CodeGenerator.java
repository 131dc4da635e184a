// Replacement of the decision-diagram library, written from the project's callers.
package info.fenlalor.addlib.codegenerator;

import info.fenlalor.addlib.dd.LabelledRegularDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Base of generators that turn labelled diagrams into text. */
public abstract class CodeGenerator<D> {

    /** Writes the generated text for the given diagrams to {@code out}. */
    public abstract void generate(PrintStream out, List<LabelledRegularDD<D>> roots);

    /** Runs {@link #generate} into memory and returns exactly the text it wrote. */
    public String generateToString(List<LabelledRegularDD<D>> roots) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (PrintStream out = new PrintStream(buffer, false, StandardCharsets.UTF_8)) {
            generate(out, roots);
            out.flush();
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /** The diagrams of the labelled roots, in list order. */
    protected List<D> unlabelledRoots(List<LabelledRegularDD<D>> roots) {
        List<D> result = new ArrayList<>(roots.size());
        for (LabelledRegularDD<D> root : roots) {
            result.add(root.getDD());
        }
        return result;
    }
}
