package info.fenlalor.cfg.transformation;

import info.fenlalor.addlib.dd.DDReorderingType;
import info.fenlalor.addlib.dd.LabelledRegularDD;
import info.fenlalor.addlib.dd.xdd.XDD;
import info.fenlalor.addlib.viewer.DotViewer;
import info.fenlalor.cfg.ControlFlowGraph;
import info.fenlalor.cfg.Vertex;
import info.fenlalor.cfg.condition.BinaryConditionCompareNode;
import info.fenlalor.cfg.condition.ConditionNode;
import info.fenlalor.cfg.condition.GreaterNode;
import info.fenlalor.cfg.condition.GreaterOrEqualNode;
import info.fenlalor.cfg.condition.NegationNode;
import info.fenlalor.cfg.generator.XDDGenerator;
import info.fenlalor.cfg.polynomial.PolynomialNormalizer;
import info.fenlalor.cfg.util.Configuration;
import info.fenlalor.cfg.xdd.CutpointEdgeToXDD;
import info.fenlalor.cfg.xdd.ParallelAssignment;
import info.fenlalor.cfg.xdd.ParallelAssignmentDDManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents a {@link ControlFlowGraph} in the form of a {@link XDD}.
 * 
 */
public class XDDControlFlowGraph {
    
    /** The logger. */
    private static final Logger LOGGER = Logger.getLogger(CutpointControlFlowGraph.class.getName());
    
    /** The XDDs representing the CFG. */
    private List<XDD<ParallelAssignment>> xdds;
    
    /** The XDD representing the start of the CFG. */
    private XDD<ParallelAssignment> startXDD;
    
    /** The cutpoint edges (i.e control flow paths). */
    private List<CutpointEdge> paths;
    
    /** The toXDD transformer. */
    private CutpointEdgeToXDD toXDDTransformer;
    
    /** The polynomial normalizer. */
    private PolynomialNormalizer polyNormalizer;
    
    /** The initial cfg. */
    private ControlFlowGraph cfg;
    
    /** The config. */
    private Configuration config;

    /**
     * Instantiates a new XDD control flow graph.
     *
     * @param paths the cutpoint edges (i.e. control flow paths)
     * @param alreadyJoined the already joined
     * @param config the configuration
     * @param cfg the cfg
     */
    public XDDControlFlowGraph(List<CutpointEdge> paths, boolean alreadyJoined, Configuration config, ControlFlowGraph cfg) {
        this.paths = paths;
        this.cfg = cfg;
        this.config = config;
        // Conditions are normalized and labelled before the transformer exists, because the
        // transformer is built from this label map and every XDD it creates relies on those
        // labels.
        Map<ConditionNode,String> condLabelMap = createConditionToLabelMap();
        LOGGER.log(Level.INFO, "Number of atomic proposition " + condLabelMap.size());
        toXDDTransformer = new CutpointEdgeToXDD(condLabelMap);
        xdds = new ArrayList<>();
        createXDDs(alreadyJoined);
    }

    /**
     * Instantiates a new XDD control flow graph.
     *
     * @param cfg the cfg
     * @param alreadyJoined the already joined
     * @param config the configuration
     */
    public XDDControlFlowGraph(ControlFlowGraph cfg, boolean alreadyJoined, Configuration config) {
        // The CFG is turned into cutpoint edges first; the original CFG is still passed on so the
        // polynomial normalizer can be built from it.
        this(new CutpointControlFlowGraph(cfg, config).getCutpointEdges(), alreadyJoined, config, cfg);
    }
    
    /**
     * This constructor automatically transforms commands to cutpoint edges.
     *
     * @param cfg the cfg as {@link ControlFlowGraph}, not containing any cutpoint edges
     * @param alreadyJoined the already joined
     */
    public XDDControlFlowGraph(ControlFlowGraph cfg, boolean alreadyJoined) {
        this(cfg, alreadyJoined, new Configuration());
    }
    
