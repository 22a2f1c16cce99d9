// Stand-in for the iFlytek SparkChain SDK (not served): the speech-translation (AST) callbacks the app implements.
package com.iflytek.sparkchain.core.ast;

public interface ASTCallbacks {
    void onResult(AST.ASTResult result, Object usrTag);

    void onError(AST.ASTError error, Object usrTag);
}
