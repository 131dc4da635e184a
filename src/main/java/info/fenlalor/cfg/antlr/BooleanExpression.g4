grammar BooleanExpression;

// Brings in startAexp, aexp, primary, number and the lexer rules ID, DOUBLE, INT, WS.
import ArithmeticExpression;

// Entry rule for a whole condition; EOF makes trailing input a syntax error.
startBexp
    : expr=bexp EOF
    ;

// '!' binds tighter than '&'/'&&', which binds tighter than '|'/'||'. Comparisons compare two
// arithmetic expressions and are operands of the boolean operators, so "!x < 3" is "!(x < 3)".
bexp
    : '!' expr=bexp                                     # notExpr
    | leftExpr=bexp op=('&&' | '&') rightExpr=bexp      # andExpr
    | leftExpr=bexp op=('||' | '|') rightExpr=bexp      # orExpr
    | leftExpr=aexp op='<' rightExpr=aexp               # ltExpr
    | leftExpr=aexp op='<=' rightExpr=aexp              # loetExpr
    | leftExpr=aexp op='>' rightExpr=aexp               # gtExpr
    | leftExpr=aexp op='>=' rightExpr=aexp              # goetExpr
    | leftExpr=aexp op='==' rightExpr=aexp              # equalExpr
    | leftExpr=aexp op='!=' rightExpr=aexp              # nequalExpr
    | varId=ID op='=' rightExpr=aexp                    # testExpr
    | '(' expr=bexp ')'                                 # parenBExpr
    | 'true'                                            # trueExpr
    | 'false'                                           # falseExpr
    | varId=ID                                          # idExpr
    ;