    /**
     * Creates the {@link XDD}s representing this graph.
     *
     * @param alreadyJoined true, if the cutpoint paths were already joined during their generation 
     */
    public void createXDDs(boolean alreadyJoined) {
        LOGGER.log(Level.INFO, "Start creating XDDs");
        if(alreadyJoined) {
            int numTransformedPaths = 0;
            for(CutpointEdge cutpointEdge : paths) {
                // In joined mode the transformer collects its results in its vertex-to-XDD map, so
                // the return value is not used here.
                toXDDTransformer.toXDDJoined(cutpointEdge);
                numTransformedPaths++;
                if(numTransformedPaths % 25 == 0) {
                    LOGGER.log(Level.INFO, "Transformed " + numTransformedPaths + "/" + paths.size() + " paths");
                }
            }
            // Several vertices can share one XDD, so distinct() keeps each shared diagram in the
            // list only once.
            toXDDTransformer.getVertexToXDDMap().values().stream()
                .distinct()
                .forEach(xdd -> xdds.add(xdd));
        } else {
            for(CutpointEdge cutpointEdge : paths) {
                xdds.add(toXDDTransformer.toXDD(cutpointEdge));
            }
        }
        // Random reordering runs after every XDD exists, so it applies to the whole manager and
        // not to a partial set.
        if(config.isVariableRandomOrder()) {
            toXDDTransformer.getDDManager().reduceHeap(DDReorderingType.RANDOM, 0);
        }
        // Filtering must come before the start XDD is read below, because it may replace the start
        // XDD in the transformer.
        if(config.isSMTSolver()) {
            filterUnsatADDPaths();
        }
        // Outside joined mode startXDD stays null, which code generation then receives.
        if(alreadyJoined) {
            startXDD = toXDDTransformer.getStartXDD();
        }
        // The first two totals are divided by 1000 and the third by 1,000,000, so the logged
        // figures use different units.
        LOGGER.log(Level.INFO, "Total time toXDD():" + (toXDDTransformer.totalTimeToXDD / 1000));
        LOGGER.log(Level.INFO, "Total time join:" + (toXDDTransformer.totalTimeJoin / 1000));
        LOGGER.log(Level.INFO, "Total time join:" + (ParallelAssignment.joinRunTime / 1_000_000));
    }

    private void filterUnsatADDPaths() {
        XDDEliminateUnreachablePaths handler = new XDDEliminateUnreachablePaths(toXDDTransformer.getDDManager());
        Map<Vertex, XDD<ParallelAssignment>> vertexXDDMap = toXDDTransformer.getVertexToXDDMap();
        // Each XDD is replaced in place; the vertex map and the start and end references that
        // point to the old XDD are redirected, so all views stay consistent.
        for(int i = 0; i < xdds.size(); i++) {
            XDD<ParallelAssignment> xdd = xdds.get(i);
            XDD<ParallelAssignment> xddWithRemovedNullTargetVertexLeafs = handler.transformIncremental(xdd);
            xdds.set(i, xddWithRemovedNullTargetVertexLeafs);
            for(Entry<Vertex, XDD<ParallelAssignment>> entry : vertexXDDMap.entrySet()) {
                Vertex key = entry.getKey();
                XDD<ParallelAssignment> value = entry.getValue();
                // The comparison is against the original xdd, not the replacement, so entries that
                // were already redirected are not matched again.
                if(value.equals(xdd)) {
                   vertexXDDMap.put(key, xddWithRemovedNullTargetVertexLeafs);
                }
            }
            if(Objects.equals(toXDDTransformer.getStartXDD(), xdd)) {
                toXDDTransformer.setStartXDD(xddWithRemovedNullTargetVertexLeafs);
            }
            if(Objects.equals(toXDDTransformer.getEndXDD(), xdd)) {
                toXDDTransformer.setEndXDD(xddWithRemovedNullTargetVertexLeafs);
            }
        }
        // The solver is closed only after every XDD is processed, because one handler and its
        // solver serve all of them.
        handler.getSmtSolver().close();
    }

    
    /**
     * Returns all contained atomic predicates.
     *
     * @return the atomic predicates
     */
    public List<ConditionNode> getAtomicPredicates() {
        // A set removes predicates that repeat across edges or inside one tree; the resulting list
        // order is not fixed.
        Set<ConditionNode> atomicPredicates = new HashSet<>();
        for(CutpointEdge cutpointEdge : paths) {
            for(ConditionNode conditionNode : cutpointEdge.getConditions()) {
                List<ConditionNode> nodesWithinTree = conditionNode.getNodesWithinTree();
                for(ConditionNode node : nodesWithinTree) {
                    if(isAtomicPredicate(node)) {
                        atomicPredicates.add(node);
                    }
                }
            }
        }
        return new ArrayList<>(atomicPredicates);
    }
    
    
    
