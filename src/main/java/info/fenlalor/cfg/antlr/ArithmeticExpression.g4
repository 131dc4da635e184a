grammar ArithmeticExpression;

// Entry rule for a whole arithmetic expression; EOF makes trailing input a syntax error.
startAexp
    : expr=aexp EOF
    ;

// '*' and '/' bind tighter than '+' and '-'; all four are left-associative.
aexp
    : leftExpr=aexp op=('*' | '/') rightExpr=aexp   # multDivExpr
    | leftExpr=aexp op=('+' | '-') rightExpr=aexp   # addSubExpr
    | expr=primary                                  # simpleExpr
    ;

primary
    : '(' expr=aexp ')'                             # parenExpr
    | sign='-'? num=number                          # numExpr
    | ID                                            # varExpr
    | '?'                                           # ambigiousExpr
    ;

number
    : INT                                           # intExpr
    | DOUBLE                                        # doubleExpr
    ;

ID      : [a-zA-Z] [a-zA-Z0-9_]* ;
DOUBLE  : [0-9]+ '.' [0-9]+ ;
INT     : [0-9]+ ;
WS      : [ \t\r\n]+ -> skip ;

// Any other character becomes a token the parser rejects, so a stray character is a syntax error
// (counted by getNumberOfSyntaxErrors) instead of a lexer message followed by silent dropping.
UNKNOWN_CHAR : . ;
