grammar ZDDLanguage;

// A single decision-diagram expression in prefix form, e.g. "or(atom(a), change(b, c))".
start
    : expression EOF
    ;

expression
    : name=ID                                                   # varExpr
    | 'change' '(' expr=expression ',' name=ID ')'              # changeExpr
    | ('!' | 'not') expr=expression                             # notExpr
    | 'atom' '(' name=ID ')'                                    # atomExpr
    | 'or' '(' left=expression ',' right=expression ')'         # orExpr
    | '(' expr=expression ')'                                   # parenExpr
    | 'and' '(' left=expression ',' right=expression ')'        # andExpr
    | 'true'                                                    # trueExpr
    | 'one'                                                     # zddOneExpr
    | 'false'                                                   # falseExpr
    ;

ID  : [a-zA-Z_] [a-zA-Z0-9_]* ;
WS  : [ \t\r\n]+ -> skip ;