    /**
     * Checks if a condition node is an atomic predicate.
     *
     * @param node the node to be checked
     * @return true, if it is an atomic predicate
     */
    private boolean isAtomicPredicate(ConditionNode node) {
        if(node instanceof BinaryConditionCompareNode) {
            return true;
        } else if(node instanceof NegationNode && ((NegationNode) node).getChild() instanceof BinaryConditionCompareNode) {
            return true;
        }
        return false;
    }
    
    /**
     * Creates a map that for specific condition nodes contains some label that uniquely represents this condition tree.
     *
     * @return map the map with translation condition node to label
     */
    public Map<ConditionNode,String> createConditionToLabelMap() {
        Map<ConditionNode,String> conditionToLabelMap = new HashMap<>();
        Map<ConditionNode,ConditionNode> normalizedNodeMap = new HashMap<>();
        // A normalizer supplied through withPolyNormalizer is kept; a new one is only built when
        // none is set. Because the constructor calls this method, a later withPolyNormalizer call
        // cannot affect it.
        if(polyNormalizer == null) {
            polyNormalizer = new PolynomialNormalizer(cfg);
        }
        for(CutpointEdge cutpointEdge : paths) {
            for(int i = 0; i < cutpointEdge.getConditions().size(); i++) {
                ConditionNode conditionNode = cutpointEdge.getConditions().get(i);
                // Identical condition objects are cached, so each distinct condition is
                // transformed once and every edge gets the same resulting node.
                ConditionNode transformedNode = normalizedNodeMap.get(conditionNode);
                if(transformedNode == null){
                    if(config.isNormalizeExpressions()) {
                        transformedNode = conditionNode.normalizeConditionNode(polyNormalizer);
                    } else {
                        transformedNode = conditionNode.toNegationNormalForm();
                    }
                    normalizedNodeMap.put(conditionNode, transformedNode);
                }
                // The conditions of the edges are replaced in place, so the paths keep the
                // normalized form that later steps read.
                cutpointEdge.getConditions().set(i, transformedNode);
            }
        }
        // Atomic predicates are collected only after normalization, so the labels describe the
        // transformed conditions.
        List<ConditionNode> atomicPredicates = getAtomicPredicates();
        for(ConditionNode conditionNode : atomicPredicates) {
            conditionToLabelNormalized(conditionNode, conditionToLabelMap); 
        }
        return conditionToLabelMap;
    }
    
    /**
     * Puts a label for the given condition node (without a leading negation) into the map, if it has none yet.
     *
     * @param conditionNode the condition node
     * @param conditionToLabelMap the condition to label map
     */
    public void conditionToLabelNormalized(ConditionNode conditionNode, Map<ConditionNode, String> conditionToLabelMap) {
        // A predicate and its negation share one label, so only the child of a negation becomes a
        // key.
        if(conditionNode instanceof NegationNode) {
            conditionNode = ((NegationNode) conditionNode).getChild();
        }
        // After normalization only non-greater comparisons are expected; these checks only run
        // when assertions are enabled.
        if(config.isNormalizeExpressions()) {
            assert !(conditionNode instanceof GreaterNode);
            assert !(conditionNode instanceof GreaterOrEqualNode);
        }
        // The first label stored for a node is kept; nodes that compare equal are labelled only
        // once.
        if(!conditionToLabelMap.containsKey(conditionNode)) {
            String label = conditionNode.toString();
            conditionToLabelMap.put(conditionNode, label);
        }
    }
    
