// Replacement of the decision-diagram library, written from the project's callers.
package info.fenlalor.addlib.viewer;

import info.fenlalor.addlib.codegenerator.DotGenerator;
import info.fenlalor.addlib.dd.LabelledRegularDD;

import java.util.List;

/** Plain stand-in for a graph viewer: prints the DOT text of the diagrams to standard output. */
public class DotViewer<D> {

    public void view(List<LabelledRegularDD<D>> roots) {
        System.out.print(new DotGenerator<D>().generateToString(roots));
        System.out.flush();
    }
}