    /**
     * Returns all variables occurring in this graph.
     *
     * @return the all variables
     */
    public Set<String> getAllVariables() {
        Set<String> variables = new HashSet<>();
        paths.forEach(path -> variables.addAll(path.getAllVariables()));
        return variables;
    }
    
    /**
     * Generates code from XDDs as a string. The generated code has a structure-sharing form depending on the internal graph representation.
     *
     * @param config the configuration dictating what type of code shall be generated
     * @return the generated code
     */
    public String generateCodeFromXDDs(Configuration config) {
        XDDGenerator generator = new XDDGenerator(getAllVariables(), startXDD, getLabelToXDDMap(), cfg.getEndVertex().getLabel(), config);
        List<LabelledRegularDD<XDD<ParallelAssignment>>> labelledXDDs = getLabelledXDDs();
        String result = generator.generateToString(labelledXDDs);
        // Code generation shuts the DD manager down, so the XDDs cannot be used after this
        // returns; call it last.
        toXDDTransformer.getDDManager().quit();
        return result;
    }
    
    /**
     * Returns labelled XDDs, which can be used for generating Dot graphs.
     *
     * @return the labelled XDDs
     */
    public List<LabelledRegularDD<XDD<ParallelAssignment>>> getLabelledXDDs() {
        List<LabelledRegularDD<XDD<ParallelAssignment>>> labelledXDDs = new ArrayList<>();
        for(XDD<ParallelAssignment> xdd : xdds) {
            // An XDD that no vertex maps to gets an empty label; when several vertices share an
            // XDD, the first match in map order is used.
            String xddLabel = "";
            for(Entry<Vertex, XDD<ParallelAssignment>> entry : toXDDTransformer.getVertexToXDDMap().entrySet()) {
                if(entry.getValue().equals(xdd)) {
                    xddLabel = entry.getKey().getLabel();
                    break;
                }
            }
            LabelledRegularDD<XDD<ParallelAssignment>> labelledXDD = new LabelledRegularDD<>(xdd, xddLabel);
            labelledXDDs.add(labelledXDD);
        }
        return labelledXDDs;
    }
    
    /**
     * Shows a dot-graph representation of this XDDControlFlowGraph.
     */
    public void viewXDDs() {
        DotViewer<XDD<ParallelAssignment>> dotViewer = new DotViewer<>();
        dotViewer.view(getLabelledXDDs());
    }

    /**
     * Returns the XDD of each cutpoint, keyed by the cutpoint's label.
     */
    public Map<String, XDD<ParallelAssignment>> getLabelToXDDMap() {
        Map<String, XDD<ParallelAssignment>> labelToXDDMap = new HashMap<>();
        toXDDTransformer.getVertexToXDDMap().forEach((vertex, xdd) -> labelToXDDMap.put(vertex.getLabel(), xdd));
        return labelToXDDMap;
    }

    public CutpointEdgeToXDD cutpointEdgeToXDD() {
        return toXDDTransformer;
    }

    public ControlFlowGraph getCfg() {
        return cfg;
    }
    
    public List<XDD<ParallelAssignment>> getXdds() {
        return xdds;
    }
    
    public ParallelAssignmentDDManager getDDManager() {
        return toXDDTransformer.getDDManager();
    }
    
    /**
     * Returns this so the call can be chained.
     */
    public XDDControlFlowGraph withPolyNormalizer(PolynomialNormalizer polyNormalizer) {
        this.polyNormalizer = polyNormalizer;
        return this;
    }
    
}
